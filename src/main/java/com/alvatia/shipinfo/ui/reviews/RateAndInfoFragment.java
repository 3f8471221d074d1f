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

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.VesselInfoActivity;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.LicenseParser;
import unnamed.ReviewAgreementDialog;
import unnamed.Accumulator;
import unnamed.TaggedCallback;
import unnamed.PrefsNameProvider;
import unnamed.RiskViewModel;
import unnamed.CoroutineUtils;
import unnamed.Logger2;
import unnamed.ContextProvider;
import unnamed.ConnectionManager;
import unnamed.StringUtils;
import unnamed.ImageSyncTask;
import unnamed.CoroutineBuilders;
import unnamed.License;
import unnamed.LiveDataObserver;
import unnamed.BannerHost;
import unnamed.BillingActivity;
import unnamed.NickViewModel;
import unnamed.KClass;
import unnamed.ShipTrackLoader;
import unnamed.ActivityResultLauncher;
import unnamed.ResultHolder;
import unnamed.RateInfoUpdater;
import unnamed.Reflection;
import unnamed.RiskFlagObserver;
import unnamed.Check;
import unnamed.AccountPickerOptions;
import unnamed.ClickHandler;
import unnamed.ClassNameUtil;
import unnamed.UrlBuilder;
import unnamed.TaskRunnable;
import unnamed.StoreOwner;
import unnamed.SnackType;
import unnamed.LiveData;
import unnamed.AccountTypes;
import unnamed.SnackbarHost;
import unnamed.RouteSource;
import unnamed.ViewModelStore;
import unnamed.BaseFragment;
import unnamed.HostActivity2;
import unnamed.ViewBinder;
import unnamed.LicenseCipher;
import unnamed.ItemAnimator;
import unnamed.RiskBarBinding;
import unnamed.LoadVesselInfoBlock;
import unnamed.FleetAdsHelper;

/**
 * This class shows Rating bar and responsible for last activity records related to the ship
 */
public final class RateAndInfoFragment extends BaseFragment implements View.OnClickListener {
    public ConnectionManager binding;
    public RecyclerView userDataView;
    public RiskViewModel riskModel;
    public NickViewModel reviewModel;
    public RouteSource dataModel;
    public ConstraintLayout riskBarLayout;
    public ImageView riskIcon;
    public TextView riskDate;
    public TextView riskText;
    public TextView seafarerCount;
    public RatingBar ratingBar;
    public String reviewUrl;

