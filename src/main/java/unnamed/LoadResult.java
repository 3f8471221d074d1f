/*
 * Outcome carrying a success flag and an optional error, with two shared error-free instances for
 * true and false.
 */
package unnamed;

public final class LoadResult {
    public static LoadResult TRUE_INSTANCE;
    public static LoadResult FALSE_INSTANCE;
    public final boolean success;
    public final Throwable error;

    static {
        // When Environment.isDisabled is set at class load, both shared instances stay null.
        if(Environment.isDisabled){
            TRUE_INSTANCE = null;
            FALSE_INSTANCE = null;
        } else {
            FALSE_INSTANCE = new LoadResult(null, false);
            TRUE_INSTANCE = new LoadResult(null, true);
        }
    }

    public LoadResult(Throwable error, boolean success) {
        this.success = success;
        this.error = error;
    }
}
