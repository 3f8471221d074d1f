package com.alvatia.shipinfo.ui;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.alvatia.shipinfo.AppRun;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.ShipInfoServer;

/** The daily upkeep at start reports the device to the server once a day. */
@RunWith(RobolectricTestRunner.class)
public class DailyUpkeepTest {
    private static final long HOUR = 3600000L;

    /** How many reports the server has had from this device, as its last answer (kept as AV) says. */
    private static int reports(SharedPreferences prefs) throws Exception {
        return new JSONObject(prefs.getString("AV", "{}")).getInt("reports");
    }

    /** Starts the app when its last report went out the hours before, once its daily upkeep has run. */
    private static void startAfter(SharedPreferences prefs, long hours) throws Exception {
        prefs.edit().putLong("LAST_DEV", System.currentTimeMillis() - hours * HOUR).commit();
        MainActivity activity = AppRun.launch();
        AppRun.await("the daily upkeep", () -> activity.dbVersion > 0);
        // Time for the report, if one went out, to reach the server.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    @Test
    public void startsOnOneDaySendOneDeviceReportAndTheNextDayAnother() throws Exception {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        ShipInfoServer server = AppRun.startServer();
        try {
            AppRun.launch();
            AppRun.await("the device report", () -> prefs.contains("AV"));
            assertEquals(1, reports(prefs));
            startAfter(prefs, 2);
            assertEquals(1, reports(prefs));
            startAfter(prefs, 25);
            AppRun.await("the next day's report", () -> prefs.getLong("LAST_DEV", 0) > System.currentTimeMillis() - HOUR);
            assertEquals(2, reports(prefs));
        } finally {
            server.stop();
        }
    }
}
