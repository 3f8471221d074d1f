package com.alvatia.shipinfo.ui.jobs;

import android.app.Dialog;
import android.os.Bundle;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.user_dialogs.ShipInfoDialog;

import java.util.ArrayList;

import unnamed.DialogBuilder;
import unnamed.DialogParams;
import unnamed.ItemClickAction;
import unnamed.SimpleAlertDialog;

/**
 * Filter menu. Its entries depend on the COMP and NAT arguments.
 */
public final class FilterDialog extends ShipInfoDialog {
    public int compFilter;
    public int natFilter;

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        DialogBuilder builder = new DialogBuilder(r0());
        ArrayList arrayList = new ArrayList();
        arrayList.add(N(R.string.ranks));
        arrayList.add(N(R.string.fleet_types));
        // Optional entries shift indexes. With both filters above 0 there are 5 items and
        // reset_filter is at 4; with neither there are 3 and reset is at 2. reset_filter is always
        // last.
        if (this.compFilter > 0) {
            arrayList.add(N(R.string.crewing));
        }
        if (this.natFilter > 0) {
            arrayList.add(N(R.string.sel_nat));
        }
        arrayList.add(N(R.string.reset_filter));
        CharSequence[] items = (CharSequence[]) arrayList.toArray(new String[0]);
        ItemClickAction listener = new ItemClickAction(this, (byte) 1);
        DialogParams params = (DialogParams) builder.params;
        params.items = items;
        params.itemClickListener = listener;
        builder.setNegativeButton(android.R.string.cancel, null);
        SimpleAlertDialog dialog = builder.create();
        applyDialogStyle(dialog);
        return dialog;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle bundle2 = this.w;
        // Without arguments, or without the key, both filters stay 0 and their entries are left
        // out.
        this.compFilter = bundle2 != null ? bundle2.getInt("COMP") : 0;
        Bundle bundle3 = this.w;
        this.natFilter = bundle3 != null ? bundle3.getInt("NAT") : 0;
    }
}
