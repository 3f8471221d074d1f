package com.alvatia.shipinfo.ui.jobs.vt;

import android.os.Bundle;
import android.view.View;

import com.alvatia.shipinfo.ui.jobs.GenListFragment;
import com.alvatia.shipinfo.ui.jobs.vacancies.JobsActivity;

import unnamed.ClassNames;
import unnamed.ClassRef;
import unnamed.ClassRefs;
import unnamed.Coroutines;
import unnamed.Failures;
import unnamed.FragmentCallback;
import unnamed.ItemClickHandler;
import unnamed.ItemsAdapter;
import unnamed.LoadFunction;
import unnamed.ModelDefaults;
import unnamed.ModelExtras;
import unnamed.ModelFactory;
import unnamed.ModelLoadTask;
import unnamed.ModelProvider;
import unnamed.ModelScopes;
import unnamed.ModelStore;
import unnamed.ObserverWrapper;
import unnamed.PropertyChecks;
import unnamed.VesselType;
import unnamed.VesselTypeViewModel;

/**
 * Lists vessel types in the inherited RecyclerView and enables back navigation in the host
 * JobsActivity.
 */
public final class VesselTypeFragment extends GenListFragment {
    public VesselTypeViewModel model;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ((JobsActivity) requireActivity()).setBackEnabled(true);
        ModelStore store = getViewModelStore();
        ModelFactory factory = ModelDefaults.defaultFactory(this);
        ModelExtras extras = ModelDefaults.defaultExtras(this);
        ModelProvider provider = new ModelProvider(store, factory, extras);
        ClassRef modelClass = ClassRefs.of(VesselTypeViewModel.class);
        String key = ClassNames.qualifiedName(modelClass);
        if (key != null) {
            // Same default key as ViewModelProvider.get(Class), so a recreated view gets the
            // stored model back.
            model = (VesselTypeViewModel) provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + key);
            VesselType[] types = (VesselType[]) model.vesselTypes.getValue();
            ItemsAdapter adapter = new ItemsAdapter((byte) 7);
            // Shows the current value at once, or an empty list when none is loaded yet, until the
            // observer delivers data.
            adapter.items = types == null ? new VesselType[0] : types;
            adapter.listener = new ItemClickHandler(this, (byte) 23);
            getRecyclerView().setAdapter(adapter);
            VesselTypeViewModel current = model;
            if (current == null) {
                PropertyChecks.uninitialized("model");
                throw null;
            } else {
                // Observer is tied to the view lifecycle, so it is dropped when the view is
                // destroyed.
                current.vesselTypes.observe(getViewLifecycleOwner(), new ObserverWrapper(new FragmentCallback(this, (byte) 21), (byte) 24));
                current = model;
                if (current != null) {
                    LoadFunction function = new LoadFunction((byte) 1);
                    // The load is launched each time the view is created, even if the model
                    // already holds a value.
                    Coroutines.launch(ModelScopes.scopeOf(current), null, new ModelLoadTask(function, current, null, (byte) 19), 3);
                } else {
                    PropertyChecks.uninitialized("model");
                    throw null;
                }
            }
        } else {
            Failures.illegalArgument("Local and anonymous classes can not be ViewModels");
        }
    }
}
