package com.alvatia.shipinfo;

import android.provider.Settings;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Gives the Robolectric device the ANDROID_ID that a real device has, before the application starts; and, as on a
 * fresh install, no database handle of an earlier test (the app keeps ships.db in a static).
 */
public final class DeviceIdPlugin implements TestEnvironmentLifecyclePlugin {
    public static final String ANDROID_ID = "5f1c2e3a4b5c6d7e";

    @Override
    public void onSetupApplicationState() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, ANDROID_ID);
        unnamed.QueryBuilder.instance = null;
    }
}
