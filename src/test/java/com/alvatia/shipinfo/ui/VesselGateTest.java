package com.alvatia.shipinfo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.alvatia.shipinfo.AppRun;
import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.commercial.CongratDialog;
import com.alvatia.shipinfo.commercial.WatchAds;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ShipInfoServer;
import unnamed.BillingLifecycle;
import unnamed.PrefsNameProvider;
import unnamed.VesselSearchFragment;

/**
 * The gate before a vessel page, from a search row, for a user online with no licence and no subscription:
 * two free views, then the offer to watch a rewarded ad (with the free trial where the device has not had it).
 */
@RunWith(RobolectricTestRunner.class)
public class VesselGateTest {
    private static final String IMO = "9321483";

    @Test
    public void afterTheFreeViewsTheRewardedAdOpensTheVesselWithTheAward() throws IOException {
        ShipInfoServer server = AppRun.startServer();
        try {
            MainActivity activity = AppRun.launch();
            for (int left = 1; left >= 0; left--) {
                VesselInfoActivity vessel = AppRun.openVessel(activity, IMO);
                assertEquals(left, PrefsNameProvider.getPreferences(activity).getInt("REWARD", 2));
                assertNull(AppRun.find(vessel, CongratDialog.class));
            }

            WatchAds offer = tapRowWithoutFreeViews(activity);
            offer.requireView().findViewById(R.id.play_btn).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(9321483L, started.getLongExtra("IMO", 0L));
            VesselInfoActivity vessel = Robolectric.buildActivity(VesselInfoActivity.class, started).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            CongratDialog award = AppRun.find(vessel, CongratDialog.class);
            assertNotNull(award);
            assertTrue(award.getDialog().isShowing());
        } finally {
            server.stop();
        }
    }

    /** The trial's button starts the store's purchase of the trial, which the store answers unpaid. */
    @Test
    public void aDeviceThatHasNotHadItsTrialIsOfferedIt() throws IOException {
        ShipInfoServer server = AppRun.startServer();
        try {
            MainActivity activity = AppRun.launch();
            WatchAds offer = offerAfterTheFreeViews(activity);
            assertEquals("Try for free", ((TextView) offer.requireView().findViewById(R.id.subscribe_text)).getText().toString());
            offer.requireView().findViewById(R.id.subs_btn).performClick();
            AppRun.await("the store's answer", () -> {
                TextView shown = activity.findViewById(com.google.android.material.R.id.snackbar_text);
                return shown != null && "User canceled the purchase".equals(shown.getText().toString());
            });
            assertFalse(BillingLifecycle.subscribed.getValue());
        } finally {
            server.stop();
        }
    }

    /** Its hashed id is listed in the server stand-in's trials.json: the button opens the basket. */
    @Test
    public void aDeviceThatHasHadItsTrialIsOfferedTheSubscription() throws IOException {
        ShipInfoServer server = AppRun.startServer();
        try {
            Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "9e8d7c6b5a4f3e2d");
            MainActivity activity = AppRun.launch();
            WatchAds offer = offerAfterTheFreeViews(activity);
            assertEquals("Subscribe", ((TextView) offer.requireView().findViewById(R.id.subscribe_text)).getText().toString());
            offer.requireView().findViewById(R.id.subs_btn).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("BASKET"));
        } finally {
            server.stop();
        }
    }

    /** The offer that the third row shows, once the server has answered whether the device had its trial. */
    private static WatchAds offerAfterTheFreeViews(MainActivity activity) {
        AppRun.await("the free-trial answer", () -> PrefsNameProvider.getPreferences(activity).contains("FREE_TRIAL"));
        for (int view = 0; view < 2; view++) {
            tapRow(activity);
            assertNotNull(shadowOf(activity).getNextStartedActivity());
        }
        return tapRowWithoutFreeViews(activity);
    }

    private static void tapRow(MainActivity activity) {
        VesselSearchFragment search = AppRun.search(activity, IMO);
        AppRun.await("a search row", () -> search.getVesselListAdapter().getItemCount() > 0);
        AppRun.tapRow(search.getListView(), 0);
    }

    /** With no free view left, a row opens no page but the offer to watch the rewarded ad. */
    private static WatchAds tapRowWithoutFreeViews(MainActivity activity) {
        shadowOf(activity).clearNextStartedActivities();
        tapRow(activity);
        assertNull(shadowOf(activity).getNextStartedActivity());
        WatchAds offer = AppRun.find(activity, WatchAds.class);
        assertNotNull(offer);
        return offer;
    }
}
