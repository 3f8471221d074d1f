/*
 * Shows the latest comments in two modes, reviews and chat, switched by buttons whose tags are
 * "rev" and "flood". onCreate reads the stored user ID, gets the view model and decides premium
 * status by checking a stored license against a digest of the device's Android ID. onCreateView
 * binds the views. onViewCreated observes the view model's reviews, chat, updates and events,
 * attaches swipe handling and calls refreshData. Unless the "internet_chk" preference is false,
 * refreshData first checks connectivity and then launches two LoadReviewsTask coroutines.
 * clearLastReviews removes the stored last reviews and cancels their notifications.
 */
package com.alvatia.shipinfo.ui.reviews;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.MainActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.snackbar.Snackbar;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Objects;

import unnamed.Errors;
import unnamed.BaseFragment;
import unnamed.ChatFeedAdapter;
import unnamed.Coroutines;
import unnamed.DeferredAction;
import unnamed.EventCallback;
import unnamed.FeedAdapter;
import unnamed.CommonUtils;
import unnamed.LastInfoBinding;
import unnamed.LastReviewViewModel;
import unnamed.License;
import unnamed.LicenseParser;
import unnamed.ListItemAnimator;
import unnamed.LoadReviewsTask;
import unnamed.ViewModelScopes;
import unnamed.NullErrors;
import unnamed.ObserverAdapter;
import unnamed.Prefs;
import unnamed.RefreshHandler;
import unnamed.ReviewFeedAdapter;
import unnamed.ReviewsMode;
import unnamed.ReviewObserver;
import unnamed.SnackType;
import unnamed.Decoder;
import unnamed.SwipeCallback;
import unnamed.SwipeHelper;
import unnamed.ValueRef;
import unnamed.ViewFinder;

