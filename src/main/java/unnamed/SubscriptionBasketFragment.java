/*
 * Dialog that offers monthly and yearly subscription plans and a link to the store's subscriptions
 * page. onCreateView inflates the layout, checks that eleven child views exist and routes clicks
 * from the cancel, subs and both plan views to onClick. onStart resets the billing client and
 * sizes the window; onViewCreated reads product ids, purchases and offer tokens from
 * BillingLifecycle and observes product details through a PurchasePriceTask holding this fragment.
 * onClick dispatches on view tag: plan taps launch a billing flow with monthlyProduct or
 * yearlyProduct, which must be set by then, and cancel and plan taps remove the product-details
 * observers before dismissing.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.MainActivity;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import java.util.List;
import java.util.Map;

public final class SubscriptionBasketFragment extends DialogFragment implements View.OnClickListener {

    // Props

    public BasketBinding binding;

    /**
     * The two plan rows; onCreateView points both at this fragment's onClick.
     */
    public LinearLayout monthlyButton;

    public LinearLayout yearlyButton;

    /**
     * Price labels taken from the binding in onCreateView; onDestroyView clears only binding, not
     * these view fields.
     */
    public TextView monthPriceText;

    public TextView yearPriceText;

    /**
     * onClick needs the tapped plan's product non-null; its getClass call throws
     * NullPointerException otherwise.
     */
    public ProductDetails monthlyProduct;

    public ProductDetails yearlyProduct;

    /**
     * Target of the VIEW intent sent when the view tagged subs is clicked.
     */
    public String subscriptionsUrl = "https://play.google.com/store/account/subscriptions";


    /**
     * Removes billing observers and dismisses dialog
     */
    public final void removeObserversAndDismiss() {
        // Requires activity
        FragmentActivity activity = this.getActivity();
        // Without an activity only dismiss runs; otherwise removeObservers drops every
        // product-details observer registered with this activity as owner, including the one
        // onViewCreated added, so price updates stop once the dialog closes.
        if (activity != null) {
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
            MutableState billingState = BillingLifecycle.Companion.getInstance(this.requireHostActivity()).purchaseUpdates;
            billingState.getClass();
            // Observer removal must run on the main thread; this asserts it before touching the
            // observer set.
            MutableState.assertMainThread("removeObservers");
            Iterator iterator = billingState.observers.iterator();

            while (true) {
                TreeNodeIterator entries = (TreeNodeIterator) iterator;
                if (!entries.hasNext()) {
                    break;
                }

                Map.Entry entry = (Map.Entry) entries.next();
                // Only observers bound to this host activity are removed; observers for other
                // owners stay registered.
                if (((ObserverEntry) entry.getValue()).isAttachedTo(activity)) {
                    billingState.removeObserver((ActivityCallbacks) entry.getKey());
                }
            }
*/
            BillingLifecycle.Companion.getInstance(this.requireActivity()).getProductsWithProductDetails().removeObservers(activity);
        }

        // Stops
        dismiss();
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // getClass throws NullPointerException on a null inflater before anything is inflated.
        inflater.getClass();
        // attachToRoot is false because the fragment machinery adds the returned view to container
        // itself.
        View root = inflater.inflate(R.layout.basket, container, false);
        // missingId always holds the id about to be looked up, so when a lookup returns null the
        // message below names that view; ids are checked in a fixed order from cancel_btn to
        // yearly_sub_text.
        int missingId = R.id.cancel_btn;
        Button cancelButton = (Button) ViewBinder.findChildViewById(root, R.id.cancel_btn);
        if (cancelButton != null) {
            missingId = R.id.gp_subs;
            Button subsButton = (Button) ViewBinder.findChildViewById(root, R.id.gp_subs);
            if (subsButton != null) {
                missingId = R.id.month_price;
                TextView monthPrice = (TextView) ViewBinder.findChildViewById(root, R.id.month_price);
                if (monthPrice != null) {
                    missingId = R.id.monthly_btn;
                    LinearLayout monthlyLayout = (LinearLayout) ViewBinder.findChildViewById(root, R.id.monthly_btn);
                    if (monthlyLayout != null) {
                        missingId = R.id.monthly_sub_text;
                        TextView monthlySubText = (TextView) ViewBinder.findChildViewById(root, R.id.monthly_sub_text);
                        if (monthlySubText != null) {
                            missingId = R.id.myfleet_text;
                            TextView myFleetText;
                            myFleetText = (TextView) ViewBinder.findChildViewById(root, R.id.myfleet_text);
                            if (myFleetText != null) {
                                missingId = R.id.noads_image;
                                ImageView noAdsImage;
                                noAdsImage = (ImageView) ViewBinder.findChildViewById(root, R.id.noads_image);
                                if (noAdsImage != null) {
                                    missingId = R.id.noads_text;
                                    TextView noAdsText;
                                    noAdsText = (TextView) ViewBinder.findChildViewById(root, R.id.noads_text);
                                    if (noAdsText != null) {
                                        missingId = R.id.year_price;
                                        TextView yearPrice;
                                        yearPrice = (TextView) ViewBinder.findChildViewById(root, R.id.year_price);
                                        if (yearPrice != null) {
                                            missingId = R.id.yearly_btn;
                                            LinearLayout yearlyLayout;
                                            yearlyLayout = (LinearLayout) ViewBinder.findChildViewById(root, R.id.yearly_btn);
                                            if (yearlyLayout != null) {
                                                missingId = R.id.yearly_sub_text;
                                                TextView yearlySubText;
                                                yearlySubText = (TextView) ViewBinder.findChildViewById(root, R.id.yearly_sub_text);
                                                if (yearlySubText != null) {
                                                    ScrollView scrollView;
                                                    // The layout's root must be a ScrollView; anything
                                                    // else throws ClassCastException.
                                                    scrollView = (ScrollView) root;
                                                    BasketBinding basketBinding;
                                                    // The binding keeps the root plus five found views;
                                                    // the monthly row goes straight to a field, and the
                                                    // two sub-texts, fleet text and no-ads views are
                                                    // only checked for presence.
                                                    basketBinding = new BasketBinding();
                                                    basketBinding.root = scrollView;
                                                    basketBinding.cancelButton = cancelButton;
                                                    basketBinding.subsButton = subsButton;
                                                    basketBinding.monthPrice = monthPrice;
                                                    basketBinding.yearPrice = yearPrice;
                                                    basketBinding.yearlyButton = yearlyLayout;
                                                    this.binding = basketBinding;
                                                    this.monthlyButton = monthlyLayout;
                                                    // Every tappable view shares this listener; onClick
                                                    // tells them apart by tag, not id, so the layout
                                                    // must tag them cancel, monthly, yearly and subs.
                                                    monthlyLayout.setOnClickListener((View.OnClickListener) this);
                                                    basketBinding = this.binding;
                                                    // Each getClass on the reloaded binding is a null
                                                    // check that throws if binding were null.
                                                    basketBinding.getClass();
                                                    this.yearlyButton = (LinearLayout) basketBinding.yearlyButton;
                                                    this.yearlyButton.setOnClickListener((View.OnClickListener) this);
                                                    basketBinding = this.binding;
                                                    basketBinding.getClass();
                                                    this.monthPriceText = (TextView) basketBinding.monthPrice;
                                                    basketBinding = this.binding;
                                                    basketBinding.getClass();
                                                    this.yearPriceText = (TextView) basketBinding.yearPrice;

                                                    basketBinding = this.binding;
                                                    basketBinding.getClass();
                                                    cancelButton.setOnClickListener(this);

                                                    basketBinding = this.binding;
                                                    basketBinding.getClass();
                                                    subsButton.setOnClickListener((View.OnClickListener) this);

                                                    basketBinding = this.binding;
                                                    basketBinding.getClass();
                                                    return scrollView;

                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached when any lookup failed; for a missing year_price view the message ends with that
        // id's full resource name, and null is returned after Logger2.fail.
        String message = "Missing required view with ID: ";
        String resourceName;
        resourceName = root.getResources().getResourceName(missingId);
        message = message.concat(resourceName);
        Logger2.fail(message);
        return null;
    }

    @Override
    public final void onDestroyView() {
        // Drops the binding so it doesn't outlive the destroyed view.
        this.binding = null;
        // Marks the lifecycle callback as handled
        super.onDestroyView();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The billing client is reset on every start, before the window is sized.
        BillingLifecycle.Companion.getInstance(this.requireActivity()).resetBillingClient();
        Dialog dialog = getDialog();
        // getDialog is null when the fragment isn't shown as a dialog, and window setup is skipped
        // then.
        if (dialog != null) {
            Window window = dialog.getWindow();
            window.getClass();
            // The dialog window exists only after super.onStart.
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The window is fetched a second time to set the background drawable.
            dialog = getDialog();
            Window backgroundWindow = dialog.getWindow();
            backgroundWindow.getClass();
            backgroundWindow.setBackgroundDrawableResource(R.drawable.dlg_bg);
        }

    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {


        // With no activity BillingLifecycle can't be reached, so the dialog just closes.
        if (this.getActivity() == null) {
            dismiss();
        } else {

            BillingLifecycle.Companion lock = BillingLifecycle.Companion;
            String[] subscriptionIds = BillingLifecycle.productIds;

            // productIds needs at least two entries, passed to the price task in this order; fewer
            // throws ArrayIndexOutOfBoundsException here, outside the try.
            String monthlyId = subscriptionIds[0];
            String yearlyId = subscriptionIds[1];

            // The current purchases value may be null; it goes to the price task unchanged.
            List<Purchase> purchasedIds = lock.getInstance(this.requireActivity()).getProductDataSource().getValue();

            try {

                Object rawProducts = BillingLifecycle.Companion.getInstance(this.requireActivity()).getProductsWithOfferToken().getValue();
                // A null offer-token map throws NullPointerException here, which the catch turns
                // into a logged error, dismissal and an error snackbar.
                rawProducts.getClass();

                Map<String, String> products = (Map) rawProducts;

                LiveData billingState = BillingLifecycle.Companion.getInstance(this.requireActivity()).getProductsWithProductDetails();
                FragmentActivity owner = this.requireActivity();

                PurchasePriceTask priceTask = new PurchasePriceTask(this, monthlyId, yearlyId, products, purchasedIds, 0);
                // The activity, not this fragment, is the lifecycle owner, which is the same owner
                // removeObserversAndDismiss passes to removeObservers; the adapter wraps priceTask
                // so each product-details update reaches it.
                billingState.observe(owner, new ObserverAdapter(priceTask, 1));
            } catch (Exception err) {
                String errorMessage = err.getMessage();
                // A message-less exception is logged as "Unknown".
                Log.e("BillingLifecycle-V6", errorMessage == null ? "Unknown" : errorMessage);
                dismiss();
                // The cast requires the host to be MainActivity; the null check covers a detached
                // fragment.
                MainActivity mainActivity = (MainActivity) this.getActivity();
                if (mainActivity != null) {
                    mainActivity.showSnackbarForResource(
                            R.string.went_wrong,
                            SnackType.SNACK_TYPE_ERROR,
                            -1);
                }

            }

        }
    }

    @Override
    public final void onClick(View view) {
        // getClass throws NullPointerException on a null view.
        view.getClass();

        Object tag = view.getTag();
        // A tag matching none of the four strings falls through every branch and the click does
        // nothing.
        if (Checks.isEqual(tag, "cancel")) {
            removeObserversAndDismiss();
        } else {

            ProductDetails product;
            boolean isMatchState;
            isMatchState = Checks.isEqual(tag, "monthly");
            // Shared by both plan branches for their error snackbar.
            SnackType errorType = SnackType.SNACK_TYPE_ERROR;
            if (isMatchState) {
                product = this.monthlyProduct;
                product.getClass();

                int monthlyResult = BillingLifecycle.Companion.getInstance(this.requireActivity())
                        .launchBillingFlow(this.requireActivity(), product, false);
                // The code treats any nonzero launch result as failure: it dismisses and shows an
                // error snackbar.
                if (monthlyResult != 0) {
                    dismiss();
                    MainActivity mainActivity = (MainActivity) this.getActivity();
                    if (mainActivity != null) {
                        // Shows error
                        mainActivity.showSnackbarForResource(
                                R.string.went_wrong,
                                errorType,
                                -1);
                    }
                }

                // Runs after success and failure alike, so on failure dismiss is called twice.
                removeObserversAndDismiss();

            } else if (Checks.isEqual(tag, "yearly")) {

                product = this.yearlyProduct;
                product.getClass();
                // Same flow as the monthly branch, with yearlyProduct.
                int yearlyResult = BillingLifecycle.Companion.getInstance(this.requireActivity())
                        .launchBillingFlow(this.requireActivity(), product, false);

                if (yearlyResult != 0) {
                    dismiss();
                    MainActivity mainActivity = (MainActivity) this.getActivity();

                    if (mainActivity != null) {
                        mainActivity.showSnackbarForResource(
                                R.string.went_wrong,
                                errorType,
                                -1);

                    }
                }

                // As with monthly, this runs on success and failure.
                removeObserversAndDismiss();

            } else if (Checks.isEqual(tag, "subs")) {
                // Opens the subscriptions page in whichever app handles VIEW; unlike cancel and
                // the plan buttons, this path dismisses without removing observers.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(subscriptionsUrl));
                startActivity(intent);
                dismiss();
            }
        }
    }


}
