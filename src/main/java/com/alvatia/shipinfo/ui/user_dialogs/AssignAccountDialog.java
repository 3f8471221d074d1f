package com.alvatia.shipinfo.ui.user_dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import unnamed.AccountInfo;
import unnamed.AccountResultCallback;
import unnamed.AssignAccountClick;
import unnamed.DialogClickAction;
import unnamed.ViewClickAction;
import unnamed.g6;
import unnamed.h6;
import unnamed.qe0;
import unnamed.y3;

public final class AssignAccountDialog extends ShipInfoDialog {

    public AccountInfo account;
    public final qe0 assignLauncher;

    public AssignAccountDialog() {
        super();

        y3 contract = new y3((byte) 1);
        // The result launcher is registered in the constructor, before the fragment is attached.
        qe0 assignLauncher0 = (qe0) this.q0(new AccountResultCallback(this, (byte) 0x0), contract);
        this.assignLauncher = assignLauncher0;
    }

    @Override
    public final Dialog C0(
            final Bundle savedInstanceState) {
        g6 dialogBuilder = new g6(t0());
        dialogBuilder.i(com.alvatia.shipinfo.R.string.assign_google_title);
        dialogBuilder.b(com.alvatia.shipinfo.R.string.assign_google);
        dialogBuilder.d(com.alvatia.shipinfo.R.string.no, new AssignAccountClick(this, (byte) 0x0));
        dialogBuilder.g(com.alvatia.shipinfo.R.string.yes, new DialogClickAction((byte) 3));
        dialogBuilder.e(com.alvatia.shipinfo.R.string.later, new AssignAccountClick(this, (byte) 0x1));
        h6 dialog = dialogBuilder.a();
        this.applyDialogStyle(dialog);
        return (Dialog) dialog;
    }

    /**
     * Runs once the dialog exists. The positive button (-1) gets a new view listener only when the
     * dialog is an h6 and the button is found; otherwise it stays as built.
     */
    @Override
    public final void j0() {
        U = true;
        Dialog current = this.z0;
        h6 dialog = (h6)(current instanceof h6 ? current : null);
        if (dialog != null) {
            View positiveBtn = dialog.f(-1);
            if (positiveBtn != null) {
                positiveBtn.setOnClickListener(new ViewClickAction(this, (byte) 0x1));
            }
        }
    }
}
