package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Type 0 (the one callers construct) fills the subscription price UI from the product details.
 */
public final class PurchasePriceTask implements Function1<Object, Object> {

    public final int type;
    public final Serializable arg1;
    public final Serializable arg2;
    public final Object arg3;
    public final Object arg4;
    public final Object target;

    public PurchasePriceTask(Object target, Serializable arg1, Serializable arg2, Object arg3, Object arg4, int i) {
        this.type = i;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.type;
        Object obj2 = Unit.INSTANCE;
        Object list = this.arg4;
        Object map = this.arg3;
        Serializable serializable = this.arg2;
        Serializable serializable2 = this.arg1;
        Object purchaseFragment = this.target;
        switch (i) {
            case 0:
                Map map2 = (Map) obj;
                SubscriptionBasketFragment fragment = (SubscriptionBasketFragment) purchaseFragment;
                String str = (String) serializable2;
                String str2 = (String) serializable;
                Map map3 = (Map) map;
                List<Purchase> list2 = (List<Purchase>) list;
                // A product id missing from the result map gives null, and the getClass() checks
                // below then throw NullPointerException.
                fragment.monthlyProduct = (ProductDetails) map2.get(str);
                fragment.yearlyProduct = (ProductDetails) map2.get(str2);
                ProductDetails productDetailsInfo = fragment.monthlyProduct;
                TextView textView = fragment.monthPriceText;
                // Each unbound view fails through Checks before anything is shown.
                if (textView == null) {
                    Checks.throwUninitialized("monthPrice");
                    throw null;
                }
                productDetailsInfo.getClass();
                // Price text is looked up by productId; an absent entry sets null text.
                textView.setText((CharSequence) map3.get(productDetailsInfo.getProductId()));
                ProductDetails productDetailsInfo2 = fragment.yearlyProduct;
                TextView textView2 = fragment.yearPriceText;
                if (textView2 == null) {
                    Checks.throwUninitialized("yearPrice");
                    throw null;
                }
                productDetailsInfo2.getClass();
                textView2.setText((CharSequence) map3.get(productDetailsInfo2.getProductId()));
                View view = fragment.monthlyButton;
                if (view == null) {
                    Checks.throwUninitialized("monthBtn");
                    throw null;
                }
                // Both buttons are shown first, then hidden (8) for products already bought.
                view.setVisibility(View.VISIBLE);
                View view2 = fragment.yearlyButton;
                if (view2 == null) {
                    Checks.throwUninitialized("yearBtn");
                    throw null;
                }
                view2.setVisibility(View.VISIBLE);
                // A purchase whose products contain a product id hides that button. When several
                // match, the last match sets subscriptionsUrl, and yearly wins within one
                // purchase.
                for (Purchase purchase : list2) {
                    if (purchase.getProducts().contains(str)) {
                        View view3 = fragment.monthlyButton;
                        if (view3 == null) {
                            Checks.throwUninitialized("monthBtn");
                            throw null;
                        }
                        view3.setVisibility(View.GONE);
                        fragment.subscriptionsUrl = "https://play.google.com/store/account/subscriptions?sku=" + str + "&package=" + fragment.requireContext().getApplicationContext().getPackageName();
                    }
                    if (purchase.getProducts().contains(str2)) {
                        View view4 = fragment.yearlyButton;
                        if (view4 == null) {
                            Checks.throwUninitialized("yearBtn");
                            throw null;
                        }
                        view4.setVisibility(View.GONE);
                        fragment.subscriptionsUrl = "https://play.google.com/store/account/subscriptions?sku=" + str2 + "&package=" + fragment.requireContext().getApplicationContext().getPackageName();
                    }
                }
                return obj2;

            default:
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
                ShipItem shipItem = (ShipItem) obj;
                ShipSource shipSource = (ShipSource) purchaseFragment;
                ArrayList arrayList = (ArrayList) serializable2;
                IntRef intRef = (IntRef) serializable;
                ItemDispatcher itemDispatcher = (ItemDispatcher) map;
                Bundle bundle = (Bundle) list;
                shipItem.getClass();
                // The source is marked ready before dispatch, even when the item is not found.
                shipSource.ready = true;
                // Takes the items from the cursor through this item inclusive, then advances the
                // cursor. For example, cursor 2 and index 4 give subList(2, 5), and the cursor
                // becomes 5. Not found gives an empty list and leaves the cursor unchanged.
                int indexOf = arrayList.indexOf(shipItem);
                List items;
                if (indexOf != -1) {
                    int start = intRef.element;
                    int end = indexOf + 1;
                    // subList throws when the item lies before the cursor.
                    items = arrayList.subList(start, end);
                    intRef.element = end;
                } else {
                    items = EmptyFlow.EMPTY;
                }
                itemDispatcher.dispatch(shipItem.id, bundle, shipItem, items);
*/
                return obj2;
        }
    }
}
