/*
 * Base for data screens inside the vessel-info host. A subclass supplies the DataViewModel through
 * createViewModel, and this class builds a list screen around it with a hidden RecyclerView, a
 * horizontal progress strip, a ports-of-calls button and a central progress bar. onCreate obtains
 * both view models before any view exists, onCreateView binds the views and starts observing the
 * view model's data, and onDestroyView detaches the scroll listener and drops the binding. The
 * getters throw while their field is unset, so they must not be used before onCreateView, or
 * before onCreate for the view model. groupItems turns a flat item list with header markers into
 * header-keyed groups.
 */
package com.alvatia.shipinfo.data_list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.VesselInfoActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import unnamed.ActivityViewModel;
import unnamed.DataGroup;
import unnamed.SelectionEvent;
import unnamed.DataScreenBinding;
import unnamed.DataViewModel;
import unnamed.Logger2;
import unnamed.FragmentCallback;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import unnamed.Checks;
import unnamed.SnackbarHost;
import unnamed.ScrollListener;
import unnamed.ViewBinder;

public abstract class SecondScreenDataFragment extends SecondScreenFragment {

    public RecyclerView recyclerView;

    public ProgressBar horizontalProgress;

    public Button portOfCallsBtn;

    public boolean loadOnStart = true;

    public DataViewModel dataViewModel;

    /**
     * Scoped to the host activity through ViewModelProvider, so fragments in the same activity
     * receive the same instance, unlike dataViewModel, which the subclass creates.
     */
    public ActivityViewModel activityViewModel;

    public DataScreenBinding binding;

