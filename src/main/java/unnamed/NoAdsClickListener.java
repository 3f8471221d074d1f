package unnamed;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.alvatia.shipinfo.commercial.NoAdsDialog;
import com.alvatia.shipinfo.ui.MainActivity;
import com.android.billingclient.api.ProductDetails;

/** The no-ads dialog's buttons: kind 0 upgrades (the free trial where offered, else the basket); kind 1 closes it. */
public final class NoAdsClickListener implements DialogInterface.OnClickListener, DialogInterface.OnDismissListener {
    public final NoAdsDialog dialog;
    public final int kind;

    public NoAdsClickListener(NoAdsDialog dialog, byte kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        upgrade(dialog, !dialog.freeTrial ? dialog.upgradeProduct : null);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        dialog.dismissAllowingStateLoss();
    }

    /** Starts the store's purchase of the trial product if there is one, else opens the subscription basket. */
    public static void upgrade(DialogFragment offer, ProductDetails trialProduct) {
        FragmentActivity activity = offer.requireActivity();
        if (trialProduct != null) {
            BillingLifecycle.Companion.getInstance(activity).launchBillingFlow(activity, trialProduct, true);
        } else if (activity instanceof MainActivity) {
            ((MainActivity) activity).showBasketDialog();
        }
        offer.dismissAllowingStateLoss();
    }
}
