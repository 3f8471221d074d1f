/*
 * Collects a corporate activation key. onCreateView inflates the layout, verifies that the key
 * field, submit button and two text views exist, and attaches the shared TextInputWatcher to the
 * key field and ViewClickAction to the submit button. onViewCreated then focuses the key field
 * and, when the clipboard holds plain text shaped like a key, pastes it in and empties the
 * clipboard. onStart widens the window, sets its background and keeps the keyboard visible.
 */
package com.alvatia.shipinfo.ui.user_dialogs;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.DialogFragment;

import java.util.regex.Pattern;

import unnamed.LicenseKeyListener;
import unnamed.Logger2;
import unnamed.RootHolder;
import unnamed.TextInputWatcher;
import unnamed.ViewBinder;
import unnamed.ViewClickAction;

public final class CorporateDialog extends DialogFragment {

    /**
     * Receives the entered key; null when the no-argument constructor is used, as it is when the
     * framework recreates the fragment.
     */
    public final LicenseKeyListener listener;
    public final TextInputWatcher textWatcher;
    public boolean formatting;
    public RootHolder binding;
    public boolean keyValid;
    public EditText keyEdit;
    public Button submitButton;

    public CorporateDialog(LicenseKeyListener listener) {
        super();
        this.listener = listener;

        // Created once per dialog and attached to the key field each time onCreateView runs.
        this.textWatcher = new TextInputWatcher(0, this);

    }

    @Override
    public final View onCreateView(
            final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(com.alvatia.shipinfo.R.layout.corporate_lisense, container, false);
        // missingId follows each lookup so the failure message names the first missing view; the
        // two text views are only checked, not kept.
        int missingId = com.alvatia.shipinfo.R.id.activation_key_edit;
        EditText keyEdit0 = (EditText) ViewBinder.findChildViewById(view, com.alvatia.shipinfo.R.id.activation_key_edit);
        if (keyEdit0 != null) {
            missingId = com.alvatia.shipinfo.R.id.submit_button;
            Button submitButton0 = (Button) ViewBinder.findChildViewById(view, com.alvatia.shipinfo.R.id.submit_button);
            if (submitButton0 != null) {
                missingId = com.alvatia.shipinfo.R.id.textView4;
                if ((TextView) ViewBinder.findChildViewById(view, com.alvatia.shipinfo.R.id.textView4) != null) {
                    missingId = com.alvatia.shipinfo.R.id.textView5;
                    if ((TextView) ViewBinder.findChildViewById(view, com.alvatia.shipinfo.R.id.textView5) != null) {
                        RootHolder binding0 = new RootHolder();
                        binding0.root = (LinearLayoutCompat) view;
                        this.binding = binding0;
                        this.keyEdit = keyEdit0;
                        this.submitButton = submitButton0;
                        this.keyEdit.addTextChangedListener(this.textWatcher);
                        this.submitButton.setOnClickListener(new ViewClickAction(this, (byte) 4));
                        LinearLayoutCompat root = (LinearLayoutCompat) this.binding.root;
                        return (View) root;
                    }
                }
            }
        }
        Logger2.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        // Drops the binding before the base class tears the view down.
        this.binding = null;
        super.onDestroyView();
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();

        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Full width and content height, over the dlg_bg background.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            if (window != null) {
                window.setBackgroundDrawableResource(com.alvatia.shipinfo.R.drawable.dlg_bg);
            }

            if (window != null) {
                // The keyboard opens for the key field that receives focus below.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        }

    }

    @Override
    public final void onViewCreated(
            final View view, final Bundle savedInstanceState) {
        // Requires onCreateView to have set keyEdit; the clipboard check runs once per view
        // creation.
        TextView focusTarget = this.keyEdit;
        focusTarget.requestFocus();
        Object systemService = this.requireActivity().getSystemService("clipboard");
        ClipboardManager clipboard = (ClipboardManager)systemService;
        String clipboardText = null;
        if (clipboard.hasPrimaryClip()) {
            ClipDescription description = clipboard.getPrimaryClipDescription();
            if (description != null) {
                if (description.hasMimeType("text/plain")) {
                    ClipData primaryClip = clipboard.getPrimaryClip();
                    CharSequence text = null;
                    if (primaryClip != null) {
                        ClipData.Item item = primaryClip.getItemAt(0);
                        if (item != null) {
                            text = item.getText();
                        }
                    }

                    // String.valueOf on a null text yields "null", which fails the key pattern, so
                    // an empty item leaves the field untouched.
                    clipboardText = String.valueOf(text);
                }
            }
        }

        if (clipboardText != null) {
            // Accepts at least four five-character groups joined by dashes, e.g.
            // ABCDE-12345-FGHIJ-67890; lowercase letters or a shorter key such as ABCDE-12345 do
            // not match.
            Pattern pattern = Pattern.compile("^[A-Z0-9]{5}(-[A-Z0-9)]{5}){3,}$");
            if (pattern.matcher(clipboardText).matches()) {
                TextView keyView = keyEdit;
                keyView.setText((CharSequence) clipboardText);
                // clearPrimaryClip exists from API 28; older versions overwrite the clip with an
                // empty plain-text one instead, so the pasted key is not left on the clipboard
                // either way.
                if (Build.VERSION.SDK_INT >= 28) {
                    clipboard.clearPrimaryClip();
                } else {
                    ClipData emptyClip = ClipData.newPlainText((CharSequence) "", (CharSequence) "");
                    clipboard.setPrimaryClip(emptyClip);
                }
            }
        }
    }

    /**
     * Public no-argument constructor delegating with a null listener.
     */
    public CorporateDialog() {
        this(null);
    }

}
