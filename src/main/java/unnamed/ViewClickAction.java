package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.alvatia.shipinfo.ui.user_dialogs.CorporateDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Kind 1: the assign-account dialog's yes, which opens the account picker as ClickHandler2 kind 1 does.
 * Kind 4: the corporate dialog's submit: the key goes to the licence server's activation
 * (ShipDataLoader case 5, which stores the granted licence), the dialog closes, and the answer (null,
 * or the error) goes to the dialog's listener on the main thread.
 */
public final class ViewClickAction implements View.OnClickListener {
    public final Object target;
    public final byte kind;

    public ViewClickAction(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            new ClickHandler2(1, target).onClick(view);
            return;
        }
        CorporateDialog dialog = (CorporateDialog) target;
        String key = dialog.keyEdit.getText().toString();
        LicenseVerifier verifier = new LicenseVerifier(dialog.requireContext().getApplicationContext(), 0);
        LicenseKeyListener listener = dialog.listener;
        ShipDataLoader activation = new ShipDataLoader((Object) new ApiServerConfig(), key, verifier, null, 5);
        Function2 block = (scope, continuation) -> {
            Object error = activation.invoke(scope, continuation);
            if (listener != null) {
                new Handler(Looper.getMainLooper()).post(() -> listener.onLicenseResult((String) error));
            }
            return Unit.INSTANCE;
        };
        CoroutineBuilders.launch(CoroutineScopes.create(kotlinx.coroutines.Dispatchers.getIO()), null, block, 3);
        dialog.dismiss();
    }
}
