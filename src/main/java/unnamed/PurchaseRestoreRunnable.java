/*
 * Starts one server check for each purchase held in the billing lifecycle's product data. Each
 * check runs as its own coroutine in the restore fragment's lifecycle scope.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwnerKt;

import com.android.billingclient.api.Purchase;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Kind 5: run a second after the purchases query; each owned purchase is checked with the app's
 * server (ShipImageTask's verifyPurchase), which reports to the restore screen.
 */
public final class PurchaseRestoreRunnable implements Runnable {
    public final BillingLifecycle purchases;
    public final RestorePurchasesFragment fragment;
    public final BillingPurchaseVerifier verifier;
    public final int kind;

    public PurchaseRestoreRunnable(BillingLifecycle purchases, RestorePurchasesFragment fragment, BillingPurchaseVerifier verifier, int kind) {
        this.purchases = purchases;
        this.fragment = fragment;
        this.verifier = verifier;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only the purchases published by the time this runs are checked; ones that arrive later
        // start no task here.
        for (Purchase purchase : purchases.getProductDataSource().getValue()) {
            // Each task gets its own ResultHolder, so checks running at once never share a result
            // slot.
            ShipImageTask task = new ShipImageTask(3, new ShipSource(), verifier, fragment, purchase, new ResultHolder());
            Function2 block = (scope, continuation) -> task.invoke((CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
            // The fragment's lifecycle scope is cancelled when the fragment is destroyed, which
            // stops checks that are still running.
            CoroutineBuilders.launch(LifecycleOwnerKt.getLifecycleScope(fragment), null, block, 3);
        }
    }
}
