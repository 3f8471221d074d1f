/*
 * Shows a news list fed by an activity-scoped ReviewsViewModel and lets the user choose which feed
 * sources to show. onCreate fetches the model. onViewCreated picks one or two columns by
 * orientation, observes the model's reviews for the view's lifetime, loads once and wires
 * swipe-to-refresh to loadNews. Unless the internet_chk preference is off, each load first
 * requires a cellular, Wi-Fi or ethernet network; without one it hides the progress bar and shows
 * an error snackbar. The menu's source item opens SelectRssNewsSources with the model's topics and
 * blockedSources, and prepareReload returns the screen to its loading state.
 */
package com.alvatia.shipinfo.ui.news;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.core.view.MenuProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.data_list.DataListFragment;
import com.alvatia.shipinfo.ui.MainActivity;
import com.alvatia.shipinfo.ui.home.HomeFragment;

import java.util.ArrayList;

/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
import unnamed.ClassNames;
import unnamed.Failures;
import unnamed.FragmentBase;
import unnamed.HostComponentActivity;
import unnamed.Intrinsics;
import unnamed.KotlinClassRef;
import unnamed.KotlinClasses;
import unnamed.LifecycleHolder;
import unnamed.MenuProvider;
import unnamed.ModelExtras;
import unnamed.ModelFactory;
import unnamed.ModelProvider;
import unnamed.ModelProviderDefaults;
import unnamed.ModelStore;
*/
import unnamed.Checks;
import unnamed.NewsListUpdater;
import unnamed.ObserverAdapter;
import unnamed.PrefsNameProvider;
import unnamed.ReviewsViewModel;
import unnamed.SnackType;

public final class NewsFragment extends DataListFragment implements MenuProvider {
    public ReviewsViewModel viewModel;
    /**
     * Sources the user has excluded, passed to the dialog as BLOCKED. The list starts empty but
     * not null, so on the first open every source is checked.
     */
    public final ArrayList blockedSources = new ArrayList<>();

