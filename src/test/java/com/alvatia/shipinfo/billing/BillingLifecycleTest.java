package com.alvatia.shipinfo.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.PaidStore;
import com.android.billingclient.api.Purchase;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.BillingLifecycle;
import unnamed.BillingPurchaseVerifier;
import unnamed.PrefsNameProvider;

@RunWith(RobolectricTestRunner.class)
public class BillingLifecycleTest {
    @After
    public void reset() {
        PaidStore.clear();
        BillingLifecycle.Companion.setInstance(null);
    }

    /** The singleton as BillingActivity joins it: getInstance, then observe the activity's lifecycle. */
    private BillingLifecycle start() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BillingLifecycle billing = BillingLifecycle.Companion.getInstance(activity);
        activity.getLifecycle().addObserver(billing);
        shadowOf(Looper.getMainLooper()).idle();
        return billing;
    }

    @Test
    public void unpaidStoreListsProductsAndLeavesUserUnsubscribed() {
        BillingLifecycle billing = start();
        assertTrue(billing.billingClient.isReady());
        Map<?, ?> products = (Map<?, ?>) billing.getProductsWithProductDetails().getValue();
        assertEquals(new HashSet<>(Arrays.asList(BillingLifecycle.productIds)), products.keySet());
        assertEquals(Boolean.FALSE, BillingLifecycle.subscribed.getValue());
    }

    @Test
    public void ownedSubscriptionMakesUserSubscribed() throws Exception {
        PaidStore.own(new Purchase("{\"orderId\":\"GPA.1\",\"purchaseToken\":\"t1\",\"acknowledged\":true}", "sig"));
        start();
        assertEquals(Boolean.TRUE, BillingLifecycle.subscribed.getValue());
    }

    /** A signature stored after the server confirmed it passes the local check and marks the device; another one doesn't. */
    @Test
    public void storedSignatureIsCheckedLocally() {
        Context context = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(context.getContentResolver(), "android_id", "a1b2c3");
        BillingPurchaseVerifier.saveDump(1L, context, "sig");
        assertFalse(BillingPurchaseVerifier.verifyAndStoreSignature(context, "other"));
        assertNull(PrefsNameProvider.getPreferences(context).getString("tsub", null));
        assertTrue(BillingPurchaseVerifier.verifyAndStoreSignature(context, "sig"));
        assertNotNull(PrefsNameProvider.getPreferences(context).getString("tsub", null));
    }
}
