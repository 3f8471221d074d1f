/*
 * Checks the premium paths against PaidStore, and in two tests against a ShipInfoServer as well.
 * In the purchase tests AppRun.ownSubscription runs first, then the server starts, then the app
 * launches, so the purchase is already there when the app starts. Those tests then poll with await
 * until the result appears. The store, the BillingLifecycle instance and the subscribed flag are
 * static, so reset clears all three after each test to keep one test's purchase out of the next.
 */
package com.alvatia.shipinfo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.alvatia.shipinfo.AppRun;
import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.home.HomeFragment;
import com.alvatia.shipinfo.ui.settings.SettingFragment;
import com.android.billingclient.api.PaidStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ShipInfoServer;
import unnamed.BillingLifecycle;
import unnamed.PrefsNameProvider;
import unnamed.RestorePurchasesFragment;
import unnamed.SubscriptionBasketFragment;

/** Premium: the drawer's basket, a subscription the store reports as owned, and the restore screen of the settings. */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest {
    @After
    public void reset() {
        PaidStore.clear();
        BillingLifecycle.Companion.setInstance(null);
        // The flag is set back to false and not left null, because the check in
        // anOwnedPurchaseIsCheckedAndRefused unboxes its value with !.
        BillingLifecycle.subscribed.setValue(false);
    }

    @Test
    public void basketListsTheStoresProducts() {
        MainActivity activity = AppRun.launch();
        AppRun.drawer(activity, R.id.by_premium);
        // The drawer's premium item shows the basket as a dialog fragment tagged BASKET; its views
        // are found through the dialog window's decor view.
        SubscriptionBasketFragment basket = (SubscriptionBasketFragment) activity.getSupportFragmentManager().findFragmentByTag("BASKET");
        View dialog = basket.requireDialog().getWindow().getDecorView();
        // The monthly and yearly prices both read 1.00 USD, which is the price PaidStore reports
        // for each product.
        assertEquals("1.00 USD", ((TextView) dialog.findViewById(R.id.month_price)).getText().toString());
        assertEquals("1.00 USD", ((TextView) dialog.findViewById(R.id.year_price)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.monthly_btn).getVisibility());
    }

    /** A purchase the store reports is checked with the server (purch.php), which does not confirm it: the ads stay. */
    @Test
    public void anOwnedPurchaseIsCheckedAndRefused() throws Exception {
        AppRun.ownSubscription();
        ShipInfoServer server = AppRun.startServer();
        try {
            MainActivity activity = AppRun.launch();
            View ads = AppRun.find(activity, HomeFragment.class).getAdView();
            // Both conditions must hold in the same poll: the subscribed flag is false and the
            // home screen's ad view is visible.
            AppRun.await("the purchase check", () -> !BillingLifecycle.subscribed.getValue() && ads.getVisibility() == View.VISIBLE);
            // A refused purchase leaves no DUMP key in the app's preferences.
            assertFalse(PrefsNameProvider.getPreferences(activity).contains("DUMP"));
        } finally {
            server.stop();
        }
    }

    /** The restore screen checks the owned purchase with the server (purch.php), which does not confirm it. */
    @Test
    public void restoreReportsTheServersAnswer() throws Exception {
        AppRun.ownSubscription();
        ShipInfoServer server = AppRun.startServer();
        try {
            SettingFragment page = AppRun.settings(AppRun.launch());
            FragmentManager screen = page.getParentFragmentManager();
            // The chk_subs preference opens the restore screen; idling runs the fragment
            // transaction that puts it in set_frag_place.
            page.findPreference("chk_subs").performClick();
            shadowOf(Looper.getMainLooper()).idle();
            RestorePurchasesFragment restore = (RestorePurchasesFragment) screen.findFragmentById(R.id.set_frag_place);
            // The wait ends as soon as the validation line appears, and the asserts below then
            // read the whole text.
            AppRun.await("the purchase check", () -> restore.resultScreen.getText().toString().contains("Subscription validation"));
            String report = restore.resultScreen.getText().toString();
            // The report is passed as the failure message, so a failed check prints the full text
            // the screen showed.
            assertTrue(report, report.contains("Subscription validation: Failed"));
            assertTrue(report, report.contains("The purchase is not confirmed"));
        } finally {
            server.stop();
        }
    }
}
