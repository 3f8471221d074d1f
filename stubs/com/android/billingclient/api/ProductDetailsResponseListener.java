// Stand-in for the Google Play Billing library's ProductDetailsResponseListener (see BillingClient.java).
package com.android.billingclient.api;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult productDetailsResult);
}
