package unnamed;

import android.view.View;

import com.alvatia.shipinfo.ui.user_dialogs.CorporateDialog;

/**
 * Kind 4: the corporate dialog's submit: the key goes to the licence server's activation
 * (ShipDataLoader case 5, which stores the granted licence), and the dialog closes.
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
        CorporateDialog dialog = (CorporateDialog) target;
        String key = dialog.keyEdit.getText().toString();
        LicenseVerifier verifier = new LicenseVerifier(dialog.requireContext().getApplicationContext(), 0);
        CoroutineBuilders.launch(CoroutineScopes.create(kotlinx.coroutines.Dispatchers.getIO()), null,
                new ShipDataLoader((Object) new ApiServerConfig(), key, verifier, null, 5), 3);
        dialog.dismiss();
    }
}
