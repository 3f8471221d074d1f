/*
 * Builds a non-cancelable alert that announces a reward. The shown number is the stored "REWARD"
 * value plus one, formatted into the got_reward string, and the dialog is styled with
 * applyDialogStyle.
 */
package com.alvatia.shipinfo.commercial;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.user_dialogs.ShipInfoDialog;

import java.util.Arrays;

import unnamed.PrefsNameProvider;

public final class CongratDialog extends ShipInfoDialog {

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.requireActivity());
        builder.setIcon(R.drawable.ic_congrat);
        builder.setCancelable(false);

        Object[] args = new Object[1];
        Context ctx = this.requireContext();
        // With no stored value the default 2 gives 3, and a stored 5 gives 6.
        int reward = ctx.getSharedPreferences(PrefsNameProvider.prefsName(ctx), 0).getInt("REWARD", 2) + 1;
        String msg = this.getString(R.string.got_reward);
        msg.getClass();
        args[0] = reward;
        msg = String.format(msg, Arrays.copyOf(args, 1));

        builder.setTitle(R.string.got_reward_title);
        builder.setMessage(msg);
        // The null listener means OK only closes the dialog.
        builder.setPositiveButton(android.R.string.ok, null);
        AlertDialog dialog = builder.create();
        this.applyDialogStyle(dialog);
        return dialog;
    }
    
}
