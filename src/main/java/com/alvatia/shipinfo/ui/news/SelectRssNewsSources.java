/*
 * A multi-choice dialog that lists the sources passed in its arguments as SOURCES. Each box starts
 * checked unless its source is in BLOCKED. onCreate builds checked with one Boolean per source, in
 * the same order. The dialog's listener writes every tap back into that list. OK goes to a
 * DialogClickHandler that holds this dialog and so can reach checked, sources and newsFragment.
 */
package com.alvatia.shipinfo.ui.news;

import android.app.Dialog;
import android.os.Bundle;

import com.alvatia.shipinfo.ui.user_dialogs.ShipInfoDialog;

import java.util.ArrayList;

import androidx.appcompat.app.AlertDialog;

import kotlin.collections.CollectionsKt;

import unnamed.DialogClickHandler;

public final class SelectRssNewsSources extends ShipInfoDialog {
    public String[] sources;
    public ArrayList blockedSources;
    /**
     * Indexed like sources: checked.get(i) is the state of sources[i].
     */
    public final ArrayList checked = new ArrayList();
    /**
     * Set by NewsFragment right after the dialog is constructed; it is not restored from the
     * arguments.
     */
    public NewsFragment newsFragment;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = this.requireArguments();
        this.sources = args.getStringArray("SOURCES");
        args = this.requireArguments();
        this.blockedSources = args.getStringArrayList("BLOCKED");
        ArrayList blocked;
        // With no SOURCES, checked stays empty and the dialog shows no items.
        if (this.sources != null) {
            for (String s : sources) {

                // A source is checked unless it is in the blocked list; without a list nothing is checked.
                Boolean isChecked;
                if (blockedSources != null) {
                    blocked = blockedSources;
                    isChecked = !blocked.contains(s);
                } else {
                    isChecked = false;
                }

                ArrayList checkedList = this.checked;
                // For example, sources {A, B, C} with B blocked give checked [true, false, true].
                checkedList.add(isChecked);
            }
        }

    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.requireActivity());
        builder.setTitle("Select source");
        String[] items = this.sources;
        if (items != null) {
            // toBooleanArray copies checked only to set the starting state; later taps update the
            // list entry at which, not the copy.
            builder.setMultiChoiceItems((CharSequence[]) items, CollectionsKt.toBooleanArray(this.checked), (dialog, which, isChecked) -> this.checked.set(which, isChecked));
        }

        builder.setNegativeButton(android.R.string.cancel, null);
        builder.setPositiveButton(android.R.string.ok, new DialogClickHandler(5, this));
        AlertDialog dialog = builder.create();
        this.applyDialogStyle(dialog);
        return dialog;
    }

}
