/*
 * Holds one shared s40 instance, built with 18, in a static field.
 */
package unnamed;

public final class DefaultHolder {

    public static final s40 defaultInstance = new s40(18);
}
