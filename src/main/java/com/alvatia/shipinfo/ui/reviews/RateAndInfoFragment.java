/*
 * Shows a vessel's rating card, a risk bar and a list of recent records, and starts the review
 * flow from them. onCreateView finds and checks every required view and fills the fields;
 * onViewCreated then sets up the list, works out a device-bound license flag and wires view-model
 * LiveData to observers; refreshData, called after both, checks the network and starts three loads
 * in the view models' scopes, whose results come back through those observers. Taps on the risk
 * bar open reviewUrl, while the review path goes through an agreement dialog and then either the
 * host's editor or a Google account picker.
 */
package com.alvatia.shipinfo.ui.reviews;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.VesselInfoActivity;
import com.alvatia.shipinfo.ui.user_dialogs.ReviewRulesDialog;
import com.google.android.gms.common.AccountPicker;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import unnamed.LicenseParser;
import unnamed.Accumulator;
import unnamed.TaggedCallback;
import unnamed.PrefsNameProvider;
import unnamed.RiskViewModel;
import unnamed.Logger2;
import unnamed.ConnectionManager;
import unnamed.StringUtils;
import unnamed.ImageSyncTask;
import unnamed.CoroutineBuilders;
import unnamed.License;
import unnamed.ObserverAdapter;
import unnamed.BillingActivity;
import unnamed.NickViewModel;
import unnamed.ShipTrackLoader;
import unnamed.ResultHolder;
import unnamed.RateInfoUpdater;
import unnamed.RiskFlagObserver;
import unnamed.ClickHandler;
import unnamed.UrlBuilder;
import unnamed.TaskRunnable;
import unnamed.SnackType;
import unnamed.SnackbarHost;
import unnamed.RouteSource;
import unnamed.BaseFragment;
import unnamed.ViewBinder;
import unnamed.LicenseCipher;
import unnamed.RiskBarBinding;
import unnamed.LoadVesselInfoBlock;
import unnamed.FleetAdsHelper;

/**
 * This class shows Rating bar and responsible for last activity records related to the ship
 */
