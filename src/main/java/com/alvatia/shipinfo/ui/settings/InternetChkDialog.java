/*
 * Yes/no prompt shown as a styled AlertDialog. Both buttons use InternetCheckAnswer built with
 * this dialog, with byte 0 for yes and 1 for no, and the InternetCheckListener is kept in a final
 * field.
 */
package com.alvatia.shipinfo.ui.settings;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.user_dialogs.ShipInfoDialog;

import unnamed.InternetCheckAnswer;
import unnamed.InternetCheckListener;

public final class InternetChkDialog extends ShipInfoDialog {

    public final InternetCheckListener callback;

    /**
     * The callback can only be supplied through this constructor and is never replaced.
     */
    public InternetChkDialog(InternetCheckListener callback) {
        this.callback = callback;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setMessage(R.string.internet_check_prompt);
        builder.setPositiveButton(R.string.yes, new InternetCheckAnswer(this, (byte) 0));
        builder.setNegativeButton(R.string.no, new InternetCheckAnswer(this, (byte) 1));

        AlertDialog dialog = builder.create();
        applyDialogStyle(dialog);

        return dialog;
    }

}
