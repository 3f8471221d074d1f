package com.alvatia.shipinfo.ui.settings;

import android.app.Dialog;
import android.os.Bundle;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.user_dialogs.ShipInfoDialog;

import unnamed.InternetCheckListener;
import unnamed.g6;
import unnamed.h6;
import unnamed.mq0;

public final class InternetChkDialog extends ShipInfoDialog {

    public final InternetCheckListener callback;

    public InternetChkDialog(InternetCheckListener callback) {
        this.callback = callback;
    }

    @Override
    public final Dialog C0(Bundle savedInstanceState) {

        g6 builder = new g6(t0());
        builder.b(R.string.internet_check_prompt);
        // The two buttons get the same handler type and differ only in the byte, 0 for yes and 1
        // for no.
        builder.g(R.string.yes, new mq0(this, (byte) 0));
        builder.d(R.string.no,  new mq0(this, (byte)  1));

        h6 dialog = builder.a();
        applyDialogStyle(dialog);

        return dialog;
    }

}
