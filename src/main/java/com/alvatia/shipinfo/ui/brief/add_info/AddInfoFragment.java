/*
 * Shows one list of extra vessel info on top of SecondScreenDataFragment, with the list type
 * carried in the "data_type" argument. onViewCreated starts an InfoLoadTask in the view model's
 * scope on the IO dispatcher, turns loading on and observes the view model's items through a
 * FragmentCallback. loadContent does a refresh: it shows an adapter over an empty grouping, hides
 * the swipe spinner, shows the progress bar and starts the same task with its flag set to true.
 * Tapping an item whose data is a "key=value" pair with "web" in the key opens the value as a
 * link. getDataViewModel must return an AddInfoViewModel, because every use casts it to that type.
 */
package com.alvatia.shipinfo.ui.brief.add_info;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.data_list.SecondScreenDataFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelKt;

import kotlin.NotImplementedError;
import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import unnamed.AddInfoViewModel;
import unnamed.CoroutineBuilders;
import unnamed.DataViewModel;
import unnamed.FragmentCallback;
import unnamed.InfoDataType;
import unnamed.InfoListAdapter;
import unnamed.InfoLoadTask;
import unnamed.SelectionEvent;
import unnamed.SnackType;
import unnamed.SnackbarHost;
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
import unnamed.TaskContexts;
import unnamed.TaskDispatcher;
import unnamed.TaskDispatchers;
import unnamed.TaskLauncher;
import unnamed.TaskScope;
import unnamed.TextMatcher;
import unnamed.TextRegex;
import unnamed.ViewModelScopes;
*/
import unnamed.StringUtils;

public class AddInfoFragment extends SecondScreenDataFragment {

    /**
     * Takes no arguments so the framework can recreate the fragment; a page made this way has no
     * "data_type" argument.
     */
    public AddInfoFragment() {
    }

    /** A page of the given list: the type goes to the data_type argument that createViewModel reads. */
    public AddInfoFragment(InfoDataType type) {
        Bundle arguments = new Bundle();
        arguments.putString("data_type", type.name());
        setArguments(arguments);
    }

    @Override
    public DataViewModel createViewModel() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public final void onDataLoaded() {
        FragmentActivity activity = getActivity();
        // The snack appears only when the hosting activity implements SnackbarHost; otherwise the
        // call does nothing.
        SnackbarHost snackbarHost = activity instanceof SnackbarHost ? (SnackbarHost) activity : null;
        if (snackbarHost != null) {
            snackbarHost.showSnack(R.string.no_info, SnackType.SNACK_TYPE_ERROR);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The base class builds the view first, so progressBar is already set when it is read
        // below.
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        View view = this.progressBar;
        if (view != null) {
            // The bar takes no space until loading shows it again.
            view.setVisibility(View.GONE);
        }
        return onCreateView;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        AddInfoViewModel viewModel = (AddInfoViewModel) getDataViewModel();
        Context context = requireContext();
        long vesselId = getVesselId();
        CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // The task runs on the IO dispatcher inside the view model's scope, so it is tied to the
        // view model's life and not to this view; the first load passes false where a refresh
        // passes true.
        CoroutineBuilders.launch(scope, Dispatchers.getIO(), new InfoLoadTask(viewModel, context, vesselId, false, null, (byte) 0), 2);
        setLoading(true);
        // The list takes no part in nested scrolling with its parents.
        getRecyclerView().setNestedScrollingEnabled(false);
        ((AddInfoViewModel) getDataViewModel()).items.observe(getViewLifecycleOwner(), new FragmentCallback(this, (byte) 1));
    }

    @Override
    public final void loadContent() {
        // Clears the old rows before the reload by giving the list an adapter built from the
        // grouping of an empty event list.
        ArrayList groupItems = SecondScreenDataFragment.groupItems(CollectionsKt.listOf(new SelectionEvent[0]));
        getRecyclerView().setAdapter(new InfoListAdapter(groupItems, (byte) 3));
        stopRefreshing();
        showProgressBar();
        AddInfoViewModel viewModel = (AddInfoViewModel) getDataViewModel();
        Context context = requireContext();
        long vesselId = getVesselId();
        CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        CoroutineBuilders.launch(scope, Dispatchers.getIO(), new InfoLoadTask(viewModel, context, vesselId, true, null, (byte) 0), 2);
    }

    @Override
    public final void onItemSelected(SelectionEvent item) {
        if (item != null) {
            String data = item.data;
            if (data.length() > 0) {
                List parts = new Regex("=").split(data, 2);
                if (StringUtils.contains((CharSequence) CollectionsKt.first(parts), "web", false)) {
                    Intent intent = new Intent("android.intent.action.VIEW",
                            Objects.requireNonNull(Uri.parse((String) CollectionsKt.last(parts))));
                    // getActivity is null once the fragment is detached, and then no intent is
                    // started.
                    Context context = getActivity();
                    if (context != null) {
                        context.startActivity(intent);
                    }
                }
            }
        }
    }
}
