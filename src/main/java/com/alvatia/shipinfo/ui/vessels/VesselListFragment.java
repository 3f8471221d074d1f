/*
 * Base fragment for vessel lists: subclasses supply the view model, and this class binds its
 * vessels LiveData to a RecyclerView. onCreate gets the database from the shared QueryBuilder and
 * builds the adapter. onCreateView inflates the layout, checks that the filter bar, progress bar
 * and list exist, and caches them. onViewCreated then observes the vessels for the view's
 * lifetime.
 */
package com.alvatia.shipinfo.ui.vessels;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvatia.shipinfo.R;

import java.util.ArrayList;

import unnamed.BaseFragment;
import unnamed.Checks;
import unnamed.FilterBarBinding;
import unnamed.Logger2;
import unnamed.QueryBuilder;
import unnamed.ShipInfoDatabase;
import unnamed.VesselListAdapter;
import unnamed.VesselListBinding;
import unnamed.VesselListListener;
import unnamed.VesselListViewModel;
import unnamed.ViewBinder;

public abstract class VesselListFragment extends BaseFragment {

    public ShipInfoDatabase repository;
    public VesselListBinding binding;
    public ProgressBar progressBar;
    /**
     * The {@link FilterBarBinding}.
     */
    public FilterBarBinding filterBar;
    public VesselListAdapter vesselListAdapter;
    public RecyclerView listView;

    /**
     * Get the vessel list adapter.
     */
    public final VesselListAdapter getVesselListAdapter() {
        // Throws instead of returning null, so callers can use the adapter without checking it;
        // the field is set in onCreate.
        final VesselListAdapter adapter = this.vesselListAdapter;
        if (adapter == null) {
            Checks.throwUninitialized("vesselListAdapter");
            // If throwUninitialized ever returns, throw null still ends the branch with a
            // NullPointerException.
            throw null;
        }
        return adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creates QueryBuilder.instance with this context on first use and reuses it afterwards.
        repository = (QueryBuilder.instance != null ? QueryBuilder.instance : (QueryBuilder.instance = new QueryBuilder(requireContext(), 6))).getDatabase();
        // Created here rather than in onCreateView, so one adapter outlives each view recreation
        // while the fragment lives.
        vesselListAdapter = new VesselListAdapter(new ArrayList<>(), new VesselListListener(this, (byte) 1));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        inflater.getClass();
        // i holds the ID currently being looked up, so the error names the view that is missing;
        // for example, if progBar is absent, i equals R.id.progBar when the lookup fails.
        int i;
        View inflate = inflater.inflate(R.layout.vessel_list_new, parent, false);
        i = R.id.filter_bar;
        View findChildViewById = ViewBinder.findChildViewById(inflate, R.id.filter_bar);
        if (findChildViewById != null) {
            FilterBarBinding bind = FilterBarBinding.bind(findChildViewById);
            i = R.id.progBar;
            ProgressBar pb = (ProgressBar) ViewBinder.findChildViewById(inflate, R.id.progBar);
            if (pb != null) {
                i = R.id.res_list;
                RecyclerView recyclerView = (RecyclerView) ViewBinder.findChildViewById(inflate, R.id.res_list);
                if (recyclerView != null) {
                    ConstraintLayout root = (ConstraintLayout) inflate;
                    this.binding = new VesselListBinding(root, bind, pb, recyclerView);
                    root.getClass();
                    VesselListBinding binding = this.binding;
                    binding.getClass();
                    listView = (RecyclerView) binding.resList;
                    // getListView and getVesselListAdapter throw if their fields are unset, so
                    // listView must be assigned before this line.
                    getListView().setAdapter(getVesselListAdapter());
                    final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                    DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
                    getListView().setLayoutManager(layoutManager);
                    getListView().setItemAnimator(itemAnimator);
                    VesselListBinding binding1 = this.binding;
                    binding1.getClass();
                    progressBar = (ProgressBar) binding1.progBar;
                    VesselListBinding binding2 = this.binding;
                    binding2.getClass();
                    filterBar = (FilterBarBinding) binding2.filterBar;
                    return root;
                }
            }
        }
        // Reached only when one of the three views was not found; getResourceName turns the
        // numeric ID into a readable resource name for the message.
        String missingId = inflate.getResources().getResourceName(i);
        String message;
        message = "Missing required view with ID: ".concat(missingId);
        Logger2.fail(message);
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        // Tied to the view's lifecycle owner, so observation stops when the view is destroyed and
        // a new observer is added for each new view.
        LiveData songs = getViewModel().vessels;
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        VesselListListener listener = new VesselListListener(this, (byte) 0);
        songs.observe(viewLifecycleOwner, listener);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // Drops the references to the destroyed view's bindings; the next onCreateView assigns
        // fresh ones.
        this.filterBar = null;
        this.binding = null;
    }

    /**
     * Get the view model.
     */
    public abstract VesselListViewModel getViewModel();

    /**
     * Uses the same uninitialized check as getVesselListAdapter; listView is set in onCreateView,
     * so calling this earlier throws.
     */
    public final RecyclerView getListView() {
        final RecyclerView listView = this.listView;
        if (listView == null) {
            Checks.throwUninitialized("listView");
            throw null;
        }
        return listView;
    }
}
