/*
 * Shows a full-screen dialog that offers watching ads or subscribing. Before inflating, it reads
 * the FREE_TRIAL flag and may look up a trial product, and the result picks the subscribe button's
 * label. The play and subscribe clicks go to handler objects that receive this fragment. A
 * fragment recreated from saved state dismisses itself, and every resume resets the billing client
 * and restyles the window.
 */
package com.alvatia.shipinfo.commercial;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.alvatia.shipinfo.R;
import com.android.billingclient.api.ProductDetails;

import unnamed.BillingLifecycle;
import unnamed.ClickHandler;
import unnamed.Logger2;
import unnamed.PrefsNameProvider;
import unnamed.TrialOffer;
import unnamed.ViewBinder;
import unnamed.ViewClickHandler;
import unnamed.WatchAdsBinding;

public final class WatchAds extends DialogFragment implements TrialOffer {
    //region Initialization

    public boolean freeTrial;
    /**
     * Looked up only when freeTrial is false, and it may stay null. When there is no host
     * activity, freeTrial keeps the field default of false and this field stays null.
     */
    public ProductDetails freeTrialProduct;

    /**
     * Set in onCreateView and cleared in onDestroyView before the superclass runs.
     */
    public WatchAdsBinding watchAdsBinding;
    /**
     * The layout's checkbox, set alongside the binding but not cleared in onDestroyView.
     */
    public CheckBox promoCheckBox;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // dismissAllowingStateLoss does not throw when state has already been saved, unlike
        // dismiss, so a restored instance closes without rebuilding its offer.
        if (savedInstanceState != null) this.dismissAllowingStateLoss();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();

        // Preferences are read before inflation so that the label choice below already knows the
        // trial state.
        FragmentActivity dlgOwner = this.getActivity();
        if(dlgOwner != null) {
            SharedPreferences storage = dlgOwner.getSharedPreferences(PrefsNameProvider.prefsName(dlgOwner), 0);
            this.freeTrial = storage.getBoolean("FREE_TRIAL", true);
            if(!this.freeTrial) this.freeTrialProduct = TrialOffer.findTrialProduct(dlgOwner);
        }

        View rootView = inflater.inflate(R.layout.watch_ads, container, false);
        // id always holds the resource being looked up, so the failure path can name the first
        // missing view.
        int id = R.id.ads_promo_img;
        ImageView promoImageView = (ImageView) ViewBinder.findChildViewById(rootView, R.id.ads_promo_img);
        if (promoImageView != null) {

            id = R.id.checkBox;
            CheckBox itemCheckBox = (CheckBox) ViewBinder.findChildViewById(rootView, R.id.checkBox);
            if (itemCheckBox != null) {

                // imageView3, the my-fleet and noads views, textView3 and watch_ads_text are
                // required to exist, but they are not passed into WatchAdsBinding.
                id = R.id.imageView3;
                ImageView imageView3 = (ImageView) ViewBinder.findChildViewById(rootView, R.id.imageView3);
                if (imageView3 != null) {

                    id = R.id.my_fleet_promo;
                    ImageView myFleetImageView = (ImageView) ViewBinder.findChildViewById(rootView, R.id.my_fleet_promo);
                    if (myFleetImageView != null) {

                        id = R.id.myfleet_text;
                        TextView myFleetTextView = (TextView) ViewBinder.findChildViewById(rootView, R.id.myfleet_text);
                        if (myFleetTextView != null) {

                            id = R.id.noads_image;
                            ImageView noadsImg = (ImageView) ViewBinder.findChildViewById(rootView, R.id.noads_image);
                            if (noadsImg != null) {

                                id = R.id.noads_text;
                                TextView noadsText = (TextView) ViewBinder.findChildViewById(rootView, R.id.noads_text);
                                if (noadsText != null) {

                                    id = R.id.play_btn;
                                    RelativeLayout playBtn = (RelativeLayout) ViewBinder.findChildViewById(rootView, R.id.play_btn);
                                    if (playBtn != null) {

                                        id = R.id.subs_btn;
                                        RelativeLayout subsBtn = (RelativeLayout) ViewBinder.findChildViewById(rootView, R.id.subs_btn);
                                        if (subsBtn != null) {

                                            id = R.id.subscribe_text;
                                            TextView subsTxt = (TextView) ViewBinder.findChildViewById(rootView, R.id.subscribe_text);
                                            if (subsTxt != null) {

                                                id = R.id.textView3;
                                                TextView textView3 = (TextView) ViewBinder.findChildViewById(rootView, R.id.textView3);
                                                if (textView3 != null) {

                                                    id = R.id.watch_ads_text;
                                                    TextView wtchTxt = (TextView)ViewBinder.findChildViewById(rootView, R.id.watch_ads_text);
                                                    if (wtchTxt != null) {


                                                        // The layout's root must be a ScrollView, or this
                                                        // cast throws ClassCastException.
                                                        this.watchAdsBinding = new WatchAdsBinding((ScrollView)rootView, itemCheckBox, playBtn, subsBtn, subsTxt);
                                                        this.promoCheckBox = itemCheckBox;
                                                        // The play button's handler receives this fragment,
                                                        // the button and 15. The subscribe button's handler
                                                        // receives this fragment and 11.
                                                        playBtn.setOnClickListener(new ViewClickHandler(this, playBtn,(byte)15));

                                                        WatchAdsBinding watchAdsDialogBinding = this.watchAdsBinding;
                                                        watchAdsDialogBinding.getClass();
                                                        RelativeLayout subBtnView = (RelativeLayout) watchAdsDialogBinding.subscribeButton;
                                                        subBtnView.setOnClickListener(new ClickHandler(this,(byte)11));

                                                        // With freeTrial false and a product found, the
                                                        // label is try_for_free. With freeTrial true, or no
                                                        // product, it is subscribe.
                                                        int txtKey = !this.freeTrial && this.freeTrialProduct != null ? R.string.try_for_free : R.string.subscribe;
                                                        watchAdsDialogBinding = this.watchAdsBinding;
                                                        watchAdsDialogBinding.getClass();
                                                        TextView subsTxtView = watchAdsDialogBinding.subscribeText;
                                                        subsTxtView.setText(txtKey);

                                                        watchAdsDialogBinding = this.watchAdsBinding;
                                                        watchAdsDialogBinding.getClass();
                                                        ScrollView rootScrView = watchAdsDialogBinding.root;
                                                        rootScrView.getClass();
                                                        return rootScrView;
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
        }

        // Reached only when a lookup returned null. If Logger2.fail returns, the method returns
        // null.
        String resourceName = rootView.getResources().getResourceName(id);
        Logger2.fail("Missing required view with ID: ".concat(resourceName));
        return null;
    }

    @Override
    public final void onDestroyView() {
        // The binding is dropped before the superclass destroys the view.
        this.watchAdsBinding = null;
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, including returns from the billing or ads screens, before the
        // window is styled.
        BillingLifecycle.Companion.getInstance(requireActivity()).resetBillingClient();

        Dialog dialog = getDialog();
        if(dialog != null) {
            Window window = dialog.getWindow();
            window.getClass();
            // Unlike the basket dialog this one fills the screen. getClass() throws if the dialog
            // has no window.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            window = dialog.getWindow();
            window.getClass();
            // Sets the win_bg background for this dialog; getClass() again throws if there is no
            // window.
            window.setBackgroundDrawableResource(R.drawable.win_bg);
        }
    }
    //endregion;
}
