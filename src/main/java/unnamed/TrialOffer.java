package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.ProductDetails;

import java.util.List;
import java.util.Map;

/** A screen that offers the subscription, with its free trial where the store has one. */
public interface TrialOffer {

    /** The subscription with a free-trial offer (the offer id BillingLifecycle.launchBillingFlow picks), or null. */
    static ProductDetails findTrialProduct(FragmentActivity activity) {
        Object products = BillingLifecycle.Companion.getInstance(activity).getProductsWithProductDetails().getValue();
        if (products instanceof Map) {
            for (Object product : ((Map) products).values()) {
                List<ProductDetails.SubscriptionOfferDetails> offers = ((ProductDetails) product).getSubscriptionOfferDetails();
                if (offers != null) {
                    for (ProductDetails.SubscriptionOfferDetails offer : offers) {
                        if (offer.getOfferId() != null && offer.getOfferId().contains("free-trial")) {
                            return (ProductDetails) product;
                        }
                    }
                }
            }
        }
        return null;
    }
}
