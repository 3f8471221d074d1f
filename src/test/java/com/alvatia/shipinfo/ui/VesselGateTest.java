package com.alvatia.shipinfo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.alvatia.shipinfo.commercial.WatchAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import unnamed.AppUtils;
import unnamed.FleetAdsHelper;
import unnamed.PrefsNameProvider;

/** The gate before a vessel page (FleetAdsHelper kind 22) for a user online with no licence and no subscription. */
@RunWith(RobolectricTestRunner.class)
public class VesselGateTest {

    @Test
    public void twoFreeViewsThenTheRewardedAdIsOffered() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);
        FleetAdsHelper gate = new FleetAdsHelper(activity, 22);

        for (int left = 1; left >= 0; left--) {
            gate.showVesselWithAds(activity, 9321483L);
            assertEquals(left, PrefsNameProvider.getPreferences(activity).getInt("REWARD", 2));
            assertEquals(9321483L, shadowOf(activity).getNextStartedActivity().getLongExtra("IMO", 0L));
        }
        assertEquals("9321483", gate.getFleetIds());

        // No free view left: with a rewarded ad loaded, the promo dialog comes first and no page opens.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(activity).clearNextStartedActivities();
        assertTrue(AppUtils.rewardedInterstitialLoader != null);
        gate.showVesselWithAds(activity, 9321483L);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof WatchAds));
    }
}
