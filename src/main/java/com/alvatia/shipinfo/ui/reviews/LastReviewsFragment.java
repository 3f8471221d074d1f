/*
 * A fragment that lists the latest reviews for a user id read from shared preferences, with the
 * data held in a LastReviewsViewModel. a0 reads the id and fetches the model, so it must run
 * before b0, o0 and j0, which all use the model. Loads start in three places: on view creation, on
 * the refresh gesture, and on resume when the last refresh is over five minutes old. Only
 * refreshReviews checks connectivity first, and only it updates lastRefreshTime.
 */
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

import unnamed.LastReviewsViewModel;
import unnamed.SnackType;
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

public final class LastReviewsFragment extends DataListFragment {
    public LastReviewsViewModel reviewsModel;
    public long userId;
    /**
     * Starting at 0 means the first j0 always reloads, since the current time minus 0 is far above
     * 300000.
     */
    public long lastRefreshTime = 0;

    @Override
    public final void a0(Bundle savedInstanceState) {
        super.a0(savedInstanceState);
        final SharedPreferences preferences = t0().getSharedPreferences(ue1.b(t0()), Context.MODE_PRIVATE);
        // The -1 default is never used because contains guards the read, so userId stays 0 when
        // the key is missing.
        if (preferences.contains("AUSER_ID")) userId = preferences.getLong("AUSER_ID", -1);

        // Obtain the view model from the provider under its default key
        lc2 store = n();
        kc2 factory = I();
        ms1 provider = t70.f(factory, store, factory, i());
        om modelClass = ek1.a(LastReviewsViewModel.class);
        String className = dn5.l(modelClass);
        // The model key needs a class name, so a null name leaves reviewsModel unset and goes to
        // the error call instead.
        if (className != null) {
            reviewsModel = (LastReviewsViewModel) provider.m(modelClass,
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));
            // The user id is passed to the model before any load is requested.
            reviewsModel.c = userId;
            return;
        }
        p1.f("Local and anonymous classes can not be ViewModels");
    }

    @Override
    public final View b0(LayoutInflater inflater,
                                    ViewGroup container,
                                    Bundle savedInstanceState) {
        View root = super.b0(inflater, container, savedInstanceState);
        B0().setVisibility(View.GONE);
        C0().setDistanceToTriggerSync(300);
        // A pull past the trigger distance goes through refreshReviews, so gesture refreshes get
        // the connectivity check.
        C0().setOnRefreshListener(this::refreshReviews);
        return root;
    }

    public final void refreshReviews() {
        Context context = v0();
        // The check is skipped only when "internet_chk" is stored as false; a missing key counts
        // as true.
        if (context.getSharedPreferences(ue1.b(context), Context.MODE_PRIVATE).getBoolean("internet_chk", true)) {
            Object service = context.getSystemService(Context.CONNECTIVITY_SERVICE);
            ConnectivityManager connectivityManager =
                    service instanceof ConnectivityManager ? (ConnectivityManager) service : null;
            NetworkCapabilities capabilities;
            // The device counts as offline without a manager or capabilities, or when none of
            // cellular, Wi-Fi or ethernet transport is present.
            if (connectivityManager == null || (capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork())) == null || (!capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) && !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)&& !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))) {
                MainActivity activity = (MainActivity) F();
                if (activity != null) {
                    D0();
                    activity.U(R.string.active_connection, SnackType.SNACK_TYPE_ERROR,
                            -1);
                }
                // Returning here leaves lastRefreshTime unchanged, so the next resume still
                // reloads.
                return;
            }
        }
        reviewsModel.e(t0());
        // The time is taken when the load is requested, not when it finishes.
        lastRefreshTime = System.currentTimeMillis();
    }

    @Override
    public final void j0() {
        super.j0();
        if (M instanceof HomeFragment) {
            HomeFragment homeFragment = (HomeFragment) M;
            if (homeFragment != null)
                homeFragment.D0().setVisibility(View.GONE);
        }
        // Reload when the last refresh is older than five minutes
        if (System.currentTimeMillis() - lastRefreshTime > 300000) {
            // For example, a resume 240000 ms after a refresh skips this, but one after 301000 ms
            // reloads without a connectivity check or timestamp update.
            E0();
            reviewsModel.e(t0());
        }
    }

    @Override
    public final void o0(View view, Bundle savedInstanceState) {
        t0().setTitle(R.string.latest_comments);

        reviewsModel.d.e(P(), new n40(new dt0(this, 0), 3));
        reviewsModel.e.e(P(), new n40(new dt0(this, 1), 3));

        E0();
        // The first load goes through refreshReviews, so it gets the connectivity check and sets
        // lastRefreshTime.
        refreshReviews();

        // The observer on b ignores every value it receives.
        reviewsModel.b.e(P(), c -> {
        });
    }
}
