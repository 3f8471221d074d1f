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
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
        ModelStore storeProducer = getViewModelStore();
        ModelFactory factory = ModelDefaults.defaultFactory(this);
        ViewModelExtras stateRegistry = ModelDefaults.defaultExtras(this);
        ModelProvider storeFactory = new ModelProvider(storeProducer, factory, stateRegistry);
        ClassRef vmClass = ClassRefs.of(RegInfoViewModel.class);
        // The view model is stored under a key built from its qualified class name
        String canonicalName = ClassNames.qualifiedName(vmClass);
        if (canonicalName != null) {
            // A fixed key per class makes repeated lookups in the same store resolve to one view
            // model instance.
            return (DataViewModel) storeFactory.get(vmClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName));
        }
        ArgumentErrors.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
        return null;
*/
        return new ViewModelProvider(this).get(RegInfoViewModel.class);
    }
}
