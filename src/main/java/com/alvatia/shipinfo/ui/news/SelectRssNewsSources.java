package com.alvatia.shipinfo.ui.news;

import android.app.Dialog;
import android.os.Bundle;

import com.alvatia.shipinfo.ui.user_dialogs.ShipInfoDialog;

import java.util.ArrayList;

import unnamed.AppAlertDialog;
import unnamed.CollectionConversions;
import unnamed.DialogBuilder;
import unnamed.DialogButtonHandler;
import unnamed.DialogParams;
import unnamed.SourceChoiceListener;

/**
 * Multi-choice list of news sources. checked[i] is the state of sources[i].
 */
public final class SelectRssNewsSources extends ShipInfoDialog {
    public String[] sources;
    public ArrayList blockedSources;
    public final ArrayList checked = new ArrayList();
    public NewsFragment newsFragment;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if the dialog was created without arguments.
        Bundle args = this.requireArguments();
        this.sources = args.getStringArray("SOURCES");
        args = this.requireArguments();
        this.blockedSources = args.getStringArrayList("BLOCKED");
        ArrayList blocked;
        if (this.sources != null) {
            // Example: sources [A, B, C] with blocked [B] gives checked [true, false, true].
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
                // One entry per source, in order, so the two lengths stay equal.
                checkedList.add(isChecked);
            }
        }

    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        DialogBuilder builder = new DialogBuilder(this.requireActivity());
        DialogParams alert = (DialogParams) builder.params;
        alert.title = "Select source";
        String[] items = this.sources;
        if (items != null) {
            // Without sources no items are set, and the dialog shows only its title and buttons.
            builder.setMultiChoiceItems((CharSequence[]) items, CollectionConversions.toBooleanArray(this.checked), new SourceChoiceListener(this));
        }

        builder.setNegativeButton(android.R.string.cancel, null);
        builder.setPositiveButton(android.R.string.ok, new DialogButtonHandler(this, (byte) 5));
        AppAlertDialog dialog = builder.create();
        this.applyDialogStyle(dialog);
        return dialog;
    }

}
