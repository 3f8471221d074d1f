/*
 * Value key pairing an EntryKey with a flag; equals and hashCode both use both fields and both
 * call methods on key, so key must not be null.
 */
package unnamed;

public final class Pair2 {
    public final boolean flag;
    public final EntryKey key;

    public Pair2(EntryKey lifecycle, boolean flag) {
        this.key = lifecycle;
        this.flag = flag;
    }

    @Override
    public final boolean equals(Object object) {
        if (object instanceof Pair2) {
            Pair2 that = (Pair2) object;
            return that.key.equals(this.key) && that.flag == this.flag;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return ((this.key.hashCode() ^ 1000003) * 1000003)
                ^ Boolean.valueOf(this.flag).hashCode();
    }
}
