package com.android.billingclient.api;

/** Test-only: makes the Play Billing stand-in report a purchase as owned (the stand-in itself answers unpaid). */
public final class PaidStore {
    private PaidStore() {}

    public static void own(Purchase purchase) {
        BillingClient.owned.add(purchase);
    }

    public static void clear() {
        BillingClient.owned.clear();
    }
}
