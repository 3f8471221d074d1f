package com.alvatia.shipinfo.ui.jobs.nats;

import android.os.Bundle;
import android.view.View;

import com.alvatia.shipinfo.ui.jobs.GenListFragment;
import com.alvatia.shipinfo.ui.jobs.vacancies.JobsActivity;

import unnamed.ListClickHandler;
import unnamed.NatItem;
import unnamed.NatViewModel;
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
import unnamed.CreationExtras;
import unnamed.DataLoadBlock;
import unnamed.FragmentCallback;
import unnamed.JobsAdapter;
import unnamed.KClass;
import unnamed.LifecycleOwner;
import unnamed.LiveData;
import unnamed.LiveDataObserver;
import unnamed.ClassNames;
import unnamed.Reflection;
import unnamed.ViewModelChecks;
import unnamed.ViewModelExtensions;
import unnamed.ViewModelFactory;
import unnamed.ViewModelProviderImpl;
import unnamed.ViewModelStore;
import unnamed.CoroutineUtils;
import unnamed.ViewModelSupport;
*/
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;

import unnamed.CoroutineBuilders;
import unnamed.DataLoadBlock;
import unnamed.FragmentCallback;
import unnamed.JobsAdapter;

/**
 * Nationality list shown in the shared GenListFragment list. Its view model is kept in this
 * fragment's store, so it outlives view recreation.
 */
public final class NatFragment extends GenListFragment {

    public NatViewModel natModel;

    public NatFragment() {
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        ((JobsActivity)getActivity()).showFilters(true);

/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
        // Same lookup ViewModelProvider performs for its default key
        final ViewModelStore store = getViewModelStore();
        final ViewModelFactory factory = ViewModelSupport.defaultFactory(this);
        final CreationExtras extras = ViewModelSupport.defaultExtras(this);
        final ViewModelProviderImpl provider = new ViewModelProviderImpl(store, factory, extras);
        final KClass modelClass = Reflection.getOrCreateKotlinClass(NatViewModel.class);
        final String className = ClassNames.canonicalName(modelClass);
        // A null canonical name means a local or anonymous class. Returning here leaves natModel
        // null and skips the adapter setup.
        if (className == null) {
            ViewModelChecks.fail("Local and anonymous classes can not be ViewModels");
            return;
        }
        // The key matches ViewModelProvider's default key, so any default lookup of this class in
        // this store shares the instance.
        natModel = (NatViewModel) provider.get(modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));
*/
        natModel = new ViewModelProvider(this).get(NatViewModel.class);
        final NatItem[] items = (NatItem[]) natModel.items.getValue();

        // Before the first load items is null, and an empty array stands in.
        JobsAdapter adapter = new JobsAdapter(items == null ? new NatItem[0] : items, (byte) 4);
        adapter.listener = new ListClickHandler(this, (byte) 16);
        getRecyclerView().setAdapter(adapter);

        final LiveData natItems = natModel.items;
        final LifecycleOwner owner = getViewLifecycleOwner();
        // The view lifecycle owner detaches this observer when the view is destroyed, so
        // recreating the view does not duplicate it.
        natItems.observe(owner, new FragmentCallback(this, (byte) 11));

        // A load runs on each onViewCreated. It lives in viewModelScope, not the view's lifecycle.
        CoroutineBuilders.launch(ViewModelKt.getViewModelScope(natModel), null,
                new DataLoadBlock(natModel, null, (byte) 6), 3);
    }
}
