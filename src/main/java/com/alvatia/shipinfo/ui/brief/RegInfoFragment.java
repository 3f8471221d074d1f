package com.alvatia.shipinfo.ui.brief;

import com.alvatia.shipinfo.ui.brief.add_info.AddInfoFragment;

import androidx.lifecycle.ViewModelProvider;

import unnamed.DataViewModel;
import unnamed.RegInfoViewModel;

/**
 * Add-info screen backed by RegInfoViewModel. It uses the default factory, so it needs no
 * data_type argument.
 */
public final class RegInfoFragment extends AddInfoFragment {

    @Override
    public final DataViewModel createViewModel() {
        return new ViewModelProvider(this).get(RegInfoViewModel.class);
    }
}
