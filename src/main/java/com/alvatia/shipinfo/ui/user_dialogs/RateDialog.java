/*
 * Builds the rating prompt as an AlertDialog with yes and no buttons, each handled by a
 * RateClickListener tied to this fragment. It then restyles the window background and gives the
 * accent color to a listener that runs when the dialog is shown.
 */
package com.alvatia.shipinfo.ui.user_dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.alvatia.shipinfo.R;

import unnamed.AccentColorListener;
import unnamed.RateClickListener;

public final class RateDialog extends DialogFragment {

  @Override
  public final Dialog onCreateDialog(Bundle savedInstanceState) {

    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireActivity());
    dialogBuilder.setIcon(R.drawable.emo_im_winking);
    dialogBuilder.setTitle(R.string.rate);
    dialogBuilder.setMessage(R.string.rate_me);
    dialogBuilder.setPositiveButton(R.string.yes, new RateClickListener(this, (byte) 0));
    dialogBuilder.setNegativeButton(R.string.no, new RateClickListener(this, (byte) 1));

    Dialog dialog = dialogBuilder.create();
    Window window = dialog.getWindow();
    // getClass() throws NullPointerException if the dialog has no window, so styling never runs on
    // a null window.
    window.getClass();
    window.setBackgroundDrawableResource(R.drawable.dlg_bg);

    int color = requireContext().getColor(R.color.accent_color);
    dialog.setOnShowListener(new AccentColorListener(color, (byte) 4));

    return dialog;
  }
}