    // Receives the result of the Google account picker
    public final ActivityResultLauncher accountPicker = (ActivityResultLauncher) registerForActivityResult(
            new TaggedCallback(16, this),
            new LicenseParser(1)
    );

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are resolved in a fixed order and missingId tracks the last one tried, so the
        // error names the first required view that is absent.
        View view = inflater.inflate(R.layout.fragment_rate_and_info, container, false);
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
                    View rateBarView = ViewBinder.findChildViewById(view, R.id.rate_bar);
                    if (rateBarView != null) {
                        int rateMissingId = R.id.imageView2;
                        // The rate bar children use their own id variable because their names are
                        // resolved from rateBarView's resources.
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
                        FleetAdsHelper rateBarBinding = new FleetAdsHelper((MaterialCardView) rateBarView, rateBar, seafarerCnt, 18);
                        missingId = R.id.risk_bar;
                        View riskBarView = ViewBinder.findChildViewById(view, R.id.risk_bar);
                        if (riskBarView != null) {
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
                                        riskBarLayout.setOnClickListener(this);
                                        riskIcon = (ImageView) ((RiskBarBinding) binding.riskBar).riskIcon;
                                        riskIcon.setOnClickListener(this);
                                        riskText = (TextView) ((RiskBarBinding) binding.riskBar).riskText;
                                        riskText.setOnClickListener(this);
                                        riskDate = (TextView) ((RiskBarBinding) binding.riskBar).riskDate;
                                        riskDate.setOnClickListener(this);
                                        ((FloatingActionButton) binding.newBtn).setOnClickListener(new ClickHandler(this, 0));
                                        ((MaterialCardView) ((FleetAdsHelper) binding.rateBar).root).setOnClickListener(new ClickHandler(this, 1));
                                        // Get and keep UI rating bar
                                        ratingBar = (RatingBar) ((FleetAdsHelper) binding.rateBar).rateBar;
                                        seafarerCount = (TextView) ((FleetAdsHelper) binding.rateBar).seafarerCnt;
                                        return root;
                                    }
                                }
                            }
                            // Reached when any of the three risk bar children is missing;
                            // riskMissingId names the first one not found.
                            Logger2.throwMissingView("Missing required view with ID: ".concat(riskBarView.getResources().getResourceName(riskMissingId)));
                            return null;
                        }
                    }
                }
            }
        }
        // The null return follows the error report and is never a valid view.
        Logger2.throwMissingView("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The fragment outlives its view, so the binding is dropped here and stays null until the
        // next onCreateView.
        binding = null;
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            HostActivity2 activity = getHostActivity();
            SnackbarHost snackbarHost = null;
            BannerHost bannerActivity = null;
            // The banner is hidden only when the host is a VesselInfoActivity that already has a
            // banner view.
            if (activity instanceof VesselInfoActivity) bannerActivity = (VesselInfoActivity) activity;
            if (bannerActivity != null) {
                View bannerView = null;
                if (bannerActivity.bannerView != null) {
                    bannerView = bannerActivity.getBannerView();
                }
                if (bannerView != null) {
                    // No banner in this mode
                    bannerView.setVisibility(View.GONE);
                }
            }
            // Loading starts before the observers are attached, so the first emitted data arrives
            // while progress is shown.
            setLoading(true);
            // License tier 2 bound to this device
            Context context = requireContext();
            SharedPreferences prefs = context.getSharedPreferences(PrefsNameProvider.getPrefsName(context), 0);
            LicenseCipher cipher = new LicenseCipher(6);
            String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
            // getInstance throws a checked exception, which is why the whole body is wrapped and
            // rethrown through sneakyThrow.
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            Charset charset = StandardCharsets.UTF_8;
            // The device key comes from the MD5 digest of the UTF-8 android_id, so a license
            // granted on one device fails isValidFor on another.
            String deviceKey = UrlBuilder.toDeviceKey(UrlBuilder.joinToString(UrlBuilder.digest(charset, androidId, charset, md5), "", 30));
            // "CL" holds the encrypted license; with no entry, license stays null and the result
            // is locked.
            String storedLicense = prefs.getString("CL", null);
            License license;
            if (storedLicense != null) {
                String decrypted = cipher.decrypt(storedLicense);
                if (decrypted != null) {
                    try {
                        // A parse failure is logged and treated as no license, so a bad stored
                        // value cannot stop the view from being built.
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
            // Unlocked only when a license is stored, decrypts, parses, is valid for this device
            // key and has tier 2. Every other path yields -1, so a missing, undecryptable or
            // corrupt license leaves the view locked instead of failing.
            boolean unlocked = (license != null && license.isValidFor(deviceKey) ? license.tier : -1) == 2;
            // Layout manager and animator for review data
            LinearLayoutManager lm = new LinearLayoutManager(context);
            ItemAnimator itemAnimator = new ItemAnimator();
            // Config RecyclerView
            userDataView.setLayoutManager(lm);
            userDataView.setItemAnimator(itemAnimator);
            // Nested scrolling is off so the list scrolls with its parent instead of on its own.
            userDataView.setNestedScrollingEnabled(false);
            // Observe data
            ViewModelStore riskStore = getViewModelStore();
            StoreOwner riskFactory = getDefaultViewModelProviderFactory();
            RiskBarBinding riskProvider = UrlBuilder.createProvider(riskFactory, riskStore, riskFactory, getDefaultViewModelCreationExtras());
            KClass riskClass = Reflection.getOrCreateKotlinClass(RiskViewModel.class);
            String riskClassName = ClassNameUtil.getQualifiedName(riskClass);
            // A null qualified name means a local or anonymous class, which cannot be keyed, so
            // the method stops with illegalArgument.
            if (riskClassName != null) {
                // The key uses the default ViewModelProvider key format, so this resolves to the
                // same instance any default lookup of this class in the fragment's store would
                // return.
                riskModel = (RiskViewModel) riskProvider.get(riskClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(riskClassName));
                // Observers are tied to the view lifecycle, so they detach at onDestroyView along
                // with the cleared binding.
                riskModel.riskLevel.observe(getViewLifecycleOwner(), new LiveDataObserver(new RateInfoUpdater(this, 0), 7));
                ViewModelStore dataStore = getViewModelStore();
                StoreOwner dataFactory = getDefaultViewModelProviderFactory();
                RiskBarBinding dataProvider = UrlBuilder.createProvider(dataFactory, dataStore, dataFactory, getDefaultViewModelCreationExtras());
                KClass dataClass = Reflection.getOrCreateKotlinClass(RouteSource.class);
                String dataClassName = ClassNameUtil.getQualifiedName(dataClass);
                if (dataClassName != null) {
                    dataModel = (RouteSource) dataProvider.get(dataClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(dataClassName));
                    // getVesselId returns the host's userId, or -1 when the host is not a
                    // BillingActivity.
                    dataModel.vesselId = getVesselId();
                    // unlocked is captured once per view, so a license change is only seen by this
                    // observer after the view is recreated.
                    dataModel.riskData.observe(getViewLifecycleOwner(), new LiveDataObserver(new RiskFlagObserver(this, unlocked), 7));
                    dataModel.flagData.observe(getViewLifecycleOwner(), new LiveDataObserver(new RateInfoUpdater(this, 1), 7));
                    dataModel.ratingData.observe(getViewLifecycleOwner(), new LiveDataObserver(new RateInfoUpdater(this, 2), 7));
                    // Get last nicknames for user
                    ViewModelStore nickStore = getViewModelStore();
                    StoreOwner nickFactory = getDefaultViewModelProviderFactory();
                    RiskBarBinding nickProvider = UrlBuilder.createProvider(nickFactory, nickStore, nickFactory, getDefaultViewModelCreationExtras());
                    KClass nickClass = Reflection.getOrCreateKotlinClass(NickViewModel.class);
                    String nickClassName = ClassNameUtil.getQualifiedName(nickClass);
                    if (nickClassName != null) {
                        reviewModel = (NickViewModel) nickProvider.get(nickClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(nickClassName));
                        LiveData nickData = reviewModel.nickData;
                        nickData.observe(getViewLifecycleOwner(), new LiveDataObserver(new RateInfoUpdater(this, 3), 7));
                        // Deferred by 200 ms on the current looper instead of run inline.
                        // requireNonNull throws if the thread has no looper, which the main thread
                        // running onViewCreated always has.
                        new Handler(Objects.requireNonNull(Looper.myLooper())).postDelayed(new TaskRunnable(17, this), 200L);
                        activity = getHostActivity();
                        if (activity instanceof VesselInfoActivity) snackbarHost = (VesselInfoActivity) activity;
                        // Any snackbar left from before is dismissed once the view is wired up.
                        if (snackbarHost != null) snackbarHost.dismissSnackbar();
                        return;
                    }
                    Check.illegalArgument("Local and anonymous classes can not be ViewModels");
                    return;
                }
                Check.illegalArgument("Local and anonymous classes can not be ViewModels");
                return;
            }
            Check.illegalArgument("Local and anonymous classes can not be ViewModels");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Loads the vessel data when a network connection is available
     */
    public final void refreshData() {
        try {
            Context context = requireContext();
            // "internet_chk" defaults to true. When false, the connectivity check is skipped and
            // the loads start regardless.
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
                NetworkCapabilities capabilities;
                // Cellular, Wi-Fi or Ethernet is required
                if (manager == null
                        || (capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork())) == null
                        || !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        && !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        && !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    // Progress is hidden so the spinner does not stay up after bailing out without
                    // loading.
                    hideProgress();
                    HostActivity2 activity = getHostActivity();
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
            // The loads run in each view model's own scope, so they keep going across view
            // recreation and end with the view model.
            CoroutineBuilders.launch(CoroutineUtils.viewModelScope(riskModel), null, new LoadVesselInfoBlock(riskResult, riskShipId, riskModel, null, 1), 3);
            RouteSource imageModel = this.dataModel;
            HostActivity2 hostActivity = requireHostActivity();
            long imageShipId = getShipId();
            SharedPreferences prefs = hostActivity.getSharedPreferences(PrefsNameProvider.getPrefsName(hostActivity), 0);
            LicenseCipher cipher = new LicenseCipher(6);
            String androidId = Settings.Secure.getString(hostActivity.getContentResolver(), "android_id");
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            Charset charset = StandardCharsets.UTF_8;
            String deviceKey = UrlBuilder.toDeviceKey(UrlBuilder.joinToString(UrlBuilder.digest(charset, androidId, charset, md5), "", 30));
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
            // The license is read again on every refresh, so the image sync uses the tier in
            // effect now rather than the one from view creation.
            boolean unlocked = (license != null && license.isValidFor(deviceKey) ? license.tier : -1) == 2;
            Accumulator imageAccumulator = new Accumulator();
            ResultHolder imageResult = new ResultHolder();
            CoroutineBuilders.launch(CoroutineUtils.viewModelScope(imageModel), null, new ImageSyncTask(imageAccumulator, hostActivity, imageShipId, imageResult, imageModel, unlocked, null), 3);
            RouteSource trackModel = this.dataModel;
            long trackShipId = getShipId();
            Accumulator trackAccumulator = new Accumulator();
            ResultHolder trackResult = new ResultHolder();
            CoroutineBuilders.launch(CoroutineUtils.viewModelScope(trackModel), null, new ShipTrackLoader(trackAccumulator, trackShipId, trackResult, trackModel, null, 1), 3);
            // Progress is shown only after all three loads are launched.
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
        // Risk bar clicks do nothing until reviewUrl is set to a non-blank value.
        if (reviewUrl == null || StringUtils.isBlank(reviewUrl)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(reviewUrl));
        requireHostActivity().startActivity(intent);
    }

    /**
     * Starts the review, asking for agreement first if it was not given yet
     */
    public final void requestReview() {
        Context context = requireContext();
        SharedPreferences prefs = context.getSharedPreferences(PrefsNameProvider.getPrefsName(context), Context.MODE_PRIVATE);
        // REV_AGREE defaults to false, so the agreement dialog is shown until agreement has been
        // recorded.
        boolean clicked = prefs.getBoolean("REV_AGREE", false);
        if (clicked) {
            // Alright, immediately call picker / other work
            startReview();
        } else {
            // Show dialog
            ReviewAgreementDialog dialog = new ReviewAgreementDialog(new ContextProvider(4, this));
            // "review" is the fragment tag the dialog is shown under.
            dialog.show(getParentFragmentManager(), "review");
        }
    }

    // Start review process via open Google account picker
    public final void startReview() {
        HostActivity2 activity = getHostActivity();
        SnackbarHost snackbarHost = null;
        if (activity instanceof VesselInfoActivity) snackbarHost = (VesselInfoActivity) activity;
        if (snackbarHost != null) {
            snackbarHost.dismissSnackbar();
        }
        // A positive id opens the editor directly with -1 as the second argument. Zero or -1,
        // including a host that is not a BillingActivity, goes to the account picker.
        if (getVesselId() > 0L) {
            // Pass to the editor
            activity = getHostActivity();
            VesselInfoActivity vesselActivity = null;
            if (activity instanceof VesselInfoActivity) vesselActivity = (VesselInfoActivity) activity;
            if (vesselActivity != null) {
                vesselActivity.openEditFragment(getVesselId(), -1L);
            }

        } else {
            // Progress is shown before the picker starts, so it covers the wait for the picker
            // result.
            showProgress();
            // The picker is limited to "com.google" accounts.
            List accountTypes = AccountTypes.ofType("com.google");
            ArrayList allowedTypes = new ArrayList<>(accountTypes);
            AccountPickerOptions options = new AccountPickerOptions();
            options.allowedAccountTypes = allowedTypes;
            options.alwaysShowPicker = false;
            Intent pickerIntent = CoroutineUtils.newChooseAccountIntent(options);
            accountPicker.launch(pickerIntent);
        }
    }

    /**
     * Id kept by the hosting BillingActivity, or -1 when there is none
     */
    public final long getVesselId() {
        HostActivity2 activity = getHostActivity();
        BillingActivity billingActivity = null;
        if (activity instanceof BillingActivity) billingActivity = (BillingActivity) activity;
        if (billingActivity != null) return billingActivity.userId;
        else return -1L;
    }

    // Rethrows checked exceptions without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
