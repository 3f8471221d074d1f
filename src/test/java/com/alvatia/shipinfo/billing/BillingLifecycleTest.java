/*
 * Checks the local purchase-signature check. After a signature is saved with saveDump,
 * verifyAndStoreSignature refuses any other signature and writes nothing. It accepts the saved one
 * and stores a tsub preference.
 */
package com.alvatia.shipinfo.billing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.provider.Settings;

import com.android.billingclient.api.PaidStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.BillingLifecycle;
import unnamed.BillingPurchaseVerifier;
import unnamed.PrefsNameProvider;

@RunWith(RobolectricTestRunner.class)
public class BillingLifecycleTest {
    /**
     * PaidStore and BillingLifecycle's instance are static, so each test clears them; otherwise
     * the next test would see this one's purchases or connection.
     */
    @After
    public void reset() {
        PaidStore.clear();
        BillingLifecycle.Companion.setInstance(null);
    }

    /** A signature stored after the server confirmed it passes the local check and marks the device; another one doesn't. */
    @Test
    public void storedSignatureIsCheckedLocally() {
        Context context = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(context.getContentResolver(), "android_id", "a1b2c3");
        BillingPurchaseVerifier.saveDump(1L, context, "sig");
        // Order matters: the wrong signature goes first, so the null tsub shows that a failure
        // stores nothing before the success sets it.
        assertFalse(BillingPurchaseVerifier.verifyAndStoreSignature(context, "other"));
        assertNull(PrefsNameProvider.getPreferences(context).getString("tsub", null));
        assertTrue(BillingPurchaseVerifier.verifyAndStoreSignature(context, "sig"));
        assertNotNull(PrefsNameProvider.getPreferences(context).getString("tsub", null));
    }
}
