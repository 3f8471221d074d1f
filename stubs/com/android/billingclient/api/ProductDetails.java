// Stand-in for the Google Play Billing library's ProductDetails (see BillingClient.java): a product
// with a base-plan offer and, for a subscription, a free-trial offer (the offer id the app looks for);
// the price text is a plain placeholder.
package com.android.billingclient.api;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ProductDetails {
    private final String productId;
    private final String productType;
    private final List<SubscriptionOfferDetails> offers;

    ProductDetails(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
        SubscriptionOfferDetails base = new SubscriptionOfferDetails(null, productId + ":base");
        // Unlike the library, which gives null offers for a one-time product, INAPP gets the base
        // offer here; SUBS gets the base offer with a null id, then free-trial.
        this.offers = "subs".equals(productType)
                ? Arrays.asList(base, new SubscriptionOfferDetails("free-trial", productId + ":free-trial"))
                : Collections.singletonList(base);
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return offers;
    }

    public static final class SubscriptionOfferDetails {
        private final String offerId;
        private final String offerToken;

        SubscriptionOfferDetails(String offerId, String offerToken) {
            this.offerId = offerId;
            this.offerToken = offerToken;
        }

        public String getOfferId() {
            return offerId;
        }

        public String getOfferToken() {
            return offerToken;
        }

        public PricingPhases getPricingPhases() {
            return new PricingPhases();
        }
    }

    public static final class PricingPhases {
        public List<PricingPhase> getPricingPhaseList() {
            return Collections.singletonList(new PricingPhase());
        }
    }

    public static final class PricingPhase {
        public String getFormattedPrice() {
            return "1.00 USD";
        }
    }
}
