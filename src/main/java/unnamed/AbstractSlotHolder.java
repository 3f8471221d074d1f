/*
 * Abstract base that passes 0 to BaseFragment and exposes a DEFAULT_VALUE of 0.
 */
package unnamed;

public abstract class AbstractSlotHolder extends BaseFragment implements SlotListener {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    protected AbstractSlotHolder() {
        super(0);
    }
}
