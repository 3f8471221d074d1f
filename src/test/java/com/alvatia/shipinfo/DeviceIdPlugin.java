package com.alvatia.shipinfo;

import android.provider.Settings;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;

import java.lang.reflect.Field;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Gives the Robolectric device the ANDROID_ID that a real device has, before the application starts; and, as on a
 * fresh install, no database handle or billing connection of an earlier test (the app keeps both in statics).
 * androidx.startup and ProcessLifecycleOwner keep their state in statics too: they start as in a new process, where no
 * activity has started.
 */
public final class DeviceIdPlugin implements TestEnvironmentLifecyclePlugin {
    public static final String ANDROID_ID = "5f1c2e3a4b5c6d7e";

    @Override
    public void onSetupApplicationState() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, ANDROID_ID);
        unnamed.QueryBuilder.instance = null;
        unnamed.BillingLifecycle.Companion.setInstance(null);
        ProcessLifecycleOwner owner = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
        set(AppInitializer.class, null, "sInstance", null);
        set(ProcessLifecycleOwner.class, owner, "registry", new LifecycleRegistry(owner));
        set(ProcessLifecycleOwner.class, owner, "startedCounter", 0);
        set(ProcessLifecycleOwner.class, owner, "resumedCounter", 0);
        set(ProcessLifecycleOwner.class, owner, "pauseSent", true);
        set(ProcessLifecycleOwner.class, owner, "stopSent", true);
    }

    private static void set(Class<?> type, Object owner, String field, Object value) {
        try {
            Field declared = type.getDeclaredField(field);
            declared.setAccessible(true);
            declared.set(owner, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
