// Stand-in for the Google Play Billing library's PurchasesResponseListener (see BillingClient.java).
package com.android.billingclient.api;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, java.util.List<Purchase> purchases);
}
