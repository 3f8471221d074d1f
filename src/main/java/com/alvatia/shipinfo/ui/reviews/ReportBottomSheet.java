/*
 * Shows a bottom sheet for reporting content, with reason radio buttons, a comment field and
 * cancel and send buttons. onCreateView checks that every expected view is in the layout, copies
 * the ones it needs into a ReportSheetBinding, and justifies the title and disclaimer text where
 * the platform supports it. onViewCreated then attaches a text watcher to the comment field and
 * click listeners to both buttons through that binding. The binding is set in onCreateView and
 * cleared in onDestroyView, so it is only valid while the view exists.
 */
package com.alvatia.shipinfo.ui.reviews;

import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.alvatia.shipinfo.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import unnamed.NullErrors;
import unnamed.ReportClickListener;
import unnamed.ReportSheetBinding;
import unnamed.ReportState;
import unnamed.TextChangeWatcher;
import unnamed.ViewFinder;

public final class ReportBottomSheet extends BottomSheetDialogFragment {
    /**
     * Non-null only between onCreateView and onDestroyView; onViewCreated uses it without a null
     * check.
     */
    public ReportSheetBinding binding;
    public ReportState reportState;

    @Override
    public View onCreateView(LayoutInflater inflater,
                   ViewGroup container,
                   Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_report, container, false);
        // Tracks the lookup in progress, so the error below names the first of the eleven required
        // views that is missing.
        int id = R.id.btnCancel;
        MaterialButton btnCancel = (MaterialButton) ViewFinder.find(view, R.id.btnCancel);
        if (btnCancel != null) {
            id = R.id.btnSend;
            MaterialButton btnSend = (MaterialButton) ViewFinder.find(view, R.id.btnSend);
            if (btnSend != null) {
                id = R.id.disclaimer;
                TextView disclaimer = (TextView) ViewFinder.find(view, R.id.disclaimer);
                if (disclaimer != null) {
                    id = R.id.discrimination;
                    // The four reason buttons are only checked for presence; of the reason views,
                    // only their RadioGroup is kept in the binding.
                    if ((MaterialRadioButton) ViewFinder.find(view, R.id.discrimination) != null) {
                        id = R.id.etComment;
                        TextInputEditText etComment = (TextInputEditText) ViewFinder.find(view, R.id.etComment);
                        if (etComment != null) {
                            id = R.id.harassment;
                            if ((MaterialRadioButton) ViewFinder.find(view, R.id.harassment) != null) {
                                id = R.id.personal;
                                if ((MaterialRadioButton) ViewFinder.find(view, R.id.personal) != null) {
                                    id = R.id.radioReasons;
                                    RadioGroup radioReasons = (RadioGroup) ViewFinder.find(view, R.id.radioReasons);
                                    if (radioReasons != null) {
                                        id = R.id.report_title;
                                        TextView reportTitle = (TextView) ViewFinder.find(view, R.id.report_title);
                                        // The title is used only here, to set its justification,
                                        // and is not stored in the binding.
                                        if (reportTitle != null) {
                                            id = R.id.smthg_other;
                                            if ((MaterialRadioButton) ViewFinder.find(view, R.id.smthg_other) != null) {
                                                id = R.id.tilComment;
                                                TextInputLayout tilComment = (TextInputLayout) ViewFinder.find(view,
                                                        R.id.tilComment);
                                                if (tilComment != null) {
                                                    // The layout's top element must be a
                                                    // NestedScrollView, or this cast throws
                                                    // ClassCastException.
                                                    NestedScrollView root = (NestedScrollView) view;
                                                    // The binding is built empty and then filled field
                                                    // by field; it is assigned to the field only after
                                                    // every field is set.
                                                    ReportSheetBinding sheet = new ReportSheetBinding(0);
                                                    sheet.root = root;
                                                    sheet.btnCancel = btnCancel;
                                                    sheet.btnSend = btnSend;
                                                    sheet.disclaimer = disclaimer;
                                                    sheet.etComment = etComment;
                                                    sheet.radioReasons = radioReasons;
                                                    sheet.tilComment = tilComment;
                                                    binding = sheet;
                                                    // setJustificationMode exists only from API 26 (O).
                                                    // On older versions both texts keep their default
                                                    // alignment.
                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                        reportTitle.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
                                                        ((TextView) binding.disclaimer).setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
                                                    }

                                                    return (NestedScrollView) binding.root;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; it raises an error naming the missing ID and
        // returns null.
        NullErrors.raise("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that the sheet does not hold the destroyed views; any use of the binding
        // after this point would hit null.
        binding = null;
    }

    /**
     * Runs after onCreateView has set the binding; the comment field gets a TextChangeWatcher, and
     * the two buttons get the same listener class built with different byte arguments.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ((TextInputEditText) binding.etComment).addTextChangedListener(new TextChangeWatcher(this, (byte)5));
        ((MaterialButton) binding.btnCancel).setOnClickListener(new ReportClickListener(this, (byte)0));
        ((MaterialButton) binding.btnSend).setOnClickListener(new ReportClickListener(this, (byte)1));
    }
}
