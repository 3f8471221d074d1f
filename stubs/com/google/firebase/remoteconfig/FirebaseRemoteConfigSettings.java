// Stand-in for Firebase Remote Config's settings (see FirebaseRemoteConfig here): the fetch interval is taken and
// not used, since the stand-in fetches nothing.
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfigSettings {
    public static final class Builder {
        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
