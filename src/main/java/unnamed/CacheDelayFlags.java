/*
 * Declares one long-valued config flag, built from -1 and its key.
 */
package unnamed;

public abstract class CacheDelayFlags {

    // Props

    public static final ConfigFlag SEQUENTIAL_CACHE_DELAY_TO_LOAD_SECONDS = ConfigFlag.ofLong(-1L, "gads:sequential_cache_delay_to_load_seconds");

}
