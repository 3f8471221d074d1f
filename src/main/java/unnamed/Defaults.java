package unnamed;

public abstract class Defaults {
    public static final int ZERO;

    static {
        ZERO = 0;
        // Makes sure CommonDefaults is initialized.
        int value = CommonDefaults.VALUE;
    }
}
