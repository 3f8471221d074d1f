/*
 * Finds successive matches in a character sequence for p85. Mode 0 tests single characters with a
 * d85 predicate, and any other mode uses a regex Matcher held in a db4. a returns the next match
 * start at or after an index, or -1, and b returns where the search resumes.
 */
package unnamed;

import java.util.regex.Matcher;

public final class MatchIterator extends p85 {

    public final int mode;
    public final Object target;

    public MatchIterator(CharSequence s, Object target, int mode) {
        super(s);
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final int a(int startIndex) {
        int mode = this.mode;
        int result = -1;
        Object obj = this.target;
        switch (mode) {
            case 0: {
                CharSequence s = this.s;
                int length = s.length();
                a4.G(startIndex, length);
                for (int i = startIndex; i < length; i++) {
                    char c = s.charAt(i);
                    if (((d85) obj).a(c)) {
                        result = i;
                        break;
                    }
                }
                return result;
            }
            default: {
                Matcher matcher = (Matcher) ((db4) obj).r;
                boolean found = matcher.find(startIndex);
                return found ? matcher.start() : result;
            }
        }
    }

    @Override
    public final int b(int start) {
        switch (mode) {
            case 0: {
                // A character match is one position long, so a match at 4 resumes the search at 5.
                return start + 1;
            }
            default: {
                Matcher matcher = (Matcher) ((db4) this.target).r;
                // end reports the last successful find, so b is valid only after a has returned a
                // match.
                start = matcher.end();
                return start;
            }
        }
    }
}
