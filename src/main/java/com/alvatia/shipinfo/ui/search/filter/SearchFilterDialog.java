package com.alvatia.shipinfo.ui.search.filter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.user_dialogs.ShipInfoDialog;

import java.util.Objects;

import unnamed.FilterMenuAdapter;
import unnamed.FilterMenuItem;
import unnamed.SearchFilterCallback;
import unnamed.c6;
import unnamed.d;
import unnamed.g6;
import unnamed.h6;

public final class SearchFilterDialog extends ShipInfoDialog {

    public SearchFilterDialog() {
    }

    public SearchFilterCallback filterAdapter;

    @Override
    public final Dialog C0(Bundle savedInstanceState) {

        // Labels must be non-null, so a missing string fails with NullPointerException while the
        // dialog is built.
        FilterMenuItem vesselType = new FilterMenuItem(
                Objects.requireNonNull(N(R.string.filter_vessel_type)),
                R.drawable.ic_menu_filter_type
        );
        FilterMenuItem vesselFlag = new FilterMenuItem(
                Objects.requireNonNull(N(R.string.filter_vessel_flag)),
                R.drawable.ic_menu_filter_flag
        );
        FilterMenuItem reset = new FilterMenuItem(
                Objects.requireNonNull(N(R.string.reset_filter)),
                R.drawable.ic_menu_reset
        );

        // Array order sets each entry's on-screen position: vessel type, vessel flag, reset.
        FilterMenuItem[] adapterItems = {vesselType, vesselFlag, reset};

        Context context = t0();

        FilterMenuAdapter filterAdapter = new FilterMenuAdapter(adapterItems, this, context);

        g6 alertDialogBuilder = new g6(r0());
        c6 alertDialog = (c6) alertDialogBuilder.t;
        alertDialog.q = filterAdapter;
        alertDialog.r = new d(this, (byte) 4);
        // Cancel gets no listener of its own.
        alertDialogBuilder.d(android.R.string.cancel, null);
        h6 dialog = alertDialogBuilder.a();
        applyDialogStyle(dialog);
        return (Dialog) dialog;
    }

}
