/*
 * Runs against the application class the manifest names. The first test checks that start-up has
 * filled the static API headers. The second checks that the app-open ad still loads for each kind
 * of stored licence value that doesn't belong to this device. It drives the ad path directly: it
 * resets the ad manager's state, sets the current activity and calls the lifecycle start hook.
 */
package com.alvatia.shipinfo;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwner;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ApiHeaders;
import unnamed.LicenseCipher;
import unnamed.PrefsNameProvider;

@RunWith(RobolectricTestRunner.class)
public class ShipInfoApplicationTest {

    @Test
    public void applicationFromManifestStartsWithHeaders() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ShipInfoApplication);
        assertTrue(ApiHeaders.userAgent.startsWith("User-Agent: ShipInfo/Android."));
        assertNotNull(ApiHeaders.deviceHash);
    }

    /** Each stored licence that isn't valid for this device leaves the app unlicensed: the app-open ad loads. */
    @Test
    public void licenceGateLetsTheAdPathRunWithoutAValidLicence() throws Exception {
        String otherDevice = new JSONObject().put("KEY", "K-1").put("COMPANY", "Acme Shipping").put("EXP", 4102444800L)
                .put("TST", 2).put("SIGN", "c2lnbg==").put("ID", "0123456789ABCDEF0123456789ABCDEF").toString();
        // Three cases: no licence, text that isn't an encrypted licence, and a well-formed licence
        // encrypted with the app's cipher whose ID field doesn't match this device.
        String[] stored = {null, "not a licence", new LicenseCipher(6).encrypt(otherDevice)};
        for (String licence : stored) {
            ShipInfoApplication app = (ShipInfoApplication) RuntimeEnvironment.getApplication();
            app.getSharedPreferences(PrefsNameProvider.prefsName(app), 0).edit().putString("CL", licence).commit();
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            // Clears what an earlier pass of the loop left, so each case must load its own ad.
            app.appOpenAdManager.appOpenAd = null;
            app.appOpenAdManager.isLoadingAd = false;
            assertNull(app.appOpenAdManager.appOpenAd);
            app.currentActivity = activity;
            app.onStart(ProcessLifecycleOwner.get());
            // Runs the posted load work so the assertion sees its result.
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull("ad path for " + licence, app.appOpenAdManager.appOpenAd);
        }
    }
}