    public NewsFragment() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final FragmentActivity activity = requireActivity();
        // The provider's default key for the class: a lookup by class alone returns the same
        // instance.
        viewModel = new ViewModelProvider(activity).get(ReviewsViewModel.class);
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater inflater) {
        // The getClass calls act only as null checks: a null menu or inflater throws
        // NullPointerException here.
        menu.getClass();
        inflater.getClass();
        inflater.inflate(R.menu.rss_menu, menu);
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem item) {
        item.getClass();
        final Context context = requireContext();
        // Mode 0 is private mode. With internet_chk on (its default), the item works only when the
        // active network has cellular (0), Wi-Fi (1) or ethernet (3) transport; with no
        // ConnectivityManager or no such network, it returns false.
        if (context.getSharedPreferences(PrefsNameProvider.prefsName(context), 0).getBoolean("internet_chk", true)) {
            ConnectivityManager manager;
            Object service = context.getSystemService("connectivity");
            if (service instanceof ConnectivityManager) {
                manager = (ConnectivityManager) service;
            } else {
                manager = null;
            }

            if (manager == null) {
                return false;
            } else {
                NetworkCapabilities nc = manager.getNetworkCapabilities(manager.getActiveNetwork());
                return nc == null || (!nc.hasTransport(0) && !nc.hasTransport(1) && !nc.hasTransport(3)) ? false : R.id.select_source == item.getItemId() && this.showSourceSelection();
            }
        } else {
            // With the network check turned off, the source item opens the dialog directly.
            return R.id.select_source == item.getItemId() && this.showSourceSelection();
        }
    }

    private boolean showSourceSelection() {
        // Unused buffer sized to the source list.
        final String[] sourcesCopy = new String[viewModel.topics.size()];
        // Passing an empty array lets toArray allocate a String[] of the list's own size.
        final String[] sources = (String[]) viewModel.topics.toArray(new String[0]);

        final ArrayList blocked = this.blockedSources;

        sources.getClass();
        blocked.getClass();

        final SelectRssNewsSources dialog = new SelectRssNewsSources();
        final Bundle args = new Bundle();

        args.putStringArray("SOURCES", sources);
        args.putStringArrayList("BLOCKED", blocked);
        dialog.setArguments(args);
        // The fragment reference is set on a field directly; it is not part of the arguments
        // bundle.
        dialog.newsFragment = this;
        dialog.show(getParentFragmentManager(), "");
        // Returns false even after the dialog is shown, so the item is reported as not consumed.
        return false;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Landscape gets a span of 2 columns and any other orientation 1; isList is true only for
        // a single column, and both values go to NewsListUpdater.
        final int span = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 2 : 1;
        final boolean isList = span == 1;

        requireActivity().addMenuProvider(this, this.getViewLifecycleOwner());
        requireActivity().setTitle(R.string.news);

        ReviewsViewModel model = this.viewModel;
        if (model == null) {
            // If throwUninitialized returns, throw null raises a NullPointerException, so this
            // branch never continues.
            Checks.throwUninitialized("model");
            throw null;
        } else {
            MutableLiveData newsData = model.reviews;
            LifecycleOwner owner = this.getViewLifecycleOwner();
            NewsListUpdater updater = new NewsListUpdater(this, span, isList);

            // The observer lives only as long as the view, so a rotation rebuilds it with the new
            // span.
            newsData.observe(owner, new ObserverAdapter(updater, (byte) 13));
            Context context = this.requireContext();
            boolean connected = false;
            // Uses the same network rule as loadNews; when offline, the progress bar is hidden and
            // an error snackbar is shown instead of loading.
            if (context.getSharedPreferences(PrefsNameProvider.prefsName(context), 0).getBoolean("internet_chk", true)) {
                ConnectivityManager manager;
                Object service = context.getSystemService("connectivity");
                if (service instanceof ConnectivityManager) {
                    manager = (ConnectivityManager) service;
                } else {
                    manager = null;
                }

                NetworkCapabilities caps;
                if (manager != null) {
                    if ((caps = manager.getNetworkCapabilities(manager.getActiveNetwork())) != null) {
                        if (caps.hasTransport(0) || caps.hasTransport(1) || caps.hasTransport(3)) {
                            connected = true;
                        }
                    }
                } else {
                    connected = false;
                }

                if (connected) {
                    this.loadNews();
                } else {
                    View progress = this.progressBar;
                    if (progress != null) {
                        progress.setVisibility(View.GONE);
                        MainActivity activity = (MainActivity) this.getHostActivity();
                        if (activity != null) {
                            activity.showSnackbarForResource(
                                    R.string.active_connection,
                                    SnackType.SNACK_TYPE_ERROR, -1);
                        }

                    } else {
                        Checks.throwUninitialized("progressBar");
                        throw null;
                    }
                }
            } else {
                this.loadNews();
            }

            SwipeRefreshLayout refresh = this.refreshLayout;
            if (refresh != null) {
                // Every swipe runs the full loadNews, including the network check.
                refresh.setOnRefreshListener(this::loadNews);
            } else {
                Checks.throwUninitialized("refreshControl");
                throw null;
            }
        }
    }

    /**
     * Hides the swipe spinner and the list, shows the progress bar and asks the model to load for
     * the host activity; results arrive through the reviews observer set in onViewCreated. When
     * the network check fails, it stops after the snackbar and leaves the list as it was.
     */
    public final void loadNews() {
        Context context = this.requireContext();
        if (context.getSharedPreferences(PrefsNameProvider.prefsName(context), 0).getBoolean("internet_chk", true)) {
            ConnectivityManager manager;
            Object service = context.getSystemService("connectivity");
            if (service instanceof ConnectivityManager) {
                manager = (ConnectivityManager) service;
            } else {
                manager = null;
            }

            NetworkCapabilities caps;
            if (manager == null
                    || (caps = manager.getNetworkCapabilities(manager.getActiveNetwork())) == null
                    || !caps.hasTransport(0) && !caps.hasTransport(1) && !caps.hasTransport(3)) {
                View progress = this.progressBar;
                if (progress == null) {
                    Checks.throwUninitialized("progressBar");
                    throw null;
                }
                progress.setVisibility(View.GONE);
                MainActivity activity = (MainActivity) this.getHostActivity();
                if (activity != null) {
                    activity.showSnackbarForResource(
                            R.string.active_connection,
                            SnackType.SNACK_TYPE_ERROR, -1);
                }
                return;
            }
        }

        SwipeRefreshLayout refresh = this.refreshLayout;
        if (refresh == null) {
            Checks.throwUninitialized("refreshControl");
            throw null;
        }
        // The swipe spinner is stopped because the progress bar now shows the loading state.
        refresh.setRefreshing(false);
        this.getRecyclerView().setVisibility(View.GONE);
        View progress = this.progressBar;
        if (progress == null) {
            Checks.throwUninitialized("progressBar");
            throw null;
        }
        progress.setVisibility(View.VISIBLE);
        ReviewsViewModel model = this.viewModel;
        if (model == null) {
            Checks.throwUninitialized("model");
            throw null;
        }
        model.loadFor(this.requireActivity());
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // When this fragment is nested in a HomeFragment, the parent's bottom bar is hidden as
        // this view goes away.
        Fragment parent = this.getParentFragment();
        HomeFragment homeFragment;
        if (parent instanceof HomeFragment) {
            homeFragment = (HomeFragment) parent;
        } else {
            homeFragment = null;
        }

        if (homeFragment != null) {
            homeFragment.getBottomBar().setVisibility(View.GONE);
        }

    }

    /** Hides the list and shows the progress while the feed reloads with the chosen sources. */
    public final void prepareReload() {
        this.refreshLayout.setRefreshing(false);
        this.getRecyclerView().setVisibility(View.GONE);
        this.progressBar.setVisibility(View.VISIBLE);
    }
}
