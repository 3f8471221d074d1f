package com.alvatia.shipinfo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alvatia.shipinfo.AppRun;
import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.home.HomeFragment;
import com.alvatia.shipinfo.ui.settings.SettingActivity;
import com.alvatia.shipinfo.ui.settings.SettingFragment;
import com.android.billingclient.api.PaidStore;
import com.android.billingclient.api.Purchase;

import org.json.JSONException;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ShipInfoServer;
import unnamed.BillingLifecycle;
import unnamed.RestorePurchasesFragment;
import unnamed.SubscriptionBasketFragment;

/** Premium (job 20): the drawer's basket, a subscription the store reports as owned, and the restore screen of the settings. */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest {
    @After
    public void reset() {
        PaidStore.clear();
        BillingLifecycle.Companion.setInstance(null);
        BillingLifecycle.subscribed.setValue(false);
    }

    /** Only a test owns a purchase: the billing stand-in answers unpaid. */
    private static void ownSubscription() throws JSONException {
        PaidStore.own(new Purchase("{\"orderId\":\"GPA.1\",\"productIds\":[\"galasoft.shipinfo.monthly_1\"],"
                + "\"purchaseTime\":5,\"purchaseToken\":\"t1\",\"acknowledged\":true}", "c2ln"));
    }

    @Test
    public void basketListsTheStoresProducts() {
        MainActivity activity = AppRun.launch();
        AppRun.drawer(activity, R.id.by_premium);
        SubscriptionBasketFragment basket = (SubscriptionBasketFragment) activity.getSupportFragmentManager().findFragmentByTag("BASKET");
        View dialog = basket.requireDialog().getWindow().getDecorView();
        assertEquals("1.00 USD", ((TextView) dialog.findViewById(R.id.month_price)).getText().toString());
        assertEquals("1.00 USD", ((TextView) dialog.findViewById(R.id.year_price)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.monthly_btn).getVisibility());
    }

    @Test
    public void ownedSubscriptionRemovesAds() throws JSONException {
        ownSubscription();
        MainActivity activity = AppRun.launch();
        assertEquals(View.GONE, AppRun.find(activity, HomeFragment.class).getAdView().getVisibility());
    }

    /** The restore screen checks the owned purchase with the server (purch.php), which does not confirm it. */
    @Test
    public void restoreReportsTheServersAnswer() throws Exception {
        ownSubscription();
        ShipInfoServer server = AppRun.startServer();
        try {
            MainActivity activity = AppRun.launch();
            AppRun.drawer(activity, R.id.show_settings);
            Intent started = shadowOf(activity).getNextStartedActivity();
            SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, started).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            SettingFragment page = (SettingFragment) settings.getSupportFragmentManager().findFragmentById(R.id.set_frag_place);
            page.findPreference("chk_subs").performClick();
            shadowOf(Looper.getMainLooper()).idle();
            RestorePurchasesFragment restore = (RestorePurchasesFragment) settings.getSupportFragmentManager().findFragmentById(R.id.set_frag_place);
            AppRun.await("the purchase check", () -> restore.resultScreen.getText().toString().contains("Subscription validation"));
            String report = restore.resultScreen.getText().toString();
            assertTrue(report, report.contains("Subscription validation: Failed"));
            assertTrue(report, report.contains("The purchase is not confirmed"));
        } finally {
            server.stop();
        }
    }
}
