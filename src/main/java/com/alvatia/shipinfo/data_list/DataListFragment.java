/*
 * Inflates the data-list layout, finds its three required child views by ID and exposes them
 * through public fields, so other code can fill the list and drive the progress bar and
 * swipe-to-refresh control. The lookups run in a fixed order and stop at the first missing view.
 * Once all three are found, they are wrapped in a DataListBinding and the list gets a vertical
 * linear layout with default item animations.
 */
package com.alvatia.shipinfo.data_list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvatia.shipinfo.R;

import unnamed.BaseFragment;
import unnamed.DataListBinding;
import unnamed.Logger2;
import androidx.recyclerview.widget.DefaultItemAnimator;
import unnamed.Checks;
import unnamed.ViewBinder;

public class DataListFragment extends BaseFragment {

    public RecyclerView recyclerView;

    public ProgressBar progressBar;

    public SwipeRefreshLayout refreshLayout;

    public DataListBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_datalist, container, false);
        // id is reassigned before each lookup, so when a view is missing it still holds that
        // view's ID and the error below names the first absent view; for example, a missing
        // prog_bar reports that resource name rather than info_view.
        int id = R.id.info_view;
        RecyclerView infoView = (RecyclerView) ViewBinder.findChildViewById(root, id);
        if (infoView != null) {
            id = R.id.prog_bar;
            ProgressBar progressBar = (ProgressBar) ViewBinder.findChildViewById(root, id);
            if (progressBar != null) {
                id = R.id.refreshControl;
                SwipeRefreshLayout refreshControl = (SwipeRefreshLayout) ViewBinder.findChildViewById(root, id);
                if (refreshControl != null) {
                    RelativeLayout layout = (RelativeLayout) root;
                    binding = new DataListBinding(layout, infoView, progressBar, refreshControl);
                    recyclerView = (RecyclerView) binding.first;
                    this.progressBar = (ProgressBar) binding.second;
                    refreshLayout = (SwipeRefreshLayout) binding.third;
                    LinearLayoutManager lm = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
                    DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
                    // getRecyclerView reads the field assigned just above, so at this point it
                    // returns the list instead of throwing.
                    getRecyclerView().setLayoutManager(lm);
                    getRecyclerView().setItemAnimator(itemAnimator);
                    return layout;
                }
            }
        }
        String missingId = root.getResources().getResourceName(id);
        Logger2.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }

    /**
     * Returns the list view, or throws while the field is unset, as it is before onCreateView has
     * assigned it; the trailing throw null raises a NullPointerException should the check call
     * return.
     */
    public final RecyclerView getRecyclerView() {
        if (recyclerView == null) {
            Checks.throwUninitialized("recyclerView");
            throw null;
        }
        return recyclerView;
    }
}
