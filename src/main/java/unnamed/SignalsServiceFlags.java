/*
 * Declares one boolean config flag under its key, built with true.
 */
package unnamed;

public abstract class SignalsServiceFlags {

    public static final ConfigFlag SIGNALS_COLLECTION_ON_SERVICE_ENABLED = ConfigFlag.ofBoolean("gads:signals_collection_on_service:enabled", true);

}
