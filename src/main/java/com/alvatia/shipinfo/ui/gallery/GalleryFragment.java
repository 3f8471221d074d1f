package com.alvatia.shipinfo.ui.gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import unnamed.CoroutineBuilders;
import unnamed.Check;
import unnamed.ClassNameUtil;
import unnamed.Checks;
import unnamed.GalleryAdapter;
import unnamed.GalleryHolder;
import unnamed.GalleryLoader;
import unnamed.KClass;
import unnamed.LifecycleScopes;
import unnamed.Reflection;
import unnamed.RiskBarBinding;
import unnamed.ScheduleFragmentPresenter;
import unnamed.ShipFileWriter;
import unnamed.StoreOwner;
import unnamed.UrlBuilder;
import unnamed.ViewModelStore;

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
    public final ShipFileWriter obtainViewModel() {
        ViewModelStore store = getViewModelStore();
        StoreOwner owner = getViewModelStoreOwner();
        // The key matches the default ViewModelProvider key for this class, so every lookup by
        // class gets the same GalleryAdapter instance.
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
        this.showLoading(true);

        CoroutineBuilders.launch(LifecycleScopes.getScope(getViewLifecycleOwner()), null,
                new GalleryLoader(this, null, 0), 3);
    }

    @Override
    public final void reloadGallery() {
        this.beforeReload();

        GalleryHolder adapter = this.adapter;
        if (adapter == null) {
            Checks.throwUninitialized("adapter");
            throw null;
        }
        // The token is cleared before load(..., true), so the reload starts without a continuation
        // token.
        adapter.pageToken = null;

        this.resetList();
        this.getProgressBar().setProgress(0);

        GalleryHolder adapter1 = this.adapter;
        if (adapter1 == null) {
            Checks.throwUninitialized("adapter");
            throw null;
        }
        // Old items are dropped and the adapter refreshed, so stale entries are not shown while
        // the reload runs.
        adapter1.items.clear();
        adapter1.refresh();

        ((GalleryAdapter)this.getViewModel()).load(this.requireActivity(), this.getRequestKey(), true);
    }
}
