package com.alvatia.shipinfo.ui.news;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.user_dialogs.ShipInfoDialog;

import unnamed.AppAlertDialog;
import unnamed.DialogBuilder;
import unnamed.DialogButtonHandler;
import unnamed.DialogParams;
import unnamed.NewsSendCallback;

/**
 * Two-field edit dialog. "Send" runs the handler with tag 2, and Cancel closes it without one.
 */
public final class NewsSenderDialog extends ShipInfoDialog {
    public final String message;
    public final String title;
    public final NewsSendCallback callback;
    public EditText engText;
    public EditText ruText;

    public NewsSenderDialog(String message, String title, NewsSendCallback callback) {
        super();

        this.message = message;
        this.title = title;
        this.callback = callback;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        DialogBuilder builder = new DialogBuilder(this.requireActivity());
        View contentView = View.inflate(this.requireContext(), R.layout.news_notification, null);
        View viewToBeFound = contentView.findViewById(R.id.eng_text);
        EditText editText = (EditText) viewToBeFound;
        // Both fields start with the same message text.
        editText.setText(this.message);
        // The fields are kept so the text can be read after creation. Each rebuild of the dialog
        // replaces them.
        this.engText = editText;
        viewToBeFound = contentView.findViewById(R.id.ru_text);
        editText = (EditText) viewToBeFound;
        editText.setText(this.message);
        this.ruText = editText;
        ((DialogParams) builder.params).view = contentView;
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.setPositiveButtonText("Send", new DialogButtonHandler(this, (byte) 2));
        AppAlertDialog dialog = builder.create();
        this.applyDialogStyle(dialog);
        return dialog;
    }
}
