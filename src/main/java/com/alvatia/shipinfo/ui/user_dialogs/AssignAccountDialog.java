/*
 * Asks whether to assign a Google account, offering yes, no and later. The constructor registers
 * an activity-result launcher whose result goes to AccountResultCallback. No and later go to
 * AssignAccountClick with 0 and 1, and onStart swaps the yes button's handler for ViewClickAction.
 */
package com.alvatia.shipinfo.ui.user_dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;

import unnamed.AccountInfo;
import unnamed.AccountResultCallback;
import unnamed.AssignAccountClick;
import unnamed.DialogClickAction;
import unnamed.ViewClickAction;

public final class AssignAccountDialog extends ShipInfoDialog {

    public AccountInfo account;
    public final ActivityResultLauncher assignLauncher;

    /**
     * Registration happens in the constructor because the Activity Result API requires
     * registerForActivityResult to be called before the fragment is created.
     */
    public AssignAccountDialog() {
        super();

        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        ActivityResultLauncher assignLauncher0 = this.registerForActivityResult(contract, new AccountResultCallback(this, (byte) 0x0));
        this.assignLauncher = assignLauncher0;
    }

    @Override
    public final Dialog onCreateDialog(
            final Bundle savedInstanceState) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireContext());
        dialogBuilder.setTitle(com.alvatia.shipinfo.R.string.assign_google_title);
        dialogBuilder.setMessage(com.alvatia.shipinfo.R.string.assign_google);
        dialogBuilder.setNegativeButton(com.alvatia.shipinfo.R.string.no, new AssignAccountClick(this, (byte) 0x0));
        // DialogClickAction(3) is what this button runs only until onStart replaces the button's
        // view listener.
        dialogBuilder.setPositiveButton(com.alvatia.shipinfo.R.string.yes, new DialogClickAction((byte) 3));
        dialogBuilder.setNeutralButton(com.alvatia.shipinfo.R.string.later, new AssignAccountClick(this, (byte) 0x1));
        AlertDialog dialog = dialogBuilder.create();
        this.applyDialogStyle(dialog);
        return (Dialog) dialog;
    }

    /**
     * Runs once the dialog exists. The positive button (-1) gets a new view listener only when the
     * dialog is an AlertDialog and the button is found; otherwise it stays as built.
     */
    @Override
    public final void onStart() {
        super.onStart();
        Dialog current = this.getDialog();
        AlertDialog dialog = (AlertDialog)(current instanceof AlertDialog ? current : null);
        if (dialog != null) {
            View positiveBtn = dialog.getButton(-1);
            if (positiveBtn != null) {
                // Setting the view listener directly bypasses AlertDialog's own button handler, so
                // a tap neither runs DialogClickAction(3) nor dismisses the dialog automatically.
                positiveBtn.setOnClickListener(new ViewClickAction(this, (byte) 0x1));
            }
        }
    }
}
