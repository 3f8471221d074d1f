// Stand-in for Google's User Messaging Platform (consent SDK, an ad service not reachable here):
// consent is never required, loads succeed and call the callbacks the app sets.
package com.google.android.ump;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class ConsentDebugSettings {
    public final List<String> testDeviceHashedIds;

    ConsentDebugSettings(List<String> ids) {
        this.testDeviceHashedIds = ids;
    }

    public static final class Builder {
        private final List<String> ids = new ArrayList<>();

        public Builder(Context context) {}

        public Builder addTestDeviceHashedId(String id) {
            ids.add(id);
            return this;
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings(ids);
        }
    }
}
