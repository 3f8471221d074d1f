/*
 * Base dialog fragment that gives subclasses a common window background and an accent-color show
 * listener. It also drops itself when recreated from saved state.
 */
package com.alvatia.shipinfo.ui.user_dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import com.alvatia.shipinfo.R;

import unnamed.AccentColorListener;

public class ShipInfoDialog extends DialogFragment {

    public final void applyDialogStyle(Dialog dialog) {
        // The getClass() calls fail fast with NullPointerException on a null dialog or window,
        // before any styling is applied.
        dialog.getClass();
        Window window = dialog.getWindow();
        window.getClass();
        window.setBackgroundDrawableResource(R.drawable.dlg_bg);
        final int color = requireContext().getColor(R.color.accent_color);
        dialog.setOnShowListener(new AccentColorListener(color, (byte) 6));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance is dismissed rather than shown again, and the state-loss variant
        // does not fail if the state has already been saved.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }
}
