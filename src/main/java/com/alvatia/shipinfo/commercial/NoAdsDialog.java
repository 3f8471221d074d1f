package com.alvatia.shipinfo.commercial;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.user_dialogs.ShipInfoDialog;

import java.util.Arrays;

import unnamed.AdsState;
import unnamed.AdsStateStore;
import unnamed.AppAlertDialog;
import unnamed.AppPreferences;
import unnamed.BillingLifecycle;
import unnamed.Checks;
import unnamed.ConsentHelper;
import unnamed.DialogBuilder;
import unnamed.DialogParams;
import unnamed.HostActivity;
import unnamed.NoAdsClickListener;
import unnamed.SubscriptionProduct;
import unnamed.TrialOffer;

public final class NoAdsDialog extends ShipInfoDialog implements TrialOffer {

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        HostActivity dlgOwner = this.F();
        if(dlgOwner != null) {
            SharedPreferences storage = dlgOwner.getSharedPreferences(AppPreferences.getDefaultName(dlgOwner), 0);
            // FREE_TRIAL defaults to true, and a trial product is looked up only when it is false.
            // Without a host, both fields keep their defaults.
            this.freeTrial = storage.getBoolean("FREE_TRIAL", true);
            if(!this.freeTrial) {
                this.upgradeProduct = TrialOffer.findTrialProduct(dlgOwner);
            }

        }

        BillingLifecycle.Companion billingFactory = BillingLifecycle.Companion;
        BillingLifecycle billing = billingFactory.getInstance(this.r0());
        billing.resetBillingClient();
        this.consentHelper = new ConsentHelper(t0());

        DialogBuilder builder = new DialogBuilder(this.r0());
        DialogParams params = (DialogParams) builder.params;
        params.iconId = R.drawable.ic_noads;
        params.cancelable = false;

        int msgKey;
        ConsentHelper helper = this.consentHelper;
        if(helper == null) {
            Checks.uninitialized("consentHelper");
            throw null;
        }

        // Consent decides the message only when IABTCF_gdprApplies is 1; otherwise adblock_msg is
        // used.
        if (AppPreferences.getDefault(helper.context).getInt("IABTCF_gdprApplies", 0) == 1) {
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
        AdsState adsState = AdsStateStore.read(this.t0());
        // Truncated minutes left from startedAt. Started 30 min ago: (7200000 − 1800000) / 1000 /
        // 60 = 90. Three hours in, the result is −60.
        args[0] = (int) ((7200000L - (System.currentTimeMillis() - adsState.startedAt)) / 1000L / 60L);
        msgTxt = String.format(msgTxt, Arrays.copyOf(args, 1));
        String msgTxt1 = this.getString(R.string.try_later);
        msgTxt1.getClass();
        args = new Object[1];
        // State and clock are read again, so the two messages can differ by a minute at a
        // boundary.
        AdsState laterState = AdsStateStore.read(this.t0());
        args[0] = (int) ((7200000L - (System.currentTimeMillis() - laterState.startedAt)) / 1000L / 60L);
        String todayUnlock = String.format(msgTxt1, Arrays.copyOf(args, 1));

        builder.setTitle(R.string.adblock);
        params.message = msgTxt;
        // The trial label appears only when FREE_TRIAL is false and a trial product was found;
        // otherwise the upgrade label is used.
        builder.setPositiveButton(!this.freeTrial && this.upgradeProduct != null ? R.string.try_for_free : R.string.upgrade_premium, new NoAdsClickListener(this, (byte)0));
        builder.setDismissListener(new NoAdsClickListener(this, (byte)1));
        params.extraButtonText = todayUnlock;
        // The extra button shows the try-later text and has no listener.
        params.extraButtonListener = null;
        AppAlertDialog dialog = builder.create();

        this.applyDialogStyle(dialog);
        return dialog;
    }

    public ConsentHelper consentHelper;
    public SubscriptionProduct upgradeProduct;
    public boolean freeTrial = true;

}
