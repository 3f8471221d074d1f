/*
 * Builds a dialog with two editable texts, eng_text and ru_text, both filled with the same
 * message. Cancel only closes it. The positive button, labelled Send, goes to a DialogClickHandler
 * that is given this dialog, whose public fields hold engText, ruText, image and callback.
 */
package com.alvatia.shipinfo.ui.news;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.user_dialogs.ShipInfoDialog;

import androidx.appcompat.app.AlertDialog;

/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
import unnamed.AppAlertDialog;
import unnamed.DialogBuilder;
import unnamed.DialogButtonHandler;
import unnamed.DialogParams;
*/
import unnamed.DialogClickHandler;
import unnamed.NewsSendCallback;

public final class NewsSenderDialog extends ShipInfoDialog {
    public final String message;
    public final String image;
    /**
     * image and callback are only stored here; nothing in this class reads them.
     */
    public final NewsSendCallback callback;
    public EditText engText;
    public EditText ruText;

    public NewsSenderDialog(String message, String image, NewsSendCallback callback) {
        super();

        this.message = message;
        this.image = image;
        this.callback = callback;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.requireActivity());
        View contentView = View.inflate(this.requireContext(), R.layout.news_notification, null);
        View viewToBeFound = contentView.findViewById(R.id.eng_text);
        EditText editText = (EditText) viewToBeFound;
        editText.setText(this.message);
        // engText and ruText are assigned only here, so they stay null until onCreateDialog has
        // run.
        this.engText = editText;
        viewToBeFound = contentView.findViewById(R.id.ru_text);
        editText = (EditText) viewToBeFound;
        editText.setText(this.message);
        this.ruText = editText;
        builder.setView(contentView);
        // A null listener makes Cancel simply dismiss the dialog.
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.setPositiveButton("Send", new DialogClickHandler(2, this));
        AlertDialog dialog = builder.create();
        this.applyDialogStyle(dialog);
        return dialog;
    }
}
