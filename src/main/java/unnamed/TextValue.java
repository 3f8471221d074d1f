/*
 * Base for named values that hold a fixed string and return it from toString.
 */
package unnamed;

public abstract class TextValue implements NamedValue {
    public final String text;

    public TextValue(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return this.text;
    }
}
