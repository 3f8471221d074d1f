/*
 * Vessel-type picker on FilterDialog that filters a string array resource in memory. filterAll and
 * filterByText both rebuild the list from the current searchText through updateList, and tapping a
 * type reports it to the listener when one is set, then closes the dialog.
 */
package com.alvatia.shipinfo.ui.search.filter;

import android.os.Bundle;

import com.alvatia.shipinfo.R;

import java.util.ArrayList;

import unnamed.VesselTypeAdapter;
import unnamed.VesselTypeSelectListener;
import unnamed.StringUtils;

public final class VesselTypeFilterDialog extends FilterDialog {

    public VesselTypeSelectListener callback;

    /**
     * The listener is kept only in a field, not in the arguments.
     */
    public VesselTypeFilterDialog(VesselTypeSelectListener listener) {
        this();

        Bundle args = new Bundle();
        args.putInt(FilterDialog.TITLE_RES, R.string.select_vessel_type);
        args.putInt(FilterDialog.HINT_RES, R.string.filter_vessel_type);
        setArguments(args);

        callback = listener;
    }

    public VesselTypeFilterDialog() {
    }

    @Override
    public final void filterByText() {
        updateList();
    }

    // Shows the vessel types containing the search text, or all of them when it is blank
    public final void updateList() {
        final String[] types = requireContext().getResources().getStringArray(R.array.vessel_types);
        String[] typeList;
        String searchString = searchText.toString();
        // Example: with searchText "tank", only the entries for which StringUtils.contains matches
        // are kept, in array order; a blank query shows the whole array unchanged.
        if (!StringUtils.isBlank(searchString)) {
            ArrayList x = new ArrayList();
            for(String v:types) {
                if (StringUtils.contains(v, searchString, true)) {
                    x.add(v);
                }
            }
            typeList = (String[])x.toArray(new String[0]);
        } else {
            typeList = types;
        }

        // The null check lets a dialog without a listener still close on a tap. Each call installs
        // a new adapter rather than updating the old one.
        VesselTypeAdapter adapter = new VesselTypeAdapter<>(typeList, type -> {
            if (callback != null) {
                callback.onVesselTypeSelected(type);
            }
            dismiss();
        });
        getList().setAdapter(adapter);
    }

    @Override
    public final void filterAll() {
        updateList();
    }

}
