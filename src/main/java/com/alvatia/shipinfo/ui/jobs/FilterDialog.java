package com.alvatia.shipinfo.ui.jobs;

import android.app.Dialog;
import android.os.Bundle;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.user_dialogs.ShipInfoDialog;

import java.util.ArrayList;

/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
import unnamed.DialogBuilder;
import unnamed.DialogParams;
import unnamed.ItemClickAction;
import unnamed.SimpleAlertDialog;
*/
import androidx.appcompat.app.AlertDialog;

import unnamed.ItemClickAction;

/**
 * Filter menu. Its entries depend on the COMP and NAT arguments.
 */
public final class FilterDialog extends ShipInfoDialog {
    public int compFilter;
    public int natFilter;

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        ArrayList arrayList = new ArrayList();
        arrayList.add(getString(R.string.ranks));
        arrayList.add(getString(R.string.fleet_types));
        // Optional entries shift indexes. With both filters above 0 there are 5 items and
        // reset_filter is at 4; with neither there are 3 and reset is at 2. reset_filter is always
        // last.
        if (this.compFilter > 0) {
            arrayList.add(getString(R.string.crewing));
        }
        if (this.natFilter > 0) {
            arrayList.add(getString(R.string.sel_nat));
        }
        arrayList.add(getString(R.string.reset_filter));
        CharSequence[] items = (CharSequence[]) arrayList.toArray(new String[0]);
        ItemClickAction listener = new ItemClickAction(this, (byte) 1);
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
        DialogParams params = (DialogParams) builder.params;
        params.items = items;
        params.itemClickListener = listener;
*/
        builder.setItems(items, listener);
        builder.setNegativeButton(android.R.string.cancel, null);
        AlertDialog dialog = builder.create();
        applyDialogStyle(dialog);
        return dialog;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle bundle2 = getArguments();
        // Without arguments, or without the key, both filters stay 0 and their entries are left
        // out.
        this.compFilter = bundle2 != null ? bundle2.getInt("COMP") : 0;
        Bundle bundle3 = getArguments();
        this.natFilter = bundle3 != null ? bundle3.getInt("NAT") : 0;
    }
}
