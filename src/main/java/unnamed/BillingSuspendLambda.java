/*
 * Runs one of three coroutine bodies, chosen by kind, against values captured in five untyped
 * fields. Kind 0 checks a Play purchase in two ways, one local and one through the server, then
 * sets ship.enabled and copies the validation log into a result holder. Kind 1 runs a ship search
 * and publishes the result list. Any other kind fetches a user id, stores it on a holder and
 * writes it to shared preferences. invoke always builds a fresh copy through create and runs
 * invokeSuspend on that copy.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class BillingSuspendLambda extends BaseContinuation implements Function2<Object, Object, Object> {
    /**
     * 0 and 1 select their own bodies, and any other value selects the user-id body.
     */
    public final int kind;
    /**
     * What these fields hold depends on kind; for kind 1, activity, purchase and output are the
     * three String search arguments.
     */
    public final Object result, status, activity, purchase, output;

    public BillingSuspendLambda(Object result, Object status, Object activity, Object purchase, Object output, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.result = result;
        this.status = status;
        this.activity = activity;
        this.purchase = purchase;
        this.output = output;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                // Both branches do the same thing: they copy this instance, bind the copy to
                // continuation p2 and run its body at once.
                BillingSuspendLambda create = (BillingSuspendLambda)create((Continuation)p2, (CoroutineScope)p1);
                create.invokeSuspend(unit);
                return unit;
            }
            default: {
                BillingSuspendLambda create = (BillingSuspendLambda)create((Continuation)p2, (CoroutineScope)p1);
                create.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Continuation create(Continuation completion, Object thiz) {
        switch (this.kind) {
            case 0:
                // Each field is cast to its per-kind type, so a value of the wrong type throws
                // ClassCastException here rather than in the body.
                return new BillingSuspendLambda((ShipSource)this.result, (BillingPurchaseVerifier)this.status, (RestorePurchasesFragment)this.activity, (Purchase)this.purchase, (ResultHolder)this.output, completion, 0);
            case 1:
                return new BillingSuspendLambda((VesselSearchViewModel)this.result, (ShipInfoDatabase)this.status, (String)this.activity, (String)this.purchase, (String)this.output, completion, 1);
            default:
                return new BillingSuspendLambda((UserHolder)this.result, (Accumulator)this.status, (String)this.activity, (NickViewModel)this.purchase, (FragmentActivity)this.output, completion, 2);
        }
    }

    @Override
    public final Object invokeSuspend(Object arg) {
        boolean verified = false;
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                Checks.check(arg);
                ShipSource ship = (ShipSource)this.result;
                BillingPurchaseVerifier accounting = (BillingPurchaseVerifier)this.status;
                Context context = ((RestorePurchasesFragment)this.activity).getContext();
                Purchase purchase = (Purchase)this.purchase;
                String purchaseJson = purchase.getOriginalJson();
                // getClass throws NullPointerException if the JSON or the signature is null, so
                // neither can be null once verification starts.
                purchaseJson.getClass();
                String purchaseSignature = purchase.getSignature();
                purchaseSignature.getClass();
                // Each failure breaks out of this block with verified still false, so ship.enabled
                // ends false and validationLog holds the reason.
                verify: {
                    if (context == null) {
                        accounting.validationLog = "Context is null";
                        Log.e("BillingLifecycle-V6", "Context is null");
                        break verify;
                    }
                    try {
                        // The shared instance is built with this context and 6 the first time it
                        // is needed; later calls reuse it.
                        if (QueryBuilder.instance == null) {
                            QueryBuilder.instance = new QueryBuilder(context, 6);
                        }
                        // A schema version below 401 stops verification; for example, 400 logs
                        // "Database is not ready".
                        boolean isValidationBackendReady = QueryBuilder.instance.getDatabase().versionInfo.version >= 401;
                        if (!isValidationBackendReady) {
                            accounting.validationLog = "Database is not ready";
                            Log.e("BillingLifecycle-V6", "Database is not ready");
                            break verify;
                        }
                    }
                    catch (Exception e) {
                        // A null exception message becomes "empty error", so this path never
                        // leaves validationLog null.
                        String message = e.getMessage();
                        if (message == null) {
                            message = "empty error";
                        }
                        accounting.validationLog = message;
                        Log.e("BillingLifecycle-V6", message);
                        break verify;
                    }
                    ServerApiClient apiClient = new ServerApiClient();
                    // Both checks always run. Either one accepts the purchase if it returns
                    // non-null text that validatePurchaseJson accepts in its mode, 1 or 2; for
                    // example, a null local result with a valid server response still sets
                    // accepted to true.
                    String prepared = new Accumulator().accumulate(context, purchaseJson, purchaseSignature);
                    boolean accumulatorValid = prepared != null && accounting.validatePurchaseJson(1, prepared);
                    String response = apiClient.purchase(context, purchaseJson, purchaseSignature);
                    boolean apiValid = response != null && accounting.validatePurchaseJson(2, response);
                    accounting.accepted = accumulatorValid || apiValid;
                    if (accounting.accepted) {
                        // The dump is saved only for accepted purchases, using the purchase time
                        // and the signature.
                        BillingPurchaseVerifier.saveDump(accounting.purchaseTime, context, purchaseSignature);
                    }
                    verified = accounting.accepted;
                }
                ship.enabled = verified;
                ((ResultHolder)this.output).value = accounting.validationLog;
                break;
            }
            case 1:
                Checks.check(arg);
                VesselSearchViewModel shipListTarget = (VesselSearchViewModel)this.result;
                ArrayList result = ((ShipInfoDatabase)this.status).searchShips((String)this.activity,
                        (String)this.purchase, (String)this.output);
                // isLoadingCompleted is set before the list is published, so code that reacts to
                // vessels already sees loading as finished.
                shipListTarget.isLoadingCompleted = true;
                shipListTarget.vessels.setValue(result);
                break;
            default:
                Checks.check(arg);
                // The same id goes both to the holder and to preferences under "AUSER_ID".
                long user_id = ((Accumulator)this.status).fetchUserId((String)this.activity);
                ((UserHolder)this.result).userId = user_id;
                NickViewModel nickViewModel = (NickViewModel)this.purchase;
                Context context = (FragmentActivity)this.output;
                nickViewModel.getClass();
                // Mode 0 is a private preferences file. apply() writes to disk asynchronously, so
                // this body returns before the write is done.
                SharedPreferences preferences = context.getSharedPreferences(PrefsNameProvider.prefsName(context), 0);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putLong("AUSER_ID", user_id);
                editor.apply();
                break;
        }
        return unit;
    }
}
