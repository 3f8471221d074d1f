package com.alvatia.shipinfo.ui.brief;

import com.alvatia.shipinfo.ui.brief.add_info.AddInfoFragment;

import androidx.lifecycle.ViewModelProvider;

import unnamed.AddInfoViewModelFactory;
import unnamed.ComplianceViewModel;
import unnamed.DataViewModel;
import unnamed.InfoDataType;

/**
 * Add-info screen backed by ComplianceViewModel, built by a factory that receives the InfoDataType
 * named in the arguments.
 */
public final class ComplianceFragment extends AddInfoFragment {

    public ComplianceFragment() {
    }

    public ComplianceFragment(InfoDataType type) {
        super(type);
    }

    @Override
    public final DataViewModel createViewModel() {
        // requireArguments throws when the fragment has no arguments. data_type must hold the name
        // of an InfoDataType value.
        String dataType = requireArguments().getString("data_type");
        InfoDataType inspectType = InfoDataType.valueOf(dataType);
        AddInfoViewModelFactory factory = new AddInfoViewModelFactory(inspectType, (byte) 0);
        return new ViewModelProvider(this, factory).get(ComplianceViewModel.class);
    }
}
