package com.alvatia.shipinfo.ui.gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import unnamed.CoroutineBuilders;
import unnamed.Checks;
import unnamed.GalleryAdapter;
import unnamed.GalleryHolder;
import unnamed.GalleryLoader;
import unnamed.ScheduleFragmentPresenter;

/**
 * Grid gallery screen. Items load once the view exists, and reloadGallery starts over from an
 * empty list.
 */
public final class GalleryFragment extends ScheduleFragmentPresenter {
    public final int spanCount = 3;

    @Nullable
    public GalleryHolder adapter;

    public int loadCount;

    @Override
    public final ViewModel createViewModel() {
        // The key matches the default ViewModelProvider key for this class, so every lookup by
        // class gets the same GalleryAdapter instance.
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
        RiskBarBinding provider = UrlBuilder.createProvider(owner, store, owner, getDefaultViewModelCreationExtras());
        KClass modelClass = Reflection.getKClass(GalleryAdapter.class);
        String name = ClassNameUtil.getQualifiedName(modelClass);
        if (name != null) {
            return (ShipFileWriter) provider.get(modelClass,
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name));
        }
        // Reached only when the class has no qualified name, which is the case for local and
        // anonymous classes.
        Check.fail("Local and anonymous classes can not be ViewModels");
        return null;
*/
        return new ViewModelProvider(this).get(GalleryAdapter.class);
    }

    @Override
    public final View onCreateView(@NonNull final LayoutInflater inflater,
                                   final ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Three columns, taken from spanCount.
        this.getRecyclerView().setLayoutManager(new GridLayoutManager(this.requireContext(), this.spanCount));
        this.getRecyclerView().setVisibility(View.VISIBLE);
        this.initList();
        this.initListeners();

        return view;
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The spinner is shown before the loader starts. The scope follows the view lifecycle, so
        // loading stops when the view is destroyed.
        this.showProgress();

        CoroutineBuilders.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), null,
                new GalleryLoader(this, null, 0), 3);
    }

    @Override
    public final void onRefresh() {
        this.resetViews();

        GalleryHolder adapter = this.adapter;
        if (adapter == null) {
            Checks.throwUninitialized("adapter");
            throw null;
        }
        // The token is cleared before load(..., true), so the reload starts without a continuation
        // token.
        adapter.pageToken = null;

        this.showProgress();
        this.loadCount = 0;

        GalleryHolder adapter1 = this.adapter;
        if (adapter1 == null) {
            Checks.throwUninitialized("adapter");
            throw null;
        }
        // Old items are dropped and the adapter refreshed, so stale entries are not shown while
        // the reload runs.
        adapter1.items.clear();
        adapter1.refresh();

        ((GalleryAdapter)this.getViewModel()).load(this.requireActivity(), this.getShipId(), true);
    }

    /** The grid's adapter: the pictures as they arrive. */
    private void initList() {
        this.adapter = new GalleryHolder(this);
        this.getRecyclerView().setAdapter(this.adapter);
    }

    /** Follows the view model: each picture joins the grid; the progress shows while a download runs. */
    private void initListeners() {
        GalleryAdapter model = (GalleryAdapter) this.getViewModel();
        model.bitmap.observe(getViewLifecycleOwner(), bitmap -> {
            this.adapter.items.add(bitmap);
            this.adapter.refresh();
            this.loadCount++;
        });
        model.ready.observe(getViewLifecycleOwner(), running -> {
            if (running) {
                this.showProgress();
            } else {
                this.hideProgress();
                this.emptyView.setVisibility(this.adapter.items.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }
}
