/*
 * Builds a non-cancelable alert telling the user that ads are blocked. The message depends on the
 * consent state and shows the minutes left in a two-hour window. The FREE_TRIAL flag and a trial
 * product lookup decide the positive button's label. The positive button and the dismiss event are
 * handled by NoAdsClickListener objects that receive this dialog, and the billing client is reset
 * each time the dialog is built.
 */
package com.alvatia.shipinfo.commercial;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.user_dialogs.ShipInfoDialog;
import com.android.billingclient.api.ProductDetails;

import java.util.Arrays;

import unnamed.AdCount;
import unnamed.AppUtils;
import unnamed.BillingLifecycle;
import unnamed.Checks;
import unnamed.ConsentHelper;
import unnamed.NoAdsClickListener;
import unnamed.PrefsNameProvider;
import unnamed.TrialOffer;

public final class NoAdsDialog extends ShipInfoDialog implements TrialOffer {

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity dlgOwner = this.getActivity();
        if(dlgOwner != null) {
            SharedPreferences storage = dlgOwner.getSharedPreferences(PrefsNameProvider.prefsName(dlgOwner), 0);
            // FREE_TRIAL defaults to true. Only a stored false triggers the trial product lookup,
            // so upgradeProduct stays null otherwise.
            this.freeTrial = storage.getBoolean("FREE_TRIAL", true);
            if(!this.freeTrial) {
                this.upgradeProduct = TrialOffer.findTrialProduct(dlgOwner);
            }

        }

        BillingLifecycle.Companion billingFactory = BillingLifecycle.Companion;
        BillingLifecycle billing = billingFactory.getInstance(this.requireActivity());
        billing.resetBillingClient();
        // consentHelper is assigned here, before the null checks below read it.
        this.consentHelper = new ConsentHelper(requireContext());

        AlertDialog.Builder builder = new AlertDialog.Builder(this.requireActivity());
        builder.setIcon(R.drawable.ic_noads);
        builder.setCancelable(false);

        int msgKey;
        ConsentHelper helper = this.consentHelper;
        if(helper == null) {
            Checks.uninitialized("consentHelper");
            throw null;
        }

        // A missing key reads as 0. Only when the stored value is 1 and canShowAds() is false does
        // the message become cant_show_ads.
        if (PrefsNameProvider.getPreferences(helper.context).getInt("IABTCF_gdprApplies", 0) == 1) {
            helper = this.consentHelper;
            if(helper == null) {
                Checks.uninitialized("consentHelper");
                throw null;
            }

            if(!helper.canShowAds()) {
                msgKey = R.string.cant_show_ads;
            } else {
                msgKey = R.string.adblock_msg;
            }
        } else {
            msgKey = R.string.adblock_msg;
        }

        // Minutes left of the two hour window.
        String msgTxt = this.getString(msgKey);
        msgTxt.getClass();
        Object[] args = new Object[1];
        AdCount adsState = AppUtils.loadAdCount(this.requireContext());
        // Integer arithmetic truncates. A timestamp 30 minutes old gives (7200000 − 1800000) /
        // 1000 / 60 = 90, and once more than two hours have passed the value is negative.
        args[0] = (int) ((7200000L - (System.currentTimeMillis() - adsState.timestamp)) / 1000L / 60L);
        msgTxt = String.format(msgTxt, Arrays.copyOf(args, 1));
        String msgTxt1 = this.getString(R.string.try_later);
        msgTxt1.getClass();
        args = new Object[1];
        // The ad count and the clock are read again, so the two shown figures can differ by one
        // near a minute boundary.
        AdCount laterState = AppUtils.loadAdCount(this.requireContext());
        args[0] = (int) ((7200000L - (System.currentTimeMillis() - laterState.timestamp)) / 1000L / 60L);
        String todayUnlock = String.format(msgTxt1, Arrays.copyOf(args, 1));

        builder.setTitle(R.string.adblock);
        builder.setMessage(msgTxt);
        // try_for_free appears only when FREE_TRIAL is stored as false and a trial product was
        // found. Otherwise the label is upgrade_premium.
        builder.setPositiveButton(!this.freeTrial && this.upgradeProduct != null ? R.string.try_for_free : R.string.upgrade_premium, new NoAdsClickListener(this, (byte)0));
        builder.setOnDismissListener(new NoAdsClickListener(this, (byte)1));
        // The neutral button has no listener, so it only closes the dialog.
        builder.setNeutralButton(todayUnlock, null);
        AlertDialog dialog = builder.create();

        this.applyDialogStyle(dialog);
        return dialog;
    }

    /**
     * Set in onCreateDialog before it is first read. Null is checked there with
     * Checks.uninitialized.
     */
    public ConsentHelper consentHelper;
    public ProductDetails upgradeProduct;
    public boolean freeTrial = true;

}
