package unnamed;

/**
 * The version of ships.db (its user_version); 401 and later is the current schema.
 */
public final class DbVersionInfo {
    public final int version;

    public DbVersionInfo(int version) {
        this.version = version;
    }
}
