/*
 * Holds one constant, STATE_NONE, assigned zero in a static initializer.
 */
package unnamed;

public abstract class BillingFlags {
    public static final int STATE_NONE;

    static {
        STATE_NONE = 0;
        BillingFlags.class.getClassLoader();
    }
}
