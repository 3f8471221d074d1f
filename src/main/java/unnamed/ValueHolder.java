/*
 * Immutable holder for one Object reference, fixed when constructed.
 */
package unnamed;

public final class ValueHolder {
    public final Object value;

    public ValueHolder(Object value) {
        super();
        this.value = value;
    }
}
