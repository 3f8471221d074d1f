package unnamed;

/**
 * Feature flags for fetching the App Set ID.
 */
public abstract class AppSetIdFlags {

    /** Whether fetching the App Set ID info from GMS Core is limited by a timeout. */
    public static final Flag GMS_SET_ID_ENABLED =
            Flag.booleanFlag("gads:timeout_for_app_set_id_info_gmscore:enabled", false);

    /** Millis to wait for App Set ID. */
    public static final Flag APP_SET_ID_TIMEOUT_MILLIS =
            Flag.longFlag(2000L, "gads:timeout_for_app_set_id_info_gmscore:millis");
}