public final class RateAndInfoFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Root view binding built in onCreateView; onDestroyView sets it back to null, so any read
     * after the view is gone sees null while the other view fields keep their old references.
     */
    public ConnectionManager binding;
    public RecyclerView userDataView;
    /**
     * Assigned in onViewCreated and used by refreshData as the coroutine scope for the vessel info
     * load, so refreshData must not run before onViewCreated.
     */
    public RiskViewModel riskModel;
    public NickViewModel reviewModel;
    /**
     * Assigned in onViewCreated; it carries the vessel id plus three observed LiveData streams,
     * and its scope runs both the image sync and the track load.
     */
    public RouteSource dataModel;
    public ConstraintLayout riskBarLayout;
    public ImageView riskIcon;
    public TextView riskDate;
    public TextView riskText;
    public TextView seafarerCount;
    public RatingBar ratingBar;
    /**
     * Target of onClick: while it is null or blank, every tap on the risk bar views does nothing.
     */
    public String reviewUrl;

    // Receives the result of the Google account picker
    public final ActivityResultLauncher accountPicker = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new TaggedCallback(16, this)
    );

    /**
     * Finds each required view in order, descending into the rate bar and risk bar cards, and only
     * builds the binding once all of them are present; the first missing one is reported by its
     * resource name and null is returned.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_rate_and_info, container, false);
        // missingId is moved forward before each lookup, so the final report names the exact view
        // that failed; if progressBar is absent, missingId already holds R.id.progressBar when
        // control falls out to the end.
        int missingId = R.id.info_view;
        RecyclerView infoView = (RecyclerView) ViewBinder.findChildViewById(view, R.id.info_view);
        if (infoView != null) {
            missingId = R.id.newBtn;
            FloatingActionButton newBtn = (FloatingActionButton) ViewBinder.findChildViewById(view, R.id.newBtn);
            if (newBtn != null) {
                missingId = R.id.progressBar;
                ProgressBar progress = (ProgressBar) ViewBinder.findChildViewById(view, R.id.progressBar);
                if (progress != null) {
                    missingId = R.id.rate_bar;
                    // The rate bar's children are searched inside rateBarView, not the whole
                    // layout, and get their own rateMissingId so the report names the child.
                    View rateBarView = ViewBinder.findChildViewById(view, R.id.rate_bar);
                    if (rateBarView != null) {
                        int rateMissingId = R.id.imageView2;
                        // imageView2 is only checked for presence; it is not kept in any binding.
                        if ((ImageView) ViewBinder.findChildViewById(rateBarView, R.id.imageView2) == null) {
                            Logger2.throwMissingView("Missing required view with ID: ".concat(rateBarView.getResources().getResourceName(rateMissingId)));
                            return null;
                        }
                        rateMissingId = R.id.rateBar;
                        RatingBar rateBar = (RatingBar) ViewBinder.findChildViewById(rateBarView, R.id.rateBar);
                        if (rateBar == null) {
                            Logger2.throwMissingView("Missing required view with ID: ".concat(rateBarView.getResources().getResourceName(rateMissingId)));
                            return null;
                        }
                        rateMissingId = R.id.seafarer_cnt;
                        TextView seafarerCnt = (TextView) ViewBinder.findChildViewById(rateBarView, R.id.seafarer_cnt);
                        if (seafarerCnt == null) {
                            Logger2.throwMissingView("Missing required view with ID: ".concat(rateBarView.getResources().getResourceName(rateMissingId)));
                            return null;
                        }
                        // Wraps the rate bar card with its rating bar and seafarer count; the
                        // card, payload and keyOrExecutor fields read further down come from this
                        // object.
                        FleetAdsHelper rateBarBinding = new FleetAdsHelper((MaterialCardView) rateBarView, rateBar, seafarerCnt, 18);
                        missingId = R.id.risk_bar;
                        View riskBarView = ViewBinder.findChildViewById(view, R.id.risk_bar);
                        if (riskBarView != null) {
                            // Risk bar children use riskMissingId the same way; any of the three
                            // being null falls through to the single report below.
                            int riskMissingId = R.id.risk_date;
                            TextView riskDateView = (TextView) ViewBinder.findChildViewById(riskBarView, R.id.risk_date);
                            if (riskDateView != null) {
                                riskMissingId = R.id.risk_icon;
                                ImageView riskIconView = (ImageView) ViewBinder.findChildViewById(riskBarView, R.id.risk_icon);
                                if (riskIconView != null) {
                                    riskMissingId = R.id.risk_text;
                                    TextView riskTextView = (TextView) ViewBinder.findChildViewById(riskBarView, R.id.risk_text);
                                    if (riskTextView != null) {
                                        RiskBarBinding riskBarBinding = new RiskBarBinding((ConstraintLayout) riskBarView, riskDateView, riskIconView, riskTextView);
                                        ConstraintLayout root = (ConstraintLayout) view;
                                        binding = new ConnectionManager(root, infoView, newBtn, progress, rateBarBinding, riskBarBinding, 2);
                                        userDataView = (RecyclerView) binding.infoView;
                                        progressBar = (ProgressBar) binding.progressBar;
                                        riskBarLayout = (ConstraintLayout) ((RiskBarBinding) binding.riskBar).root;
                                        // The layout, icon, text and date all share this fragment
                                        // as listener, so a tap on any part of the risk bar ends
                                        // up in onClick.
                                        riskBarLayout.setOnClickListener(this);
                                        riskIcon = (ImageView) ((RiskBarBinding) binding.riskBar).riskIcon;
                                        riskIcon.setOnClickListener(this);
                                        riskText = (TextView) ((RiskBarBinding) binding.riskBar).riskText;
                                        riskText.setOnClickListener(this);
                                        riskDate = (TextView) ((RiskBarBinding) binding.riskBar).riskDate;
                                        riskDate.setOnClickListener(this);
                                        ((FloatingActionButton) binding.newBtn).setOnClickListener(new ClickHandler(this, 0));
                                        ((MaterialCardView) ((FleetAdsHelper) binding.rateBar).contextOrHolder).setOnClickListener(new ClickHandler(this, 1));
                                        // Get and keep UI rating bar
                                        ratingBar = (RatingBar) ((FleetAdsHelper) binding.rateBar).payload;
                                        seafarerCount = (TextView) ((FleetAdsHelper) binding.rateBar).keyOrExecutor;
                                        return root;
                                    }
                                }
                            }
                            Logger2.throwMissingView("Missing required view with ID: ".concat(riskBarView.getResources().getResourceName(riskMissingId)));
                            return null;
                        }
                    }
                }
            }
        }
        // Reached when a top-level view is missing; missingId holds whichever id was last set, for
        // example R.id.risk_bar if only the risk card is absent.
        Logger2.throwMissingView("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        // The superclass runs first, and only then is the binding dropped so this fragment no
        // longer holds the destroyed view tree through it.
        super.onDestroyView();
        binding = null;
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // Everything sits in a try so checked exceptions, such as the one
        // MessageDigest.getInstance declares, can be rethrown unchanged through sneakyThrow.
        try {
            super.onViewCreated(view, savedInstanceState);
            FragmentActivity activity = getHostActivity();
            SnackbarHost snackbarHost = null;
            SnackbarHost bannerActivity = null;
            // The banner is hidden only when the host is a VesselInfoActivity with a non-null
            // adContainer; any other host leaves it alone.
            if (activity instanceof VesselInfoActivity) bannerActivity = (VesselInfoActivity) activity;
            if (bannerActivity != null) {
                View bannerView = null;
                if (bannerActivity.adContainer != null) {
                    bannerView = bannerActivity.adContainer;
                }
                if (bannerView != null) {
                    // No banner in this mode
                    bannerView.setVisibility(View.GONE);
                }
            }
            // Loading state is on before the observers are attached, so the screen shows progress
            // until data arrives.
            setLoading(true);
            // License tier 2 bound to this device
            Context context = requireContext();
            SharedPreferences prefs = context.getSharedPreferences(PrefsNameProvider.getPrefsName(context), 0);
            LicenseCipher cipher = new LicenseCipher(6);
            // The device key comes from the Android ID hashed with MD5 and turned into a string by
            // the UrlBuilder helpers; a stored license only counts if it is valid for this key.
            String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            Charset charset = StandardCharsets.UTF_8;
            String deviceKey = UrlBuilder.joinToString(UrlBuilder.digest(charset, androidId, charset, md5), "", 30);
            // "CL" holds the encrypted license; an absent entry, a failed decrypt or a parse
            // exception each leave license null.
            String storedLicense = prefs.getString("CL", null);
            License license;
            if (storedLicense != null) {
                String decrypted = cipher.decrypt(storedLicense);
                if (decrypted != null) {
                    try {
                        license = LicenseParser.parse(decrypted);
                    } catch (Exception e) {
                        // Parse failures are logged and treated like having no license, so a
                        // corrupt entry never stops the view from being set up.
                        UrlBuilder.logError(e, "License");
                        license = null;
                    }
                } else {
                    license = null;
                }
            } else {
                license = null;
            }
            // A missing or invalid license maps to tier -1, so only a license valid for this
            // device with tier 2 unlocks; tier 1 on this device gives false, and no stored license
            // gives -1 and also false.
            boolean unlocked = (license != null && license.isValidFor(deviceKey) ? license.tier : -1) == 2;
            // Layout manager and animator for review data
            LinearLayoutManager lm = new LinearLayoutManager(context);
            DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
            // Config RecyclerView
            userDataView.setLayoutManager(lm);
            userDataView.setItemAnimator(itemAnimator);
            // With nested scrolling off the list does not take part in nested scrolling, which
            // suits a list laid out inside a scrolling parent.
            userDataView.setNestedScrollingEnabled(false);
            // Observe data
            ViewModelProvider riskProvider = new ViewModelProvider(this);
            String riskClassName = RiskViewModel.class.getName();
            if (riskClassName != null) {
                riskModel = riskProvider.get(RiskViewModel.class);
                riskModel.riskLevel.observe(getViewLifecycleOwner(), new ObserverAdapter(new RateInfoUpdater(this, 0), 7));
                ViewModelProvider dataProvider = riskProvider;
                String dataClassName = RouteSource.class.getName();
                if (dataClassName != null) {
                    dataModel = dataProvider.get(RouteSource.class);
                    // The vessel id is copied from the host when the view is created; a host that
                    // is not a BillingActivity leaves -1 here.
                    dataModel.vesselId = getVesselId();
                    // The unlocked flag is captured once at this point, so this observer keeps it
                    // even if the stored license changes later.
                    dataModel.riskData.observe(getViewLifecycleOwner(), new ObserverAdapter(new RiskFlagObserver(this, unlocked), 7));
                    dataModel.flagData.observe(getViewLifecycleOwner(), new ObserverAdapter(new RateInfoUpdater(this, 1), 7));
                    dataModel.ratingData.observe(getViewLifecycleOwner(), new ObserverAdapter(new RateInfoUpdater(this, 2), 7));
                    // Get last nicknames for user
                    ViewModelProvider nickProvider = riskProvider;
                    String nickClassName = NickViewModel.class.getName();
                    if (nickClassName != null) {
                        reviewModel = nickProvider.get(NickViewModel.class);
                        MutableLiveData nickData = reviewModel.userState;
                        nickData.observe(getViewLifecycleOwner(), new ObserverAdapter(new RateInfoUpdater(this, 3), 7));
                        // Runs TaskRunnable with this fragment 200 ms later on the current
                        // thread's looper; requireNonNull fails at once if the thread has no
                        // looper.
                        new Handler(Objects.requireNonNull(Looper.myLooper())).postDelayed(new TaskRunnable(17, this), 200L);
                        activity = getHostActivity();
                        if (activity instanceof VesselInfoActivity) snackbarHost = (VesselInfoActivity) activity;
                        // Clears any snackbar the host shows, such as a connection error from a
                        // previous refreshData.
                        if (snackbarHost != null) snackbarHost.dismissSnackbar();
                        return;
                    }
                    // These fail branches run only when a class name is null, reporting that the
                    // class cannot be a ViewModel.
                    Logger2.fail("Local and anonymous classes can not be ViewModels");
                    return;
                }
                Logger2.fail("Local and anonymous classes can not be ViewModels");
                return;
            }
            Logger2.fail("Local and anonymous classes can not be ViewModels");
        } catch (Throwable thrown) {
            // Rethrows the original throwable without wrapping; the throw keyword lets the
            // compiler see that the method ends here.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Loads the vessel data when a network connection is available
     */
    public final void refreshData() {
        try {
            Context context = requireContext();
            // "internet_chk" defaults to true, so the connectivity check runs unless it was turned
            // off in the preferences.
            boolean checkInternet = context.getSharedPreferences(PrefsNameProvider.getPrefsName(context), 0).getBoolean("internet_chk", true);
            SnackbarHost snackbarHost = null;
            if (checkInternet) {
                Object systemService = context.getSystemService(Context.CONNECTIVITY_SERVICE);
                ConnectivityManager manager;
                if (systemService instanceof ConnectivityManager) {
                    manager = (ConnectivityManager) systemService;
                } else {
                    manager = null;
                }
                // && binds tighter than ||, so the request stops when there is no manager, no
                // capabilities for the active network, or none of cellular, Wi-Fi and Ethernet; a
                // Wi-Fi only network passes and the loads start.
                NetworkCapabilities capabilities;
                // Cellular, Wi-Fi or Ethernet is required
                if (manager == null
                        || (capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork())) == null
                        || !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        && !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        && !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    // Progress is hidden and an error snackbar shown only if the host is a
                    // VesselInfoActivity; under any other host this return is silent.
                    hideProgress();
                    FragmentActivity activity = getHostActivity();
                    if (activity instanceof VesselInfoActivity) snackbarHost = (VesselInfoActivity) activity;
                    if (snackbarHost != null) {
                        snackbarHost.showSnackbar(R.string.active_connection, SnackType.SNACK_TYPE_ERROR);
                    }
                    return;
                }
            }
            RiskViewModel riskModel = this.riskModel;
            long riskShipId = getShipId();
            ResultHolder riskResult = new ResultHolder();
            // Each load runs in its view model's scope, so it keeps going across view recreation
            // and ends with that view model rather than with this view.
            CoroutineBuilders.launch(ViewModelKt.getViewModelScope(riskModel), null, new LoadVesselInfoBlock(riskResult, riskShipId, riskModel, null, 1), 3);
            RouteSource imageModel = this.dataModel;
            FragmentActivity hostActivity = requireHostActivity();
            long imageShipId = getShipId();
            // The same device-bound license check as in onViewCreated is done again here, so the
            // image sync uses the license as it stands at refresh time.
            SharedPreferences prefs = hostActivity.getSharedPreferences(PrefsNameProvider.getPrefsName(hostActivity), 0);
            LicenseCipher cipher = new LicenseCipher(6);
            String androidId = Settings.Secure.getString(hostActivity.getContentResolver(), "android_id");
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            Charset charset = StandardCharsets.UTF_8;
            String deviceKey = UrlBuilder.joinToString(UrlBuilder.digest(charset, androidId, charset, md5), "", 30);
            String storedLicense = prefs.getString("CL", null);
            License license;
            if (storedLicense != null) {
                String decrypted = cipher.decrypt(storedLicense);
                if (decrypted != null) {
                    try {
                        license = LicenseParser.parse(decrypted);
                    } catch (Exception e) {
                        UrlBuilder.logError(e, "License");
                        license = null;
                    }
                } else {
                    license = null;
                }
            } else {
                license = null;
            }
            boolean unlocked = (license != null && license.isValidFor(deviceKey) ? license.tier : -1) == 2;
            Accumulator imageAccumulator = new Accumulator();
            ResultHolder imageResult = new ResultHolder();
            // Only the image sync receives the host activity and the unlocked flag; the other two
            // loads get just the ship id, their own result holder and their model.
            CoroutineBuilders.launch(ViewModelKt.getViewModelScope(imageModel), null, new ImageSyncTask(imageAccumulator, hostActivity, imageShipId, imageResult, imageModel, unlocked, null), 3);
            RouteSource trackModel = this.dataModel;
            long trackShipId = getShipId();
            Accumulator trackAccumulator = new Accumulator();
            ResultHolder trackResult = new ResultHolder();
            CoroutineBuilders.launch(ViewModelKt.getViewModelScope(trackModel), null, new ShipTrackLoader(trackAccumulator, trackShipId, trackResult, trackModel, null, 1), 3);
            // Progress is shown after all three launches return, since launch only starts the
            // coroutines and does not wait for them.
            showProgress();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Invoked on risk info click
     */
    @Override
    public final void onClick(View v) {
        // A null or blank reviewUrl is ignored, so tapping the risk bar before a URL is known
        // starts nothing.
        if (reviewUrl == null || StringUtils.isBlank(reviewUrl)) {
            return;
        }
        // ACTION_VIEW with the parsed URI lets the system pick an app that can open the link,
        // usually a browser for a web URL.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(reviewUrl));
        requireHostActivity().startActivity(intent);
    }

    /**
     * Starts the review, asking for agreement first if it was not given yet
     */
    public final void requestReview() {
        // Only reads "REV_AGREE", which defaults to false, so a fresh install always sees the
        // rules dialog first.
        Context context = requireContext();
        SharedPreferences prefs = context.getSharedPreferences(PrefsNameProvider.getPrefsName(context), Context.MODE_PRIVATE);
        boolean clicked = prefs.getBoolean("REV_AGREE", false);
        if (clicked) {
            // Alright, immediately call picker / other work
            startReview();
        } else {
            // Show dialog
            ReviewRulesDialog dialog = new ReviewRulesDialog();
            // startReview runs from the dialog only through this handler; if the dialog is closed
            // without it being called, nothing further happens.
            dialog.agreementHandler = this::startReview;
            dialog.show(getParentFragmentManager(), "review");
        }
    }

    // Start review process via open Google account picker
    public final void startReview() {
        // Any snackbar on the host is dismissed first, whichever branch follows.
        FragmentActivity activity = getHostActivity();
        SnackbarHost snackbarHost = null;
        if (activity instanceof VesselInfoActivity) snackbarHost = (VesselInfoActivity) activity;
        if (snackbarHost != null) {
            snackbarHost.dismissSnackbar();
        }
        // A positive id goes straight to the editor with -1 as its second argument; 0 or the -1
        // from getVesselId both lead to the account picker, so userId 42 opens the editor while no
        // BillingActivity host opens the picker.
        if (getVesselId() > 0L) {
            // Pass to the editor
            activity = getHostActivity();
            VesselInfoActivity vesselActivity = null;
            if (activity instanceof VesselInfoActivity) vesselActivity = (VesselInfoActivity) activity;
            // The editor opens only when the host is a VesselInfoActivity; under any other host
            // this branch does nothing visible.
            if (vesselActivity != null) {
                vesselActivity.openEditFragment(getVesselId(), -1L);
            }

        } else {
            // Progress is shown before the picker starts; the result comes back to the
            // TaggedCallback registered on accountPicker.
            showProgress();
            // Only accounts of the "com.google" type are offered, and always-show is turned off on
            // the picker options.
            List accountTypes = Arrays.asList("com.google");
            ArrayList allowedTypes = new ArrayList<>(accountTypes);
            AccountPicker.AccountChooserOptions options = new AccountPicker.AccountChooserOptions.Builder()
                    .setAllowableAccountsTypes(allowedTypes).setAlwaysShowAccountPicker(false).build();
            Intent pickerIntent = AccountPicker.newChooseAccountIntent(options);
            // accountPicker was registered in a field initializer, which meets the rule that
            // result launchers be registered before the fragment is created.
            accountPicker.launch(pickerIntent);
        }
    }

    /**
     * Id kept by the hosting BillingActivity, or -1 when there is none
     */
    public final long getVesselId() {
        // Hosts that are not a BillingActivity, or no host at all, return -1, which every caller
        // here treats as having no id.
        FragmentActivity activity = getHostActivity();
        BillingActivity billingActivity = null;
        if (activity instanceof BillingActivity) billingActivity = (BillingActivity) activity;
        if (billingActivity != null) return billingActivity.userId;
        else return -1L;
    }

    // Rethrows checked exceptions without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, and T is inferred as RuntimeException at each call site, so
        // checked exceptions pass out without being declared or wrapped.
        throw (T) thrown;
    }

}
