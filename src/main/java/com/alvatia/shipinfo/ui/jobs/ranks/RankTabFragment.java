/*
 * Builds the rank tab screen: onCreateView inflates fragment_rank_tab, checks that its list and
 * tab strip exist, wraps them in a RankTabBinding and sets up the list's layout manager, animator
 * and tab listener. onViewCreated then gets RankViewModel, fills a JobsAdapter with the model's
 * current items, observes those items for later changes and launches a RankLoadBlock in the
 * model's scope. onViewCreated relies on rankList, which is set only on onCreateView's success
 * path, and onDestroyView clears those view fields again.
 */
package com.alvatia.shipinfo.ui.jobs.ranks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.jobs.vacancies.JobsActivity;
import com.google.android.material.tabs.TabLayout;

import unnamed.RankClickHandler;
import unnamed.RankItem;
import unnamed.RankViewModel;
import unnamed.RankTabSelectedListener;
import unnamed.FragmentCallback;
import unnamed.CoroutineBuilders;
import unnamed.JobsAdapter;
import unnamed.Logger2;
import unnamed.RankTabBinding;
import unnamed.ViewBinder;
import unnamed.RankLoadBlock;
import unnamed.BaseFragment;

public final class RankTabFragment extends BaseFragment {
    /**
     * Holds the bound views from onCreateView's success path and is null before it and after
     * onDestroyView.
     */
    public RankTabBinding binding;

    public TabLayout tabLayout;
    public RecyclerView rankList;

    /**
     * Set in onViewCreated and read through getModel; null until then.
     */
    public RankViewModel model;

    public RankTabFragment() {
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // Inflated with no parent and without attaching, so the fragment manager attaches the
        // returned root to the container itself.
        final View view = inflater.inflate(R.layout.fragment_rank_tab, null, false);
        // missingId always names the view currently being checked, so the report below names the
        // first absent one; for example, if rank_list is found but tabLayout is not, missingId is
        // already R.id.tabLayout when the report runs.
        int missingId = R.id.rank_list;
        final RecyclerView list = (RecyclerView) ViewBinder.findChildViewById(view, R.id.rank_list);
        if (list != null) {
            missingId = R.id.tabLayout;
            final TabLayout tabs = (TabLayout) ViewBinder.findChildViewById(view, R.id.tabLayout);
            if (tabs != null) {
                // The cast requires the layout's root element to be a LinearLayout.
                final LinearLayout root = (LinearLayout) view;
                binding = new RankTabBinding(root, list, tabs);
                tabLayout = binding.tabLayout;
                rankList = binding.rankList;

                // Vertical and not reversed, so the first rank item is drawn at the top.
                final RecyclerView.LayoutManager layoutManager =
                        new LinearLayoutManager(inflater.getContext(), LinearLayoutManager.VERTICAL, false);
                final DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
                rankList.setLayoutManager(layoutManager);
                rankList.setItemAnimator(itemAnimator);

                tabLayout.addOnTabSelectedListener(new RankTabSelectedListener(this));
                return root;
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into its
        // package:type/name form for the message.
        Logger2.throwMissingView("Missing required view with ID: "
                .concat(view.getResources().getResourceName(missingId)));
        // Reached only if the report call returns normally, in which case the fragment gets no
        // view.
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Releases the binding and view fields so the fragment does not keep the destroyed view tree.
        binding = null;
        tabLayout = null;
        rankList = null;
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
        final KClass modelClass = Reflection.getOrCreateKotlinClass(RankViewModel.class);
        final String className = ClassNames.canonicalName(modelClass);
        if (className == null) {
            ViewModelChecks.fail("Local and anonymous classes can not be ViewModels");
            return;
        }
        model = (RankViewModel) provider.get(modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));
*/
        model = new ViewModelProvider(this).get(RankViewModel.class);

        // getValue is null until the LiveData has a value, so an empty array stands in and the
        // adapter never starts with null items.
        final RankItem[] items = (RankItem[]) getModel().items.getValue();

        JobsAdapter adapter = new JobsAdapter((byte) 6);
        adapter.items = items == null ? new RankItem[0] : items;
        adapter.listener = new RankClickHandler(this);
        // rankList comes from onCreateView; this line depends on that method having reached its
        // success path.
        rankList.setAdapter(adapter);

        final LiveData rankItems = getModel().items;
        final LifecycleOwner owner = getViewLifecycleOwner();
        // Tied to the view lifecycle owner, so updates stop once the view is destroyed and a
        // recreated view registers a fresh observer.
        rankItems.observe(owner, new FragmentCallback(this, (byte) 14));

        final RankViewModel rankModel = getModel();
        // Runs in viewModelScope, so the load outlives a recreated view and is cancelled only when
        // the ViewModel is cleared; each onViewCreated starts another load.
        CoroutineBuilders.launch(ViewModelKt.getViewModelScope(rankModel), null,
                new RankLoadBlock(rankModel, null, (byte) 1), 3);
    }

    public final RankViewModel getModel() {
        return model;
    }
}
