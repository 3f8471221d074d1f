package com.alvatia.shipinfo.ui.jobs.crewing;

import android.os.Bundle;
import android.view.View;

import com.alvatia.shipinfo.ui.jobs.GenListFragment;
import com.alvatia.shipinfo.ui.jobs.vacancies.JobsActivity;

import unnamed.ListClickHandler;
import unnamed.CrewItem;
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
import unnamed.CrewViewModel;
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
import unnamed.CrewViewModel;

/**
 * Crew list shown in the shared GenListFragment list. Its view model lives in this fragment's own
 * ViewModelStore, so it is kept across view recreation.
 */
public final class CrewingFragment extends GenListFragment {

    public CrewViewModel crewModel;

    public CrewingFragment() {
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        ((JobsActivity) getActivity()).showFilters(true);

/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
        // Same lookup ViewModelProvider performs for its default key
        final ViewModelStore store = getViewModelStore();
        final ViewModelFactory factory = ViewModelSupport.defaultFactory(this);
        final CreationExtras extras = ViewModelSupport.defaultExtras(this);
        final ViewModelProviderImpl provider = new ViewModelProviderImpl(store, factory, extras);
        final KClass modelClass = Reflection.getOrCreateKotlinClass(CrewViewModel.class);
        final String className = ClassNames.canonicalName(modelClass);
        // A null canonical name means a local or anonymous class. The method then returns before
        // crewModel is set, and crewModel stays null.
        if (className == null) {
            ViewModelChecks.fail("Local and anonymous classes can not be ViewModels");
            return;
        }
        // Prefix plus canonical name is the key ViewModelProvider uses by default, so this gets
        // the same instance as a plain provider lookup for this class.
        crewModel = (CrewViewModel) provider.get(modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));
*/
        crewModel = new ViewModelProvider(this).get(CrewViewModel.class);
        final CrewItem[] crews = (CrewItem[]) crewModel.items.getValue();

        // Items are null before the first load, and the empty array keeps the adapter's data
        // non-null.
        JobsAdapter adapter = new JobsAdapter(crews == null ? new CrewItem[0] : crews, (byte) 2);
        adapter.listener = new ListClickHandler(this, (byte) 7);
        getRecyclerView().setAdapter(adapter);

        final LiveData items = crewModel.items;
        final LifecycleOwner owner = getViewLifecycleOwner();
        // Bound to the view lifecycle, so the observer ends at onDestroyView and a new view does
        // not stack a second one.
        items.observe(owner, new FragmentCallback(this, (byte) 4));

        // Started on every view creation. viewModelScope keeps it running past the view and
        // cancels it only when the view model is cleared.
        CoroutineBuilders.launch(ViewModelKt.getViewModelScope(crewModel), null,
                new DataLoadBlock(crewModel, null, (byte) 0), 3);
    }
}
