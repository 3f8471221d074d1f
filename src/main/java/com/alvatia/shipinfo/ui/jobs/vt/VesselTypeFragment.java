/*
 * Shows vessel types in the inherited recycler view. It turns on back navigation in the host
 * activity, which must be a JobsActivity or the cast fails, and fetches the view model. It then
 * fills an adapter with whatever vesselTypes already holds, observes vesselTypes, and starts a
 * load in the model's coroutine scope.
 */
package com.alvatia.shipinfo.ui.jobs.vt;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;

import com.alvatia.shipinfo.ui.jobs.GenListFragment;
import com.alvatia.shipinfo.ui.jobs.vacancies.JobsActivity;

import unnamed.Checks;
import unnamed.CoroutineBuilders;
import unnamed.FragmentCallback;
import unnamed.ItemClickHandler;
import unnamed.JobsAdapter;
import unnamed.LoadFunction;
import unnamed.ModelLoadTask;
import unnamed.VesselType;
import unnamed.VesselTypeViewModel;

public final class VesselTypeFragment extends GenListFragment {
    public VesselTypeViewModel model;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ((JobsActivity) requireActivity()).setBackEnabled(true);
        {
            // ViewModelProvider's default key, so a recreated view gets the stored model back.
            model = new ViewModelProvider(this).get(VesselTypeViewModel.class);
            VesselType[] types = (VesselType[]) model.vesselTypes.getValue();
            JobsAdapter adapter = new JobsAdapter((byte) 7);
            // A null value before any load becomes an empty array, so the adapter starts with zero
            // rows instead of null items.
            adapter.items = types == null ? new VesselType[0] : types;
            adapter.listener = new ItemClickHandler(this, (byte) 23);
            getRecyclerView().setAdapter(adapter);
            VesselTypeViewModel current = model;
            if (current == null) {
                Checks.uninitialized("model");
                throw null;
            } else {
                // Tied to the view's lifecycle owner, so this observer is dropped when the view is
                // destroyed and re-added for a recreated view.
                current.vesselTypes.observe(getViewLifecycleOwner(), new FragmentCallback(this, (byte) 21));
                current = model;
                if (current != null) {
                    LoadFunction function = new LoadFunction((byte) 1);
                    // Running in viewModelScope lets the load survive view recreation; it is
                    // cancelled only when the model is cleared.
                    CoroutineBuilders.launch(ViewModelKt.getViewModelScope(current), null, new ModelLoadTask(function, current, null, (byte) 19), 3);
                } else {
                    Checks.uninitialized("model");
                    throw null;
                }
            }
        }
    }
}
