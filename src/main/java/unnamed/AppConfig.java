package unnamed;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/** Firebase Remote Config under the app's name: hands on to FirebaseRemoteConfig. */
public final class AppConfig {
    public final FirebaseRemoteConfig config;

    private AppConfig(FirebaseRemoteConfig config) {
        this.config = config;
    }

    public static AppConfig getInstance() {
        return new AppConfig(FirebaseRemoteConfig.getInstance());
    }

    public final String getString(String key) {
        return config.getString(key);
    }

    public final boolean getBoolean(String key) {
        return config.getBoolean(key);
    }

    /** How many ads may be shown in two hours before the vessel opening is blocked. */
    public final long maxAdCount() {
        return config.getLong("max_block");
    }
}
