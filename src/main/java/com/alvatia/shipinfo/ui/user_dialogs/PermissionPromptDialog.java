/*
 * Shows a prompt whose text and icon resource ids travel in the fragment arguments, so they
 * survive recreation, while the click listener is a plain field. onCreateDialog applies the dlg_bg
 * background. onCreateView inflates the layout, checks four views, fills text and icon from the
 * arguments and binds OK and cancel to PromptClickAction with 0 and 1.
 */
package com.alvatia.shipinfo.ui.user_dialogs;

import android.app.Dialog;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import unnamed.Logger2;
import unnamed.PromptClickAction;
import unnamed.ViewBinder;

/**
 * Prompt dialog with a text and an icon taken from its arguments and OK and cancel buttons.
 */
public final class PermissionPromptDialog extends ShipInfoDialog {

    /**
     * Kept only in memory, not in the arguments; a fragment built with the no-argument constructor
     * leaves it null.
     */
    public View.OnClickListener clickListener;
    public PermissionPromptDialog() { super(); }

    public PermissionPromptDialog(
            final int text, final int iconId, final View.OnClickListener onClickCommand) {

            this();
            Bundle bundle = new Bundle();
            bundle.putInt("prompt_text_res", text);
            bundle.putInt("icon_id", iconId);
            this.setArguments(bundle);
            this.clickListener = onClickCommand;

    }

    @Override
    public final Dialog onCreateDialog(
            final Bundle savedInstanceState) {
        // The base class builds the dialog; only its window background is changed here.
        Dialog dialog =  super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(com.alvatia.shipinfo.R.drawable.dlg_bg);
        return dialog;
    }

    @Override
    public final View onCreateView(
            final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(com.alvatia.shipinfo.R.layout.prermission_dialog, container, false);
        // missingId tracks the view being looked up, so the error names the first of the four that
        // is missing.
        int missingId = com.alvatia.shipinfo.R.id.cancelButton;
        Button cancelButton = (Button) ViewBinder.findChildViewById(view, com.alvatia.shipinfo.R.id.cancelButton);
        if (cancelButton != null) {
            missingId = com.alvatia.shipinfo.R.id.dialogIcon;
            ImageView dialogIcon = (ImageView) ViewBinder.findChildViewById(view, com.alvatia.shipinfo.R.id.dialogIcon);
            if (dialogIcon != null) {
                missingId = com.alvatia.shipinfo.R.id.okButton;
                Button okButton = (Button) ViewBinder.findChildViewById(view, com.alvatia.shipinfo.R.id.okButton);
                if (okButton != null) {
                    missingId = com.alvatia.shipinfo.R.id.prompt_text;
                    TextView promptText = (TextView) ViewBinder.findChildViewById(view, com.alvatia.shipinfo.R.id.prompt_text);
                    if (promptText != null) {
                        ConstraintLayout root = (ConstraintLayout) view;
                        BaseBundle args = this.getArguments();
                        // Without arguments both ids fall back to 0.
                        int textRes = args != null ? args.getInt("prompt_text_res") : 0;
                        BaseBundle args1 = this.getArguments();
                        int iconRes = args1 != null ? args1.getInt("icon_id") : 0;
                        promptText.setText(textRes);
                        dialogIcon.setImageResource(iconRes);
                        // API 29 and up justifies the text between words (mode 1,
                        // JUSTIFICATION_MODE_INTER_WORD); older versions center it with gravity
                        // 17, Gravity.CENTER.
                        if (Build.VERSION.SDK_INT >= 29) {
                            promptText.setJustificationMode(1);
                        } else {
                            promptText.setGravity(17);
                        }
                        okButton.setOnClickListener(new PromptClickAction(this, (byte) 0x0));
                        cancelButton.setOnClickListener(new PromptClickAction(this, (byte) 0x1));
                        return (View) root;
                    }
                }
            }
        }
        // Reached only when a lookup failed; returns null after reporting the missing view's
        // resource name.
        Logger2.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }
}
