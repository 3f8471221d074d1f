/*
 * Immutable holder for one String, fixed when constructed.
 */
package unnamed;

public final class TaggedString {
    public final String text;

    public TaggedString(String text) {
        super();
        this.text = text;
    }
}
