package com.alvatia.shipinfo.ui.reviews;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.data_list.DataListFragment;
import com.alvatia.shipinfo.ui.MainActivity;
import com.alvatia.shipinfo.ui.home.HomeFragment;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import unnamed.LastReviewsViewModel;
import unnamed.ObserverAdapter;
import unnamed.PrefsNameProvider;
import unnamed.SnackType;
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
import unnamed.dn5;
import unnamed.dt0;
import unnamed.ek1;
import unnamed.kc2;
import unnamed.lc2;
import unnamed.ms1;
import unnamed.n40;
import unnamed.om;
import unnamed.p1;
import unnamed.t70;
import unnamed.ue1;
*/
import unnamed.LastReviewsUpdater;

public final class LastReviewsFragment extends DataListFragment {
    public LastReviewsViewModel reviewsModel;
    public long userId;
    public long lastRefreshTime = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final SharedPreferences preferences = requireActivity().getSharedPreferences(PrefsNameProvider.prefsName(requireActivity()), Context.MODE_PRIVATE);
        // When the key is absent, userId keeps its field default of 0; the -1 fallback is used
        // only if the key exists.
        if (preferences.contains("AUSER_ID")) userId = preferences.getLong("AUSER_ID", -1);

        // Obtain the view model from the provider under its default key
        ViewModelProvider provider = new ViewModelProvider(this);
        String className = LastReviewsViewModel.class.getName();
        if (className != null) {
            // The key is the fixed prefix plus the class name, so every lookup from this store
            // returns the same model instance.
            reviewsModel = provider.get(LastReviewsViewModel.class);
            // The model gets the user id before any load is requested.
            reviewsModel.userId = userId;
            return;
        }
        unnamed.Logger2.fail("Local and anonymous classes can not be ViewModels");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                    ViewGroup container,
                                    Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        getRecyclerView().setVisibility(View.GONE);
        refreshLayout.setDistanceToTriggerSync(300);
        refreshLayout.setOnRefreshListener(this::refreshReviews);
        return root;
    }

    public final void refreshReviews() {
        Context context = requireContext();
        if (context.getSharedPreferences(PrefsNameProvider.prefsName(context), Context.MODE_PRIVATE).getBoolean("internet_chk", true)) {
            Object service = context.getSystemService(Context.CONNECTIVITY_SERVICE);
            ConnectivityManager connectivityManager =
                    service instanceof ConnectivityManager ? (ConnectivityManager) service : null;
            NetworkCapabilities capabilities;
            // Any null along this chain counts as offline. A connection only counts if it uses a
            // cellular, Wi-Fi or Ethernet transport.
            if (connectivityManager == null || (capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork())) == null || (!capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) && !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)&& !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))) {
                MainActivity activity = (MainActivity) getActivity();
                if (activity != null) {
                    progressBar.setVisibility(View.GONE);
                    activity.showSnackbarForResource(R.string.active_connection, SnackType.SNACK_TYPE_ERROR,
                            -1);
                }
                // The offline path returns before lastRefreshTime is set, so the next j0 call
                // still reloads.
                return;
            }
        }
        reviewsModel.load(requireActivity());
        // Stamped only after a load request is issued. A j0 call within five minutes of this one
        // will not reload again.
        lastRefreshTime = System.currentTimeMillis();
    }

    @Override
    public final void onResume() {
        super.onResume();
        Fragment parent = getParentFragment();
        if (parent instanceof HomeFragment) {
            HomeFragment homeFragment = (HomeFragment) parent;
            if (homeFragment != null)
                homeFragment.getBottomBar().setVisibility(View.GONE);
        }
        // Reload when the last refresh is older than five minutes
        if (System.currentTimeMillis() - lastRefreshTime > 300000) {
            progressBar.setVisibility(View.VISIBLE);
            reviewsModel.load(requireActivity());
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        requireActivity().setTitle(R.string.latest_comments);

        reviewsModel.reviews.observe(getViewLifecycleOwner(), new ObserverAdapter(new LastReviewsUpdater(this, 0), 3));
        reviewsModel.failed.observe(getViewLifecycleOwner(), new ObserverAdapter(new LastReviewsUpdater(this, 1), 3));

        progressBar.setVisibility(View.VISIBLE);
        refreshReviews();

        reviewsModel.status.observe(getViewLifecycleOwner(), c -> {
        });
    }
}
