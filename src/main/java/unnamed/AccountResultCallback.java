package unnamed;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.alvatia.shipinfo.ui.user_dialogs.AssignAccountDialog;

/**
 * The account picker's answer to the assign-account dialog (kind 0), which hid itself for the picker: an account
 * chosen is kept in the dialog's account and the dialog closes; no account shows the dialog again.
 */
public final class AccountResultCallback implements ActivityResultCallback<ActivityResult> {
    public final AssignAccountDialog dialog;
    public final byte kind;

    public AccountResultCallback(AssignAccountDialog dialog, byte kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        Intent data = result.getData();
        String name = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        if (result.getResultCode() == Activity.RESULT_OK && name != null) {
            dialog.account = new AccountInfo(name, data.getStringExtra(AccountManager.KEY_ACCOUNT_TYPE));
            dialog.dismiss();
            return;
        }
        Dialog shown = dialog.getDialog();
        if (shown != null) shown.show();
    }
}