    /**
     * Kept so that onDestroyView can remove the exact listener object it added to the list's view
     * tree observer.
     */
    private ScrollListener scrollListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityViewModel = new ViewModelProvider(requireHostActivity()).get(ActivityViewModel.class);
        // Created here rather than in onCreateView because onCreateView observes its data through
        // getDataViewModel, which throws if the field is still null.
        dataViewModel = createViewModel();
    }

    public abstract DataViewModel createViewModel();

    /**
     * Empty hook for subclasses; nothing in this class calls it.
     */
    public void onDataLoaded() {
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        View root = inflater.inflate(R.layout.fragment_second_screen_data, container, false);

        // id follows each lookup, so the error after the chain names the first of the four views
        // that is missing.
        int id = R.id.data_list;
        RecyclerView dataList = (RecyclerView) ViewBinder.findChildViewById(root, id);
        if (dataList != null) {
            id = R.id.hor_progress;
            ProgressBar horProgress = (ProgressBar) ViewBinder.findChildViewById(root, id);
            if (horProgress != null) {
                id = R.id.ports_of_calls_btn;
                Button portsOfCall = (Button) ViewBinder.findChildViewById(root, id);
                if (portsOfCall != null) {
                    id = R.id.progress;
                    ProgressBar progress = (ProgressBar) ViewBinder.findChildViewById(root, id);
                    if (progress != null) {
                        CoordinatorLayout layout = (CoordinatorLayout) root;
                        binding = new DataScreenBinding(layout, dataList, horProgress, portsOfCall, progress, layout, (byte) 2);
                        recyclerView = (RecyclerView) binding.first;
                        getRecyclerView().setVisibility(View.GONE);
                        progressBar = (ProgressBar) binding.fourth;
                        horizontalProgress = (ProgressBar) binding.second;
                        portOfCallsBtn = (Button) binding.third;
                        LinearLayoutManager lm = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
                        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
                        getRecyclerView().setLayoutManager(lm);
                        getRecyclerView().setItemAnimator(itemAnimator);
                        // The observation is bound to the view's lifecycle owner rather than the
                        // fragment's, so it follows this view instance and not the whole fragment.
                        getDataViewModel().data.observe(getViewLifecycleOwner(),
                                new FragmentCallback(SecondScreenDataFragment.this, (byte) 18));
                        scrollListener = new ScrollListener(SecondScreenDataFragment.this, (byte) 1);
                        // The listener is added to the list's view tree observer, which belongs to
                        // the whole view hierarchy, so onDestroyView removes it again.
                        getRecyclerView().getViewTreeObserver().addOnScrollChangedListener(scrollListener);
                        return layout;
                    }
                }
            }
        }
        String missingId = root.getResources().getResourceName(id);
        Logger2.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the superclass has set the host background; onPageResumed is called only when
        // the host implements SnackbarHost, and otherwise nothing more happens.
        FragmentActivity host = getHostActivity();
        SnackbarHost screenActivity = null;
        if (host instanceof SnackbarHost)
            screenActivity = (SnackbarHost) host;
        if (screenActivity != null) {
            screenActivity.onPageResumed();
        }
    }

    @Override
    public final void onDestroyView() {
        // The listener is removed before super.onDestroyView, while recyclerView still refers to
        // the old list; the null checks make this a no-op when no listener was added.
        if (scrollListener != null && recyclerView != null) {
            recyclerView.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
            scrollListener = null;
        }
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This checks for VesselInfoActivity rather than SnackbarHost as onViewCreated does, and
        // it runs on every resume, not once per view.
        FragmentActivity host = getHostActivity();
        VesselInfoActivity activity = null;
        if (host instanceof VesselInfoActivity)
            activity = (VesselInfoActivity) host;
        if (activity != null) {
            activity.onPageResumed();
        }
    }

    /**
     * Empty hook for subclasses to react to a selected item.
     */
    public void onItemSelected(SelectionEvent item) {
    }

    /**
     * Like the other getters below, it returns the field or throws while the field is unset; throw
     * null raises a NullPointerException should the check call return.
     */
    public final DataViewModel getDataViewModel() {
        if (dataViewModel == null) {
            Checks.throwUninitialized("dataViewModel");
            throw null;
        }
        return dataViewModel;
    }

    public final ProgressBar getHorizontalProgress() {
        if (horizontalProgress == null) {
            Checks.throwUninitialized("horizontalProgress");
            throw null;
        }
        return horizontalProgress;
    }

    public final RecyclerView getRecyclerView() {
        if (recyclerView == null) {
            // The name passed to the check here is list, not recyclerView.
            Checks.throwUninitialized("list");
            throw null;
        }
        return recyclerView;
    }

    public final Button getPortOfCallsBtn() {
        if (portOfCallsBtn == null) {
            Checks.throwUninitialized("portOfCallsBtn");
            throw null;
        }
        return portOfCallsBtn;
    }

    /**
     * Clears the list's top margin and hides the horizontal progress. The margin changes only when
     * the list's layout params support margins, but the progress is hidden either way.
     */
    public final void hideProgress() {
        ViewGroup.LayoutParams layoutParams = getRecyclerView().getLayoutParams();
        ViewGroup.MarginLayoutParams marginParams = null;
        if (layoutParams instanceof ViewGroup.MarginLayoutParams)
            marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
        if (marginParams != null) {
            marginParams.topMargin = 0;
            getRecyclerView().setLayoutParams(marginParams);
        }
        getHorizontalProgress().setVisibility(View.GONE);
    }

    /**
     * The counterpart of hideProgress: it gives the list a top margin of 20 (pixels, the unit of
     * MarginLayoutParams) above it and then shows the horizontal progress.
     */
    public final void showProgress() {
        ViewGroup.LayoutParams layoutParams = getRecyclerView().getLayoutParams();
        ViewGroup.MarginLayoutParams marginParams = null;
        if (layoutParams instanceof ViewGroup.MarginLayoutParams)
            marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
        if (marginParams != null) {
            marginParams.topMargin = 20;
            getRecyclerView().setLayoutParams(marginParams);
        }
        getHorizontalProgress().setVisibility(View.VISIBLE);
    }

    // Groups items under the header item preceding them; a default header is added
    // when the list does not start with one.
    public static ArrayList groupItems(List<SelectionEvent> items) {
        ArrayList<DataGroup> list = new ArrayList<>();
        // Empty input returns an empty list; this check also keeps first() below from running on
        // an empty list.
        if (!items.isEmpty()) {
            ArrayList<SelectionEvent> dataList = new ArrayList<>();
            dataList.addAll(items);
            // For input [A, H1, B], the working list becomes [General Info, A, H1, B], which
            // yields the groups (General Info: A) and (H1: B).
            if (!CollectionsKt.first(items).isHeader)
                dataList.add(0, new SelectionEvent("General Info", "", "", "", true));
            ArrayList<SelectionEvent> group = new ArrayList<>();
            SelectionEvent currItem = null;
            for (SelectionEvent item : dataList) {
                if (item.isHeader) {
                    // Each new header closes the previous header's group. The items are copied
                    // with toList before the shared buffer is cleared, so earlier groups keep
                    // their contents, and two headers in a row give the first one an empty list.
                    if (currItem != null) {
                        list.add(new DataGroup(currItem, CollectionsKt.toList(group)));
                        group.clear();
                    }
                    currItem = item;
                } else {
                    group.add(item);
                }
            }
            // The last header's group is added after the loop with the buffer itself rather than a
            // copy.
            if (currItem != null)
                list.add(new DataGroup(currItem, group));
        }
        return list;
    }
}
