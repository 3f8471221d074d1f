/*
 * Shows a subscription purchase dialog with monthly and yearly options, a cancel button and a link
 * to the store's subscription page. onCreateView finds the required views, stores them in a
 * BasketBinding and makes this fragment the click listener for four of them. onViewCreated reads
 * the current product details, using an empty list when there are none, and registers a
 * BasketProductsObserver on the billing updates stream. onClick then acts on the clicked view's
 * tag. monthlyProduct and yearlyProduct are not assigned anywhere in this file, but a monthly or
 * yearly click needs them to be non-null. dismissBasket removes the observers tied to the host
 * before calling B0.
 */
package com.alvatia.shipinfo.billing;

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

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.MainActivity;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.BasketBinding;
import unnamed.BasketProductsObserver;
import unnamed.BillingLifecycle;
import unnamed.BoundObserver;
import unnamed.Checks;
import unnamed.DataObserver;
import unnamed.EmptyItems;
import unnamed.Errors;
import unnamed.HostActivity;
import unnamed.ObservableData;
import unnamed.ObserverBridge;
import unnamed.SnackType;
import unnamed.SubscriptionProduct;
import unnamed.ViewLookup;

public final class BasketFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Set in onCreateView and cleared in b0, so any read after b0 sees null.
     */
    public BasketBinding binding;
    public TextView monthPriceText;
    public LinearLayout monthlyButton;
    public LinearLayout yearlyButton;
    public TextView yearPriceText;
    /**
     * onClick dereferences this field for a "monthly" click, so a null value throws
     * NullPointerException there. yearlyProduct has the same rule for "yearly".
     */
    public SubscriptionProduct monthlyProduct;
    public SubscriptionProduct yearlyProduct;

    /**
     * Opened through an ACTION_VIEW intent when the view tagged "subs" is clicked.
     */
    public String subscriptionsUrl = "https://play.google.com/store/account/subscriptions";

    //region Initialization
    @Override
    public final void Z(Bundle savedInstanceState) {
        super.Z(savedInstanceState);

        // A0() runs only when the fragment is recreated from saved state. A fresh creation skips
        // it.
        if (savedInstanceState != null) {
            A0();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getClass() is used as a null check and throws NullPointerException if inflater is null.
        inflater.getClass();
        View rootView = inflater.inflate(R.layout.basket, container, false);
        // id always holds the resource being looked up, so the failure path can name the first
        // lookup that returned null. For example, a missing month_price view leaves id at
        // R.id.month_price.
        int id = R.id.cancel_btn;
        Button cancelBtn = (Button) ViewLookup.findById(rootView, R.id.cancel_btn);
        if (cancelBtn != null) {
            id = R.id.gp_subs;
            Button gpBtn = (Button) ViewLookup.findById(rootView, R.id.gp_subs);
            if (gpBtn != null) {
                id = R.id.month_price;
                TextView montlyPrice = (TextView) ViewLookup.findById(rootView, R.id.month_price);
                if (montlyPrice != null) {
                    id = R.id.monthly_btn;
                    LinearLayout monthlyBtn = (LinearLayout) ViewLookup.findById(rootView, R.id.monthly_btn);
                    if (monthlyBtn != null) {
                        id = R.id.monthly_sub_text;
                        // monthly_sub_text, myfleet_text, the noads image and text, and
                        // yearly_sub_text are required to exist, but they are not passed into
                        // BasketBinding.
                        TextView monthlyText = (TextView) ViewLookup.findById(rootView, R.id.monthly_sub_text);
                        if (monthlyText != null) {
                            id = R.id.myfleet_text;
                            TextView actionTextView2 = (TextView) ViewLookup.findById(rootView, R.id.myfleet_text);
                            if (actionTextView2 != null) {

                                id = R.id.noads_image;
                                ImageView noAdsImg = (ImageView) ViewLookup.findById(rootView, R.id.noads_image);
                                if (noAdsImg != null) {
                                    id = R.id.noads_text;
                                    TextView noAdsTxt = (TextView) ViewLookup.findById(rootView, R.id.noads_text);
                                    if (noAdsTxt != null) {
                                        id = R.id.year_price;
                                        TextView yearlyPrice = (TextView) ViewLookup.findById(rootView, R.id.year_price);
                                        if (yearlyPrice != null) {
                                            id = R.id.yearly_btn;
                                            LinearLayout yearBtn = (LinearLayout) ViewLookup.findById(rootView, R.id.yearly_btn);
                                            if (yearBtn != null) {
                                                id = R.id.yearly_sub_text;
                                                TextView yearText = (TextView) ViewLookup.findById(rootView, R.id.yearly_sub_text);
                                                if (yearText != null) {
                                                    // The layout's root must be a ScrollView, or this
                                                    // cast throws ClassCastException.
                                                    this.binding = new BasketBinding((ScrollView)rootView, cancelBtn, gpBtn, montlyPrice, monthlyBtn, yearlyPrice, yearBtn);
                                                    this.monthlyButton = monthlyBtn;
                                                    // The monthly, yearly, cancel and store views all
                                                    // share this fragment as their listener, and onClick
                                                    // tells them apart only by their tag.
                                                    this.monthlyButton.setOnClickListener(this);
                                                    BasketBinding dialogBasketBinding = this.binding;
                                                    dialogBasketBinding.getClass();
                                                    this.yearlyButton = (LinearLayout) dialogBasketBinding.yearlyButton;
                                                    this.yearlyButton.setOnClickListener(this);
                                                    dialogBasketBinding = this.binding;
                                                    dialogBasketBinding.getClass();
                                                    this.monthPriceText = (TextView) dialogBasketBinding.monthPrice;
                                                    dialogBasketBinding = this.binding;
                                                    dialogBasketBinding.getClass();
                                                    this.yearPriceText = (TextView) dialogBasketBinding.yearPrice;
                                                    dialogBasketBinding = this.binding;
                                                    dialogBasketBinding.getClass();
                                                    ((Button) dialogBasketBinding.cancelButton).setOnClickListener(this);
                                                    dialogBasketBinding = this.binding;
                                                    dialogBasketBinding.getClass();
                                                    ((Button) dialogBasketBinding.storeButton).setOnClickListener(this);
                                                    dialogBasketBinding = this.binding;
                                                    dialogBasketBinding.getClass();
                                                    return (ScrollView) dialogBasketBinding.root;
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
        // Reached only when a lookup returned null. The resource name is reported through
        // Errors.fail, and if that call returns, the method returns null.
        String resourceName = rootView.getResources().getResourceName(id);
        Errors.fail("Missing required view with ID: ".concat(resourceName));
        return null;
    }

    @Override
    public final void b0() {
        // Clears the binding so the views it held are no longer referenced after this call, then
        // sets U.
        this.binding = null;
        this.U = true;
    }

    @Override
    public final void l0() {
        super.l0();
        // Resets the billing client each time l0 runs, before the window is sized.
        BillingLifecycle.Companion.getInstance(r0()).resetBillingClient();

        Dialog dialog = this.z0;
        if (dialog != null) {
            Window window = dialog.getWindow();
            window.getClass();
            // -2 is WRAP_CONTENT, so the dialog sizes to its content in both directions. WatchAds,
            // by contrast, fills the screen.
            window.setLayout(-2, -2);

            window = dialog.getWindow();
            window.getClass();
            window.setBackgroundDrawableResource(R.drawable.dlg_bg);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        HostActivity dlgOwner = this.F();

        // With no host, B0(false, false) is called and no observer is registered.
        if (dlgOwner == null) {
            B0(false, false);
        } else {

            BillingLifecycle.Companion billingProvider = BillingLifecycle.Companion;
            // The first two entries of productIds are used as the monthly and annual ids, so the
            // array must hold at least two.
            String monthly = BillingLifecycle.productIds[0];
            String annual = BillingLifecycle.productIds[1];
            BillingLifecycle billing = billingProvider.getInstance(dlgOwner);

            try {
                // A null current value becomes EmptyItems.INSTANCE, so the observer is always
                // given a list.
                List productDetailsList = (List) billing.repository.productDetails.currentValue();
                if(productDetailsList == null) {
                    productDetailsList = EmptyItems.INSTANCE;
                }

                ObservableData liveData = billing.updates;
                BasketProductsObserver observer = new BasketProductsObserver(this, monthly, annual, billing, productDetailsList, (byte)0);
                // The observer is wrapped in an ObserverBridge and tied to the owner returned by
                // P(). dismissBasket later removes the observers attached to the host.
                liveData.observe(this.P(), new ObserverBridge(observer, (byte) 2));

            } catch(Exception ex) {
                // An exception from the billing setup is logged with its message, or "Unknown"
                // when the message is null. Then B0 is called and an error snack is shown, which
                // requires the host to be a MainActivity.
                String msg = ex.getMessage();
                Log.e("BillingLifecycle", msg != null ? msg : "Unknown");

                B0(false, false);
                MainActivity mainDlgOwner = (MainActivity)this.F();
                if(mainDlgOwner != null) {
                    mainDlgOwner.showSnack(R.string.went_wrong, SnackType.SNACK_TYPE_ERROR,-1);
                }
            }
        }
    }

    @Override
    public final void onClick(View view) {
        view.getClass();
        Object tag = view.getTag();
        // Tags are compared with Checks.areEqual. A tag that matches none of "cancel", "monthly",
        // "yearly" or "subs" does nothing.
        if(Checks.areEqual(tag, "cancel")) {
            this.dismissBasket();

        } else {
            boolean monthly = Checks.areEqual(tag, "monthly");
            SnackType typeError = SnackType.SNACK_TYPE_ERROR;
            MainActivity dlgOwner;
            if(monthly) {
                SubscriptionProduct monthlySubProduct = this.monthlyProduct;
                monthlySubProduct.getClass();
                // A non-zero result from launchBillingFlow is treated as failure: B0 is called and
                // an error snack is shown. dismissBasket runs afterwards in both cases, so on
                // failure B0 is called twice.
                int result = BillingLifecycle.Companion.getInstance(this.r0()).launchBillingFlow(this.r0(), monthlySubProduct, false);
                if(result != 0) {
                    this.B0(false, false);
                    dlgOwner = (MainActivity) this.F();
                    if(dlgOwner != null) {
                        dlgOwner.showSnack(R.string.went_wrong, typeError,-1);
                    }
                }

                this.dismissBasket();
            } else {
                if (Checks.areEqual(tag, "yearly")) {
                    SubscriptionProduct annualSubProduct = this.yearlyProduct;
                    annualSubProduct.getClass();
                    // Same steps as the monthly branch, using yearlyProduct.
                    int result = BillingLifecycle.Companion.getInstance(this.r0()).launchBillingFlow(this.r0(), annualSubProduct, false);
                    if(result != 0) {
                        this.B0(false, false);
                        dlgOwner = (MainActivity) this.F();
                        if(dlgOwner != null) {
                            dlgOwner.showSnack(R.string.went_wrong, typeError, -1);
                        }
                    }

                    this.dismissBasket();
                } else {
                    if (Checks.areEqual(tag, "subs")) {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        // getClass() throws if Uri.parse returned null. The page opens in whatever
                        // activity handles ACTION_VIEW for that URI.
                        Uri uri = Uri.parse(this.subscriptionsUrl);
                        uri.getClass();
                        intent.setData(uri);
                        this.startActivity(intent);

                        // Only B0 is called here, so unlike dismissBasket the billing observers
                        // stay registered.
                        this.B0(false, false);
                    }
                }
            }
        }
    }


//endregion;

//region Methods;

    public final void dismissBasket() {
        HostActivity dlgOwner = this.F();
        if (dlgOwner != null) {
            // Drop every billing update observer bound to the hosting activity.
            ObservableData liveData = BillingLifecycle.Companion.getInstance(this.r0()).updates;
            // Must run on the main thread. ObservableData.assertMainThread checks this before the
            // observer map is walked.
            ObservableData.assertMainThread("removeObservers");
            Iterator iterator = liveData.observers.iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                // Only observers whose BoundObserver is attached to this host are removed.
                // Observers tied to other owners stay registered.
                if (((BoundObserver) entry.getValue()).isAttachedTo(dlgOwner)) {
                    liveData.removeObserver((DataObserver) entry.getKey());
                }
            }
        }

        // Runs whether or not a host was found, so the dialog is handled by B0 even after
        // detachment.
        this.B0(false, false);
    }
    //endregion

}