public final class LastReviewFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Replaced in onCreate by the R.string.lng resource, so the current locale's resources decide
     * the language passed to the load tasks.
     */
    public String language = "en";
    public LastReviewViewModel viewModel;
    /**
     * Starts in review mode; onClick switches it when a tab button is pressed.
     */
    public ReviewsMode mode = ReviewsMode.MODE_REVIEW;
    /**
     * True only when a decoded license is valid for this device and its level is exactly 2.
     */
    public boolean isPremium;
    /**
     * Stays 0 when "AUSER_ID" is absent; refreshData casts it to int, which keeps only the low 32
     * bits.
     */
    public long userId;
    public ReviewFeedAdapter reviewsTab;
    public ChatFeedAdapter floodTab;
    public LastInfoBinding binding;
    public RecyclerView latestList;
    public ProgressBar progressBar;
    public SwipeRefreshLayout refreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The whole body is wrapped so that checked exceptions, such as NoSuchAlgorithmException
        // from MessageDigest.getInstance, escape through rethrowUnchecked unchanged.
        try {
            super.onCreate(savedInstanceState);
            Context context = requireActivity();
            SharedPreferences pref = context.getSharedPreferences(Prefs.fileName(context), Context.MODE_PRIVATE);
            // The -1 default is never used, because the key's presence is checked first.
            if (pref.contains("AUSER_ID"))
                userId = pref.getLong("AUSER_ID", -1);

            // The view model is looked up in the store under a key built from its class name.
            ViewModelProvider provider = new ViewModelProvider(this);
            Class<LastReviewViewModel> modelClass = LastReviewViewModel.class;
            String modelName = modelClass.getName();
            if (modelName == null) {
                Errors.illegalArgument("Local and anonymous classes can not be ViewModels");
                return;
            }
            viewModel = provider.get(modelClass);

            context = requireContext();
            pref = context.getSharedPreferences(Prefs.fileName(context), Context.MODE_PRIVATE);
            // Decodes the stored "CL" preference into license text.
            Decoder hlp = new Decoder((byte) 6);
            String uid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            MessageDigest md = MessageDigest.getInstance("MD5");
            // The raw Android ID is replaced by its MD5 digest, joined into one string with an
            // empty separator by the CommonUtils helpers; the license is checked against this
            // string.
            uid = CommonUtils.asString(CommonUtils.joinToString(CommonUtils.digest(StandardCharsets.UTF_8, uid, StandardCharsets.UTF_8, md), "", 30));
            License license = null;
            String key = pref.getString("CL", null);
            // A missing "CL" key, a value that will not decode, or a parse failure all leave
            // license null; a parse failure is logged under "License" instead of failing onCreate.
            if (key != null) {
                String lc = hlp.decode(key);
                if (lc != null) {
                    try {
                        license = LicenseParser.parse(lc);
                    } catch (Exception ex) {
                        CommonUtils.logException(ex, "License");
                    }
                }
            }
            // Example: a license valid for this device with level 2 gives l = 2 and isPremium
            // true; level 1, a license for another device, or no license leaves isPremium false.
            int l = -1;
            if (license != null) {
                if (license.isValidFor(uid)) l = license.level;
            }
            isPremium = l == 2;
            String lng = getString(R.string.lng);
            language = lng;
        } catch (Throwable thrown) {
            // rethrowUnchecked always throws, so this throw is never reached; it is there only so
            // that the compiler sees the catch block end.
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vessel_last_info, container, false);
        // Tracks the lookup in progress, so the error below names the first of the six required
        // views that is missing.
        int id = R.id.btnFlood;
        MaterialButton btnFlood = (MaterialButton) ViewFinder.find(view, R.id.btnFlood);
        if (btnFlood != null) {
            id = R.id.btnReviews;
            MaterialButton btnReviews = (MaterialButton) ViewFinder.find(view, R.id.btnReviews);
            if (btnReviews != null) {
                id = R.id.latest_list;
                RecyclerView list = (RecyclerView) ViewFinder.find(view, R.id.latest_list);
                if (list != null) {
                    id = R.id.prog_bar;
                    ProgressBar bar = (ProgressBar) ViewFinder.find(view, R.id.prog_bar);
                    if (bar != null) {
                        id = R.id.refreshControl;
                        SwipeRefreshLayout refresh = (SwipeRefreshLayout) ViewFinder.find(view, R.id.refreshControl);
                        if (refresh != null) {
                            id = R.id.toggleTabs;
                            // The toggle group is only checked for presence and is not kept.
                            if ((MaterialButtonToggleGroup) ViewFinder.find(view, R.id.toggleTabs) != null) {
                                ConstraintLayout root = (ConstraintLayout) view;
                                binding = new LastInfoBinding(root, btnFlood, btnReviews, list, bar, refresh, (byte) 3);

                                latestList = binding.latestList;
                                progressBar = binding.progBar;
                                refreshLayout = binding.refreshControl;
                                ListItemAnimator anim = new ListItemAnimator();
                                LinearLayoutManager lm = new LinearLayoutManager(requireContext());

                                latestList.setLayoutManager(lm);
                                latestList.setItemAnimator(anim);
                                // The list starts hidden.
                                latestList.setVisibility(View.GONE);

                                // setDistanceToTriggerSync takes a distance in pixels, so a pull
                                // of 300 pixels is needed to start a refresh.
                                refreshLayout.setDistanceToTriggerSync(300);
                                refreshLayout.setOnRefreshListener(new RefreshHandler(this, (byte) 12));

                                // Both buttons go to onClick, which tells them apart by their view
                                // tags.
                                binding.btnReviews.setOnClickListener(this);
                                binding.btnFlood.setOnClickListener(this);

                                return root;
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; it raises an error naming the missing ID.
        NullErrors.raise("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        requireActivity().setTitle(R.string.latest_comments);

        // Each of the three live data streams gets its own ReviewObserver built with this
        // fragment, differing only in the byte argument, and all are tied to the view's lifecycle.
        viewModel.reviews.observe(getViewLifecycleOwner(), new ObserverAdapter(new ReviewObserver(LastReviewFragment.this, (byte)2), (byte)3));
        viewModel.chat.observe(getViewLifecycleOwner(), new ObserverAdapter(new ReviewObserver(LastReviewFragment.this, (byte)1), (byte)3));
        viewModel.updates.observe(getViewLifecycleOwner(), new ObserverAdapter(new ReviewObserver(LastReviewFragment.this, (byte)0), (byte)3));

        FragmentActivity activity = requireActivity();

        new SwipeHelper(new SwipeCallback(this, activity, (byte)0)).attachToRecyclerView(latestList);

        // The progress bar is shown before loading starts; on the offline path refreshData hides
        // it again.
        progressBar.setVisibility(View.VISIBLE);

        refreshData();

        viewModel.events.observe(getViewLifecycleOwner(), new ObserverAdapter(new EventCallback((byte)10), (byte)3));
    }

    public void refreshData() {
        Context context = requireContext();
        SharedPreferences pref = context.getSharedPreferences(Prefs.fileName(context), Context.MODE_PRIVATE);
        // Defaults to true, so the connectivity check runs unless the preference was set to false.
        boolean chkInternet = pref.getBoolean("internet_chk", true);

        if (chkInternet) {
            Object service = context.getSystemService(Context.CONNECTIVITY_SERVICE);
            ConnectivityManager manager = service instanceof ConnectivityManager ? (ConnectivityManager) service : null;
            NetworkCapabilities capabilities;
            // Offline unless the active network uses cellular, wifi or ethernet transport.
            if (manager == null
                    || (capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork())) == null
                    || !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    && !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    && !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                // When offline, the progress bar is hidden and an error snackbar is shown only if
                // there is an activity; in both cases the method returns without launching any
                // load.
                MainActivity activity = (MainActivity) getActivity();
                if (activity != null) {
                    progressBar.setVisibility(View.GONE);
                    activity.showSnackbarForResource(R.string.active_connection, SnackType.SNACK_TYPE_ERROR, Snackbar.LENGTH_SHORT);
                }
                return;
            }
        }
        // Two tasks are launched on the view model's scope with the same language, user ID and
        // premium flag; the first also takes a new ValueRef and the second a new empty ArrayList.
        Coroutines.launch(ViewModelScopes.scopeOf(viewModel), null,
                new LoadReviewsTask(viewModel, language, new ValueRef(), (int) userId, isPremium, null), 3);
        Coroutines.launch(ViewModelScopes.scopeOf(viewModel), null,
                new LoadReviewsTask(viewModel, language, (int) userId, isPremium, new ArrayList<>(), null), 3);
        System.currentTimeMillis();
    }

    @Override
    public void onClick(View view) {
        // Objects.equals also handles a null tag: then neither branch runs and the mode does not
        // change.
        Object tag = view.getTag();
        if (Objects.equals(tag, "rev")) {
            mode = ReviewsMode.MODE_REVIEW;
            // The list fades only when the matching adapter is non-null.
            if (reviewsTab != null)
                fadeOutList(reviewsTab);
        } else if (Objects.equals(tag, "flood")) {
            mode = ReviewsMode.MODE_CHAT;
            if (floodTab != null)
                fadeOutList(floodTab);
        }
    }

    public void fadeOutList(FeedAdapter bk) {
        // The list fades to alpha 0 over 120 ms, and then a DeferredAction built with this
        // fragment and the chosen adapter runs.
        latestList.animate().alpha(0).setDuration(120).withEndAction(new DeferredAction(this, bk, (byte)10)).start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding stops the fragment from holding the destroyed view hierarchy
        // through it.
        binding = null;
    }

    public void clearLastReviews() {
        Context context = requireActivity();
        SharedPreferences pref = context.getSharedPreferences(Prefs.fileName(context), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.remove("last_reviews");
        // apply saves the change to disk in the background and does not report failure.
        editor.apply();

        FragmentActivity host = getActivity();
        MainActivity activity = host instanceof MainActivity ? (MainActivity) host : null;
        // The home screen is refreshed only when the host is a MainActivity.
        if (activity != null)
            activity.refreshHome();

        Context cn = getActivity();
        NotificationManager nm = cn != null
                ? (NotificationManager) cn.getSystemService(Context.NOTIFICATION_SERVICE)
                : null;
        // Cancels the notification posted under this fixed ID.
        nm.cancel(4756735);

        host = getActivity();
        activity = host instanceof MainActivity ? (MainActivity) host : null;
        // Checked again here because getActivity is called again, and the host can change between
        // calls.
        if (activity != null)
            activity.cancelNotificationsIfIdle();
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast is unchecked and erased, so T is taken to be RuntimeException at the call site
        // and no throws clause is needed, while the real checked Throwable still propagates.
        throw (T) thrown;
    }
}
