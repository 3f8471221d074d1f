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
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
        ModelStore store = getViewModelStore();
        ViewModelExtras stateRegistry = ModelDefaults.defaultExtras(this);
        ModelProvider provider = new ModelProvider(store, factory, stateRegistry);
        ClassRef vmClass = ClassRefs.of(ComplianceViewModel.class);
        // The view model is stored under a key built from its qualified class name
        String canonicalName = ClassNames.qualifiedName(vmClass);
        if (canonicalName != null) {
            // A fixed key per class makes repeated lookups in the same store resolve to one view
            // model instance.
            return (DataViewModel) provider.get(vmClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName));
        }
        ArgumentErrors.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
        return null;
*/
        return new ViewModelProvider(this, factory).get(ComplianceViewModel.class);
    }
}
