package com.alvatia.shipinfo.ui.jobs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvatia.shipinfo.R;

import unnamed.BaseFragment;
import unnamed.JobsViewBinding;
import unnamed.LateinitChecks;
import unnamed.ListItemAnimator;
import unnamed.NullGuard;

/**
 * Base fragment whose root view is a vertical RecyclerView from fragment_jobs.
 */
public class GenListFragment extends BaseFragment {
    public RecyclerView recyclerView;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The root is inflated with no parent, so it must be the RecyclerView itself; the cast
        // below depends on that.
        View inflate = layoutInflater.inflate(R.layout.fragment_jobs, null, false);
        if (inflate != null) {
            RecyclerView recyclerView2 = (RecyclerView) inflate;
            new JobsViewBinding(recyclerView2, recyclerView2);
            this.recyclerView = recyclerView2;
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(1);
            ListItemAnimator itemAnimator = new ListItemAnimator();
            // The layout manager and animator are set before returning, so subclasses get a ready
            // list.
            getRecyclerView().setLayoutManager(linearLayoutManager);
            getRecyclerView().setItemAnimator(itemAnimator);
            return recyclerView2;
        }
        NullGuard.reportNull("rootView");
        return null;
    }

    @Override
    public final void c0() {
        this.U = true;
    }

    /**
     * Valid only after onCreateView. The error names "vtList", not the field name.
     */
    public final RecyclerView getRecyclerView() {
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 != null) {
            return recyclerView2;
        }
        LateinitChecks.throwUninitialized("vtList");
        throw null;
    }
}
