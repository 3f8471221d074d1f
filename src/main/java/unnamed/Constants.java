/*
 * Exposes a version code that the static initializer fixes at zero.
 */
package unnamed;

public abstract class Constants {
    public static final int VERSION_CODE;

    static {
        VERSION_CODE = 0;
        int level = VersionInfo.LEVEL;
    }
}
