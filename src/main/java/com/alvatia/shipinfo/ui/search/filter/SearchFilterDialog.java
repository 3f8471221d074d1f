/*
 * Menu dialog offering three filter actions (vessel type, vessel flag and reset), each a
 * FilterMenuItem with a label and an icon, shown through a FilterMenuAdapter in a styled
 * AlertDialog. A tap passes the item's position to the SearchFilterCallback stored in the field,
 * so the array order fixes the indexes: 0 is type, 1 is flag and 2 is reset. Cancel closes the
 * dialog without a choice.
 */
package com.alvatia.shipinfo.ui.search.filter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.user_dialogs.ShipInfoDialog;

import java.util.Objects;

import unnamed.FilterMenuAdapter;
import unnamed.FilterMenuItem;
import unnamed.SearchFilterCallback;

public final class SearchFilterDialog extends ShipInfoDialog {

    public SearchFilterDialog() {
    }

    /**
     * Never assigned in this class; it must be set by the creator before a menu item is tapped.
     */
    public SearchFilterCallback filterAdapter;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {

        FilterMenuItem vesselType = new FilterMenuItem(
                Objects.requireNonNull(getString(R.string.filter_vessel_type)),
                R.drawable.ic_menu_filter_type
        );
        FilterMenuItem vesselFlag = new FilterMenuItem(
                Objects.requireNonNull(getString(R.string.filter_vessel_flag)),
                R.drawable.ic_menu_filter_flag
        );
        FilterMenuItem reset = new FilterMenuItem(
                Objects.requireNonNull(getString(R.string.reset_filter)),
                R.drawable.ic_menu_reset
        );

        FilterMenuItem[] adapterItems = {vesselType, vesselFlag, reset};

        Context context = requireContext();

        FilterMenuAdapter filterAdapter = new FilterMenuAdapter(adapterItems, this, context);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(requireActivity());
        // this.filterAdapter is the callback field, not the local FilterMenuAdapter that shadows
        // its name.
        alertDialogBuilder.setAdapter(filterAdapter, (dialogInterface, which) -> this.filterAdapter.onFilterSelected(which));
        alertDialogBuilder.setNegativeButton(android.R.string.cancel, null);
        AlertDialog dialog = alertDialogBuilder.create();
        applyDialogStyle(dialog);
        return (Dialog) dialog;
    }

}
