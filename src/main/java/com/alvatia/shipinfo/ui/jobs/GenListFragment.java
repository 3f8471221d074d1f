/*
 * Shows a plain list whose layout root is itself a RecyclerView. onCreateView inflates it, gives
 * it a linear layout manager and a default item animator, and returns it as the fragment's view.
 * getRecyclerView fails until onCreateView has set the field.
 */
package com.alvatia.shipinfo.ui.jobs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvatia.shipinfo.R;

import unnamed.BaseFragment;
import unnamed.Checks;
import unnamed.JobsViewBinding;
import unnamed.Logger2;

public class GenListFragment extends BaseFragment {
    public RecyclerView recyclerView;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflating with a null parent means the container's layout params are not applied to the
        // root.
        View inflate = layoutInflater.inflate(R.layout.fragment_jobs, null, false);
        if (inflate != null) {
            // The cast relies on fragment_jobs having a RecyclerView as its root view.
            RecyclerView recyclerView2 = (RecyclerView) inflate;
            new JobsViewBinding(recyclerView2, recyclerView2);
            this.recyclerView = recyclerView2;
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(layoutInflater.getContext());
            DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
            getRecyclerView().setLayoutManager(linearLayoutManager);
            getRecyclerView().setItemAnimator(itemAnimator);
            return recyclerView2;
        }
        Logger2.throwNullPointer("rootView");
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    public final RecyclerView getRecyclerView() {
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 != null) {
            return recyclerView2;
        }
        Checks.throwUninitialized("vtList");
        throw null;
    }
}
