package com.alvatia.shipinfo.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Looper;
import android.os.RemoteException;
import android.os.WorkSource;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.fragment.NavHostFragment;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.home.HomeFragment;
import com.alvatia.shipinfo.ui.jobs.JobsActivity;
import com.alvatia.shipinfo.ui.settings.SettingActivity;
import com.alvatia.shipinfo.ui.user_dialogs.PermissionPromptDialog;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.Executor;

import kotlinx.coroutines.SupervisorKt;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import unnamed.ActivityObserver;
import unnamed.AppUtils;
import unnamed.BillingActivity;
import unnamed.BillingLifecycle;
import unnamed.Checks;
import unnamed.CoroutineBuilders;
import unnamed.CoroutineScopes;
import unnamed.DeferredUiTask;
import unnamed.DrawerActionItemListener;
import unnamed.DrawerIntentItemListener;
import unnamed.DrawerMenuItemListener;
import unnamed.FcmUpdateReceiver;
import unnamed.FilterBarBinding;
import unnamed.HeaderClickListener;
import unnamed.License;
import unnamed.LicenseCipher;
import unnamed.LicenseParser;
import unnamed.LocationModel;
import unnamed.LocationUpdateCallback;
import unnamed.Logger3;
import unnamed.MainCallback;
import unnamed.ObservableValue;
import unnamed.PermissionDialogCallback;
import unnamed.PinCountdownTimer;
import unnamed.PrefsNameProvider;
import unnamed.QueryBuilder;
import unnamed.ShipFilterHolder;
import unnamed.ShipInfoDatabase;
import unnamed.SnackType;
import unnamed.StartupJob;
import unnamed.SubscriptionBasketFragment;
import unnamed.TaskCallbacks;
import unnamed.UrlBuilder;

/**
 * Main screen. It owns the navigation drawer, the nav controller, location updates, remote config,
 * ads volume, consent and the FCM update receiver. Most fields are set in onCreate, and getters
 * throw if they are read earlier.
 */
public final class MainActivity extends BillingActivity {

    public AppBarConfiguration appBarConfiguration;
    public FilterBarBinding binding;
    public NavController navController;
    public int dbVersion;
    public final int interstitialTextId;
    public final int playServicesRequestCode;
    public final int resolutionRequestCode;
    public boolean locationPermissionGranted;
    public final FcmUpdateReceiver fcmUpdateReceiver;
    public FusedLocationProviderClient locationClient;
    public LocationModel locationModel;
    public final LocationRequest locationRequest;
    public final ActivityResultLauncher<Intent> jobsLauncher;
    public ImageView jobsBadgeView;
    public boolean hasPendingResult;
    public ImageView shipInfoLogo;
    public int retryCount;

    public final ObservableValue observableState;
    public ConsentInformation consentInformation;
    public ConsentForm pendingDialogTask;

    public final PinCountdownTimer lifecycleObserver;
    public final LocationUpdateCallback locationListener;
    public static final int NO_FLAGS = 0;

    public MainActivity() {
        super();
        this.interstitialTextId = R.string.shipinfo_interstitial;
        // Request code for the Play services error dialog shown from checkDailyTask.
        this.playServicesRequestCode = 9000;
        // Evaluates to 9089.
        this.resolutionRequestCode = 9000 + 89;
        // Starts true. onPostCreate replaces it with the permission check result, and a denied
        // permission result sets it false.
        this.locationPermissionGranted = true;
        // Priority 100 is high accuracy; updates every 20 seconds.
        this.locationRequest = new LocationRequest.Builder(100, 20000L).build();
        this.observableState = new ObservableValue();
        this.lifecycleObserver = new PinCountdownTimer(this);
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        // Result launchers are registered here and in onCreate, which is before the activity
        // starts.
        ActivityResultLauncher<Intent> launcher = registerForActivityResult(contract, new MainCallback(this, 2));
        this.jobsLauncher = launcher;
        this.locationListener = new LocationUpdateCallback(this);
        this.fcmUpdateReceiver = new FcmUpdateReceiver(3, this);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // The keyboard is hidden first, so it does not stay open over the screen that up navigates
        // to.
        hideKeyboard();
        NavController navCtrl = Navigation.findNavController(this, R.id.nav_host_fragment_content_main);

        Fragment navHost = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);

        if (navHost != null) {

            Fragment currentFragment = navHost.getChildFragmentManager().getPrimaryNavigationFragment();

            // Leaving company search resets home to its default tab and refreshes its ads. The
            // home fragment is looked up again before the second call.
            if (currentFragment != null && navCtrl.getCurrentDestination().getId() == R.id.nav_companies) {

                HomeFragment homeFragment = findHomeFragment();

                if (homeFragment != null) {
                    homeFragment.selectDefaultTab();
                }

                homeFragment = findHomeFragment();

                if (homeFragment != null) {
                    homeFragment.refreshAdsIfNeeded();
                }
            }
        }

        AppBarConfiguration savedStateController = this.appBarConfiguration;

        // Set only in onCreate. Navigating up before onCreate has run throws here.
        if (savedStateController == null) {
            Checks.throwUninitialized("appBarConfiguration");
            throw null;
        }

        // With a drawer and a top-level destination (nav_loading or nav_home), up opens the
        // drawer. Every other case navigates up inside the graph, and failing that, to the
        // activity-level parent.
        return NavigationUI.navigateUp(navCtrl, savedStateController) || super.onSupportNavigateUp();
    }

    @Override
    public final int getLayoutId() {
        return this.interstitialTextId;
    }

    /**
     * Daily maintenance. Everything after super runs only when the database version is at least
     * 401. Any failure in the two database steps ends the method early.
     */
    @Override
    public final void checkDailyTask() {
        super.checkDailyTask();
        // Created on first use and shared afterwards.
        if (QueryBuilder.instance == null) {
            QueryBuilder.instance = new QueryBuilder(this, 6);
        }
        QueryBuilder helper = QueryBuilder.instance;
        helper.getClass();
        ShipInfoDatabase shipDb = helper.getDatabase();
        if (shipDb.versionInfo.version >= 401) {
            try {
                SQLiteDatabase database = shipDb.database;
                if (database == null) {
                    Log.e(shipDb.logTag, shipDb.dbNullMessage);
                } else {
                    // Removes rows whose SHIP_NAME is the literal text 'null', not SQL NULL.
                    database.execSQL("delete from ALL_FLEET where SHIP_NAME='null'");
                }
                Log.i("Ship Info Startup", "db check completed");
            } catch (Exception ex) {
                // A failure here skips fleet cleanup, the Play services check and the update
                // check.
                UrlBuilder.logError(ex, "Ship Info Startup");
                return;
            }
            try {
                int version = shipDb.versionInfo.version;
                // dbVersion holds the ALL_FLEET row count. It is recomputed on every call while
                // the stored count is 0.
                if (dbVersion == 0) {
                    int count = 0;
                    SQLiteDatabase database = shipDb.database;
                    if (database == null) {
                        Log.e(shipDb.logTag, shipDb.dbNullMessage);
                    } else {
                        Cursor cursor = database.rawQuery("select count (imo_no) from ALL_FLEET", null);
                        if (cursor.moveToFirst()) {
                            count = cursor.getInt(0);
                        }
                        cursor.close();
                    }
                    dbVersion = count;
                }
            } catch (Exception e2) {
                Logger3.logMessage("DB get version: ", e2.getMessage(), "ShipInfo DB");
                return;
            }
            SharedPreferences adsHelper = PrefsNameProvider.getDefault(this);
            String fleetIds = adsHelper.getString("HISTORY", "");
            // The fleet ids are a comma-separated string. An empty string skips both the pruning
            // and the cache cleanup.
            if (fleetIds.length() > 0) {
                List fleetIdList = Arrays.asList(fleetIds.split(","));
                List mutableList = new ArrayList<>(fleetIdList);

                // Drop fleet ids whose ship folder is missing
                for (int i = mutableList.size() - 1; i >= 0; i--) {
                    // Iterates from the end so that remove(i) does not shift entries not yet
                    // visited. Each entry must parse as a long. A non-numeric entry throws out of
                    // this method.
                    long shipId = Long.parseLong((String) mutableList.get(i));
                    String shipDir = AppUtils.getScheduleDirectory(this, shipId);
                    if (!new File(shipDir).exists()) {
                        mutableList.remove(i);
                    }
                }

                // Keep at most 16 fleet ids, deleting empty files of the dropped ships
                while (mutableList.size() > 16) {
                    // Trims from the end. With 20 ids, the last 4 are dropped. Only zero-length
                    // plain files in their folders are deleted. Non-empty files and subfolders
                    // stay.
                    long shipId = Long.parseLong((String) mutableList.get(mutableList.size() - 1));
                    String shipDir = AppUtils.getScheduleDirectory(this, shipId);
                    File[] files = new File(shipDir).listFiles();
                    if (files != null) {
                        for (File file : files) {
                            if (!file.isDirectory()) {
                                long fileSize = file.length();
                                if (fileSize == 0) {
                                    file.delete();
                                }
                            }
                        }
                    }
                    mutableList.remove(mutableList.size() - 1);
                }

                // Rejoins the remaining ids with commas, for example "12,34,56".
                String updatedFleetIds = String.join(",", mutableList);
                adsHelper.edit().putString("HISTORY", updatedFleetIds).apply();

                // Delete ship caches without fleet ID
                String storagePath;
                // External cache is used when mounted, otherwise internal cache.
                String externalStorageState = Environment.getExternalStorageState();
                String internalPath = getCacheDir().getPath();
                if ("mounted".equals(externalStorageState)) {
                    try {
                        // getExternalCacheDir can return null. Then getClass throws, and the catch
                        // falls back to the internal cache.
                        File externalDir = getExternalCacheDir();
                        externalDir.getClass();
                        storagePath = externalDir.getAbsolutePath();
                    } catch (Exception e) {
                        storagePath = getCacheDir().getAbsolutePath();
                    }
                } else {
                    storagePath = internalPath;
                }
                if (storagePath != null) {
                    File storageDir = new File(storagePath);
                    File[] cacheFolders = storageDir.listFiles();
                    if (cacheFolders != null) {
                        for (File folder : cacheFolders) {
                            // Every top-level cache directory whose name is not a kept fleet id is
                            // removed.
                            if (folder.isDirectory() && !mutableList.contains(folder.getName())) {
                                if (folder.isDirectory()) {
                                    File[] shipFolders = folder.listFiles();
                                    if (shipFolders != null) {
                                        for (File shipFolder : shipFolders) {
                                            shipFolder.getClass();
                                            if (shipFolder.isDirectory()) {
                                                File[] files = shipFolder.listFiles();
                                                if (files != null) {
                                                    for (File file : files) {
                                                        file.getClass();
                                                        AppUtils.deleteRecursively(file);
                                                    }
                                                }
                                            }
                                            // File.delete fails silently on a directory that is
                                            // still non-empty. Cleanup is effectively two levels
                                            // deep, plus whatever AppUtils.deleteFile removes.
                                            shipFolder.delete();
                                        }
                                    }
                                }
                                folder.delete();
                            }
                        }
                    }
                }
            }

            String operDir = getFilesDir().getAbsolutePath() + "/oper";
            AppUtils.ensureDirectoryWithNoMedia(operDir);
            Log.i("Ship Info Startup", "Vessel list completed");
            GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
            // Zero means available. Only codes 1, 2, 3 and 9 show a dialog. Any other non-zero
            // code is ignored.
            int errorCode = apiAvailability.isGooglePlayServicesAvailable(this);
            if (errorCode != 0) {
                if (errorCode == 1 || errorCode == 2 || errorCode == 3 || errorCode == 9) {
                    Dialog errorDialog = apiAvailability.getErrorDialog(this, errorCode, playServicesRequestCode);
                    if (errorDialog != null) {
                        errorDialog.show();
                    }
                }
            }
            // With the update service unavailable, the success listener below never runs.
            AppUpdateManager updateRequest = AppUpdateManagerFactory.create(this);
            ActivityObserver updateObserver = new ActivityObserver(updateRequest, this);
            // Success is delivered on the main thread.
            updateRequest.getAppUpdateInfo().addOnSuccessListener(this, updateObserver);
            return;
        }
    }

    /**
     * Throws if called before onCreate has assigned the model.
     */
    public final LocationModel getLocationModel() {
        LocationModel model = this.locationModel;
        if (model == null) {
            Checks.throwUninitialized("locationModel");
            throw null;
        }
        return model;
    }

    /**
     * Assumes the activity's first fragment is the NavHostFragment and that its first child is
     * home. Returns null for any other layout and logs, rather than throws, on failure.
     */
    public final HomeFragment findHomeFragment() {
        try {

            List fragments = getSupportFragmentManager().getFragments();
            fragments.getClass();
            Object firstFragment = fragments.isEmpty() ? null : fragments.get(0);
            Fragment host = firstFragment instanceof NavHostFragment ? (NavHostFragment) firstFragment : null;

            Fragment homeFragment = null;
            if (host != null) {

                FragmentManager childFm = host.getChildFragmentManager();
                if (childFm != null) {

                    List childFragments = childFm.getFragments();
                    if (childFragments != null) {

                        homeFragment = childFragments.isEmpty() ? null : (Fragment) childFragments.get(0);
                    }
                }
            }

            return homeFragment instanceof HomeFragment ? (HomeFragment) homeFragment : null;

        } catch (Exception e) {

            UrlBuilder.logError(e, "home");
            return null;
        }
    }

    /**
     * Loads and shows the consent form. Subscribers are skipped.
     */
    public final void showConsentForm() {
        if (Checks.areEqual(BillingLifecycle.subscribed.getValue(), Boolean.TRUE)) {
            return;
        }

        MainCallback onSuccess = new MainCallback(this, 0);
        TaskCallbacks onFailure = new TaskCallbacks(25);

        UserMessagingPlatform.loadConsentForm(this, onSuccess, onFailure);
    }

    /**
     * Clears all notifications when no jobs, promo news or reviews are pending.
     */
    public final void cancelNotificationsIfIdle() {
        SharedPreferences sharedPreferences = getSharedPreferences(PrefsNameProvider.getName(this), 0);
        if (sharedPreferences.getInt("JOB_CNT", 0) == 0 && !sharedPreferences.contains("PROMO_NEWS")
                && !sharedPreferences.contains("last_reviews")) {
            // "notification" is the platform name of NotificationManager's system service.
            Object systemService = getSystemService("notification");
            NotificationManager manager;
            if (systemService instanceof NotificationManager) {
                manager = (NotificationManager) systemService;
            } else {
                manager = null;
            }
            if (manager != null) {
                manager.cancelAll();
            }
        }
    }

    public final void showBasketDialog() {
        // The billing connection is started first, so the basket dialog can query purchases.
        if (!getBillingManager().billingClient.isReady()) {
            getBillingManager().initBillingClient();
        }

        new SubscriptionBasketFragment()
                .show(getSupportFragmentManager(), "BASKET");
    }

    /**
     * Does nothing when home is not shown. The message string is resolved through the home
     * fragment.
     */
    public final void showSnackbarForResource(int i, SnackType snackType, int i2) {
        HomeFragment homeFragment = findHomeFragment();
        if (homeFragment != null) {
            String message = homeFragment.getString(i);
            message.getClass();
            homeFragment.showSnackbar(message, snackType, i2);
        }
    }

    public final void showSnackbar(String str, SnackType snackType, int i) {
        // Throws on a null message or type, even when home is absent.
        str.getClass();
        snackType.getClass();

        HomeFragment homeFragment = findHomeFragment();
        if (homeFragment != null) {
            homeFragment.showSnackbar(str, snackType, i);
        }
    }

    /** The drawer's jobs badge shows while new vacancies are counted (JOB_CNT, set by the jobs notification). */
    public final void refreshJobs() {
        if (jobsBadgeView != null) {
            boolean pending = getSharedPreferences(PrefsNameProvider.getName(this), 0).getInt("JOB_CNT", 0) > 0;
            jobsBadgeView.setVisibility(pending ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Refreshes the review and news badges on the home screen.
     */
    public final void refreshHome() {
        SharedPreferences prefs = getSharedPreferences(PrefsNameProvider.getName(this), 0);

        prefs.getInt("JOB_CNT", 0);

        HomeFragment homeFragment = findHomeFragment();
        if (homeFragment == null) {
            return;
        }

        homeFragment.updateReviewsBadge();
        homeFragment.updateNewsBadge();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        try {
            // The theme must be set before super.onCreate so that views are created with it.
            setTheme(R.style.AppTheme);
            super.onCreate(bundle);

            SharedPreferences preferences =
                    PrefsNameProvider.getDefault(this.getApplicationContext());

            LocaleList activeLocale =
                    this.getResources().getConfiguration().getLocales();

            // A locale such as "en_US" is stored as "en". A plain "en" is stored unchanged.
            String activeLanguage = String.valueOf(activeLocale.get(0));

            if (activeLanguage.contains("_")) {

                activeLanguage = activeLanguage.split("_")[0];
            }

            preferences.getClass();

            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("language", activeLanguage);
            editor.apply();

            Log.d("ShipInfo", "loading rewarded ads...");
            AppUtils.showRewardedInterstitialIfNeeded(this);
            Log.d("ShipInfo", "loading interstitial ads...");
            AppUtils.showInterstitialIfNeeded(this);
            // 3600 seconds is one hour.
            FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(3600L).build();
            appSettings.config.setConfigSettingsAsync(settings);
            appSettings.config.setDefaultsAsync(R.xml.remote_config_defaults);

            Log.d("RemoteConfig", "start fetching...");
            appSettings.config.fetchAndActivate().addOnSuccessListener(this, new TaskCallbacks(26));

            float appVolume;
            if (getSharedPreferences(PrefsNameProvider.getName(this), 0).getBoolean("low_volume", false)) {
                // Low volume uses 0.001 rather than 0.
                appVolume = 0.001f;
            } else {
                appVolume = 1.0f;
            }

            MobileAds.setAppVolume(appVolume);

            View inflate = getLayoutInflater().inflate(R.layout.activity_main, null, false);

            // missingViewId tracks which required view is being looked up, for the error message
            // at the end.
            int missingViewId = R.id.app_bar_main;
            View view = inflate.findViewById(R.id.app_bar_main);

            if (view != null) {

                Toolbar toolbar = view.findViewById(R.id.toolbar);

                if (toolbar == null) {
                    throw new NullPointerException("Missing required view with ID: "
                            .concat(view.getResources().getResourceName(R.id.toolbar)));
                }

                CoordinatorLayout appBarLayout = (CoordinatorLayout) view;
                ShipFilterHolder toolbarHolder = new ShipFilterHolder(3, toolbar);
                DrawerLayout drawerLayout = (DrawerLayout) inflate;
                missingViewId = R.id.main_nav_view;
                NavigationView navigationView =
                        inflate.findViewById(R.id.main_nav_view);

                if (navigationView != null) {

                    this.binding =
                            new FilterBarBinding(drawerLayout, toolbarHolder, drawerLayout,
                                    navigationView, 2);

                    // The content view must be set before the nav controller is looked up by the
                    // host fragment id.
                    setContentView(drawerLayout);

                    FilterBarBinding binding2 = this.binding;
                    if (binding2 == null) {
                        Checks.throwUninitialized("binding");
                        throw null;
                    }
                    setSupportActionBar((Toolbar) ((ShipFilterHolder) binding2.toolbarHolder).target);

                    FilterBarBinding binding3 = this.binding;
                    if (binding3 == null) {
                        Checks.throwUninitialized("binding");
                        throw null;
                    }
                    DrawerLayout drawer = (DrawerLayout) binding3.drawer;
                    drawer.getClass();

                    FilterBarBinding binding4 = this.binding;
                    if (binding4 == null) {
                        Checks.throwUninitialized("binding");
                        throw null;
                    }
                    NavigationView navigationView2 = (NavigationView) binding4.navView;

                    this.navController = ((NavHostFragment) getSupportFragmentManager()
                            .findFragmentById(R.id.nav_host_fragment_content_main)).getNavController();

                    // On these destinations, up opens the drawer instead of navigating. See
                    // handleNavigateUp.
                    Set<Integer> topLevelResources = new HashSet<>(Arrays.asList(R.id.nav_loading, R.id.nav_home));


                    AppBarConfiguration savedStateController = new AppBarConfiguration.Builder(topLevelResources)
                            .setOpenableLayout(drawer).build();

                    this.appBarConfiguration = savedStateController;

                    NavController navController = this.navController;
                    if (navController == null) {
                        Checks.throwUninitialized("navController");
                        throw null;
                    }
                    NavigationUI.setupActionBarWithNavController(this, navController, savedStateController);

                    NavController drawerNavController = this.navController;
                    if (drawerNavController == null) {
                        Checks.throwUninitialized("navController");
                        throw null;
                    }

                    // Items that name a destination navigate to it and are checked as it shows.
                    NavigationUI.setupWithNavController(navigationView2, drawerNavController);

                    NavController navInit = this.navController;
                    if (navInit == null) {
                        Checks.throwUninitialized("navController");
                        throw null;
                    }
                    // Every start begins at the loading destination.
                    navInit.navigate(R.id.nav_loading, null);

                    MenuItem jobsMenuItem =
                            navigationView2.getMenu().findItem(R.id.show_jobs);

                    // The jobs item must have an action view, which serves as its badge. Otherwise
                    // this throws.
                    View actionView = jobsMenuItem.getActionView();

                    actionView.getClass();

                    this.jobsBadgeView = (ImageView) actionView;

                    Intent jobs = new Intent();
                    jobs.setClass(this, JobsActivity.class);

                    jobsMenuItem.setOnMenuItemClickListener(new DrawerIntentItemListener(drawer, this, jobs, 1));

                    MenuItem settingsMenuItem =
                            navigationView2.getMenu().findItem(R.id.show_settings);
                    Intent intent = new Intent();

                    intent.setClass(this, SettingActivity.class);

                    ActivityResultContracts.StartActivityForResult settingsContract =
                            new ActivityResultContracts.StartActivityForResult();
                    ActivityResultLauncher<Intent> settingsLauncher =
                            registerForActivityResult(settingsContract, new MainCallback(this, 4));

                    settingsMenuItem.setOnMenuItemClickListener(
                            new DrawerMenuItemListener(drawer, settingsLauncher, intent, 2));

                    navigationView2.getMenu().findItem(R.id.by_premium)
                            .setOnMenuItemClickListener(new DrawerActionItemListener(drawer, this, 0));

                    MenuItem activationKeyItem =
                            navigationView2.getMenu().findItem(R.id.activation_key);
                    activationKeyItem.setOnMenuItemClickListener(
                            new DrawerMenuItemListener(drawer, this, activationKeyItem, 0));

                    MenuItem deleteKeyItem =
                            navigationView2.getMenu().findItem(R.id.delete_key);
                    deleteKeyItem.setOnMenuItemClickListener(
                            new DrawerMenuItemListener(drawer, this, deleteKeyItem, 1));

                    MenuItem feedbackItem =
                            navigationView2.getMenu().findItem(R.id.feedback);

                    Uri feedbackUri = Uri.parse("https://app-support.example/feedback");
                    Intent feedbackIntent = new Intent("android.intent.action.VIEW", feedbackUri);

                    feedbackItem.setOnMenuItemClickListener(
                            new DrawerIntentItemListener(drawer, this, feedbackIntent, 0));

                    navigationView2.getMenu().findItem(R.id.show_about)
                            .setOnMenuItemClickListener(new DrawerActionItemListener(drawer, this, 1));

                    try {
                        // Topic setup failures are logged and do not stop onCreate.
                        Log.d("Ship Info FB subs", "Subscribing...");

                        FirebaseMessaging firebaseInstance = FirebaseMessaging.getInstance();
                        firebaseInstance.subscribeToTopic("review");
                        FirebaseMessaging.getInstance().subscribeToTopic("jobs");
                        FirebaseMessaging.getInstance().subscribeToTopic("promo");
                        FirebaseMessaging.getInstance().subscribeToTopic("service");

                    } catch (Exception fcmError) {
                        String localizedMessage = fcmError.getLocalizedMessage();
                        Log.e("ship Info FB subs", localizedMessage == null ? "empty error" : localizedMessage);
                    }

                    // android_id must not be null, or this throws out of onCreate.
                    String deviceId =
                            Settings.Secure.getString(this.getContentResolver(), "android_id");
                    deviceId.getClass();

                    // The MD5 digest of the UTF-8 android_id is registered as a debug device for
                    // consent.
                    MessageDigest md5 = MessageDigest.getInstance("MD5");
                    Charset charset = StandardCharsets.UTF_8;
                    String hashedDeviceId = UrlBuilder.normalize(
                            UrlBuilder.joinBytes(UrlBuilder.digestString(charset, deviceId, charset, md5), "", 30));

                    ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(this)
                            .addTestDeviceHashedId(hashedDeviceId).build();

                    ConsentRequestParameters requestParams = new ConsentRequestParameters.Builder()
                            .setConsentDebugSettings(debugSettings).build();

                    ConsentInformation consentInfo = UserMessagingPlatform.getConsentInformation(this);

                    this.consentInformation = consentInfo;

                    // Logs status 0 (unknown) until consent has been requested once.
                    Logger3.logValue(consentInfo.getConsentStatus(), "Consent status : ", "ConsentHelper");

                    MainCallback onConsentFormLoadSuccess = new MainCallback(this, 1);
                    TaskCallbacks onConsentFormLoadFailure = new TaskCallbacks(27);

                    consentInfo.requestConsentInfoUpdate(this, requestParams, onConsentFormLoadSuccess,
                            onConsentFormLoadFailure);

                    Looper mainLooper = Looper.myLooper();
                    // Runs one second later on this thread's looper, which is the main looper
                    // during onCreate.
                    new Handler(Objects.requireNonNull(mainLooper)).postDelayed(new MainCallback(this, 5), 1000L);

                    {


                        // The key uses the AndroidX default-key prefix, so other default-key
                        // lookups of LocationModel in this store share the same instance.
                        this.locationModel = new ViewModelProvider(this).get(LocationModel.class);

                        this.locationClient = LocationServices.getFusedLocationProviderClient(this);

                        ObservableValue observable = this.observableState;

                        ActivityObserver observer = new ActivityObserver(this);
                        observable.observe(this, observer);

                        FilterBarBinding binding5 = this.binding;
                        if (binding5 == null) {
                            Checks.throwUninitialized("binding");
                            throw null;
                        }

                        // header_pic is searched for in the first child of the navigation view's
                        // header container.
                        View headerPic = ((NavigationView) binding5.navView).getHeaderView(0)
                                .findViewById(R.id.header_pic);

                        headerPic.getClass();

                        (this.shipInfoLogo = (ImageView) headerPic)
                                .setOnClickListener(new HeaderClickListener(this, drawer, navigationView2));

                        // The logo is assigned above. onChanged throws if it is still unset when
                        // subscription state arrives.
                        this.checkLicense();
                        appSettings.getString("new_api");
                        return;
                    }
                }
            }

            // Reached only when app_bar_main or main_nav_view is missing.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(inflate.getResources().getResourceName(missingViewId)));

        } catch (Throwable thrown) {
            // Rethrows unchecked, so checked exceptions from MessageDigest and the callbacks
            // escape onCreate unchanged.
            throw rethrow(thrown);
        }
    }

    /**
     * Also called from onPostCreate with the launch intent, so notification extras are handled
     * both at launch and on later intents.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        intent.getClass();
        super.onNewIntent(intent);
        Log.d("ShipInfoIntent", "New intent");

        BaseBundle intentExtras = intent.getExtras();
        Log.d("ShipInfoIntent", String.valueOf(intentExtras != null ? intentExtras.keySet() : null));

        try {
            // The checks are exclusive and taken in this order: REVIEW, then JOBS, then PROMO_INT.
            if (intent.getBooleanExtra("REVIEW", false)) {
                Log.d("ShipInfoIntent", "Action Review");

                Looper mainLooper =
                        Looper.myLooper();
                Looper requireLooper =
                        (Looper) Objects.requireNonNull(mainLooper);

                Handler deferredTaskHandler =
                        new Handler(requireLooper);
                DeferredUiTask deferredTaskRunnable =
                        new DeferredUiTask(R.id.action_reviews, 0, this);

                // Delayed 600 ms on the current looper before switching to reviews.
                deferredTaskHandler.postDelayed(deferredTaskRunnable,
                        600L);

                Bundle extras = intent.getExtras();
                if (extras != null) {
                    extras.clear();
                }
            } else if (intent.getBooleanExtra("JOBS", false)) {

                Intent intent2 = new Intent();
                intent2.setClass(this, JobsActivity.class);

                jobsLauncher.launch(intent2);
                Log.d("ShipInfoIntent", "Vacancy intent");
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    extras.clear();
                }
            } else if (intent.hasExtra("PROMO_INT")) {

                int promoInt = intent.getIntExtra("PROMO_INT", 0);

                int actionId;
                // PROMO_INT 1 opens reviews and 2 opens news. Any other value posts action id 0.
                if (promoInt != 1) {
                    actionId = promoInt == 2 ? R.id.action_news : 0;
                } else {
                    actionId = R.id.action_reviews;
                }

                Looper mainLooper =
                        Looper.myLooper();

                Handler deferredTaskHandler =
                        new Handler(Objects.requireNonNull(mainLooper));

                deferredTaskHandler.postDelayed(new DeferredUiTask(actionId,
                        0, this), 600L);

                Log.d("ShipInfoIntent", "Promo Intent");

                Bundle extras = intent.getExtras();
                if (extras != null) {
                    extras.clear();
                }
            }
        } catch (
                Exception e) {
            // Intent handling failures are logged and not rethrown.
            UrlBuilder.logError(e, "ShipInfoIntent");
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        try {
            // unregisterReceiver throws if the receiver is not registered. The exception is
            // printed and ignored.
            unregisterReceiver(fcmUpdateReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Location updates are removed only while fine location is granted.
        if (ContextCompat.checkSelfPermission(this,
                "android.permission.ACCESS_FINE_LOCATION") == 0) {

            FusedLocationProviderClient client = this.locationClient;
            if (client != null) {
                client.removeLocationUpdates(this.locationListener);
            }
        }
    }

    @Override
    public final void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);

        CoroutineBuilders.launch(CoroutineScopes.create(SupervisorKt.SupervisorJob(null)),
                null, new StartupJob(this, null, 1),
                3);

        boolean granted = true;

        // Missing fine location always makes the stored flag false. A rationale dialog or a system
        // request follows.
        if (ContextCompat.checkSelfPermission(this,
                "android.permission.ACCESS_FINE_LOCATION") != 0) {

            granted = false;

            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    "android.permission.ACCESS_FINE_LOCATION")) {

                PermissionPromptDialog instructionDialog = new PermissionPromptDialog(
                        R.string.location_permission,
                        R.drawable.icon_my_position,
                        new PermissionDialogCallback(this, 0));

                instructionDialog.show(getSupportFragmentManager(), null);

            } else if (Build.VERSION.SDK_INT >= 29) {

                // From API 29, fine and coarse are requested together, with fine first. Request
                // code 99 must match onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, new String[]{"android" +
                        ".permission.ACCESS_FINE_LOCATION", "android.permission" +
                        ".ACCESS_COARSE_LOCATION"}, 99);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{"android" +
                        ".permission.ACCESS_FINE_LOCATION"}, 99);
            }
        }

        this.locationPermissionGranted = granted;

        Intent intent = this.getIntent();
        intent.getClass();

        // Routes launch extras through the same handling as later intents.
        this.onNewIntent(intent);

        FusedLocationProviderClient client = this.locationClient;
        if (client != null) {
            // The result is delivered on the main thread to MainCallback 3.
            client.getLastLocation().addOnSuccessListener(this, new MainCallback(this, 3));
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestFlags,
                                                 String[] permissions,
                                                 int[] grantResults) {
        permissions.getClass();
        grantResults.getClass();
        super.onRequestPermissionsResult(requestFlags, permissions,
                grantResults);

        if (requestFlags == 99) {

            // Only the first result is checked. For both request shapes, that is fine location. An
            // empty array means the request was cancelled and is treated as a denial.
            if (grantResults.length != 0 && grantResults[0] == 0) {

                // Fine permission is checked again before updates are requested on the main
                // looper.
                if (ContextCompat.checkSelfPermission(this,
                        "android.permission.ACCESS_FINE_LOCATION") == 0) {

                    FusedLocationProviderClient client = this.locationClient;
                    if (client != null) {

                        LocationUpdateCallback listener = this.locationListener;
                        Looper mainLooper =
                                Looper.getMainLooper();
                        client.requestLocationUpdates(this.locationRequest, listener, mainLooper);
                    }
                }
            } else {
                // -1 is passed through as the snackbar duration.
                locationPermissionGranted = false;

                showSnackbarForResource(
                        R.string.loc_permission_denied,
                        SnackType.SNACK_TYPE_INFO,
                        -1
                );
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        IntentFilter fcmFilter = new IntentFilter("FCM_UPDATE");
        FcmUpdateReceiver fcmReceiver = this.fcmUpdateReceiver;

        // Registered here and unregistered in onPause, so FCM_UPDATE broadcasts arrive only while
        // the activity is resumed.
        ContextCompat.registerReceiver(this, fcmReceiver, fcmFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        // Updates are requested when either fine or coarse location is granted.
        if (ContextCompat.checkSelfPermission(this,
                "android.permission.ACCESS_FINE_LOCATION") == 0 ||
                ContextCompat.checkSelfPermission(this,
                        "android.permission" + ".ACCESS_COARSE_LOCATION") == 0) {

            FusedLocationProviderClient client = this.locationClient;
            if (client != null) {

                LocationUpdateCallback listener = this.locationListener;
                Looper mainLooper =
                        Looper.getMainLooper();

                client.requestLocationUpdates(this.locationRequest, listener, mainLooper);
            }
        }

        this.refreshHome();
        ObservableValue observable = BillingLifecycle.subscribed;

        // Ads are refreshed only when not subscribed.
        if (!Checks.areEqual(observable.getValue(), Boolean.TRUE)) {

            HomeFragment homeFragment = findHomeFragment();

            if (homeFragment != null) {
                homeFragment.refreshAdsIfNeeded();
            }
        }

        if (getSharedPreferences(PrefsNameProvider.getName(this),
                0).getInt("REWARD", 2) < 2) {

            Checks.areEqual(observable.getValue(), Boolean.TRUE);
        }
    }

    @Override
    public final void setTitle(CharSequence charSequence) {
        FilterBarBinding titleBinding =
                this.binding;

        Toolbar navigationTitle;
        // A title set before the binding exists is dropped. The platform title is never updated.
        if (titleBinding != null) {
            navigationTitle = (Toolbar) ((ShipFilterHolder) titleBinding.toolbarHolder).target;
            navigationTitle.setTitle(charSequence);
        }
    }

    /**
     * Reacts to subscription changes. The argument must be a non-null Boolean, or the unboxing
     * throws.
     */
    @Override
    public final void onChanged(Object object) {
        try {
            boolean subscribed = (Boolean) object;
            pendingResult = null;
            Log.d("BillingLifecycle-V6", String.valueOf(BillingLifecycle.subscribed.getValue()));

            String prefsName = PrefsNameProvider.getName(this);
            SharedPreferences preferences = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            LicenseCipher cipher = new LicenseCipher(6);

            String deviceId = Settings.Secure.getString(getContentResolver(), "android_id");
            deviceId.getClass();

            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            Charset charset = StandardCharsets.UTF_8;
            String encodeId = UrlBuilder.normalize(
                    UrlBuilder.joinBytes(UrlBuilder.digestString(charset, deviceId, charset, messageDigest), "", 30));

            // "CL" holds an encrypted license. A missing value, a failed decryption or a parse
            // error all mean no license.
            String clValue = preferences.getString("CL", null);

            License clObject = null;
            if (clValue != null) {
                String decrypted = cipher.decrypt(clValue);
                if (decrypted != null) {
                    try {
                        clObject = LicenseParser.parse(decrypted);
                    } catch (Exception e) {
                        UrlBuilder.logError(e, "License");
                        clObject = null;
                    }
                }
            }

            // The license counts only for this device's hashed android_id, computed the same way
            // as in onCreate.
            boolean isActiveCl = clObject != null && clObject.isValidFor(encodeId);

            int imageResId;

            // A valid license takes precedence over a subscription when choosing the background
            // image.
            if (isActiveCl) {
                imageResId = R.drawable.page_bg_cl;
            } else if (subscribed) {
                imageResId = R.drawable.page_bg_premium;
            } else {
                imageResId = R.drawable.page_bg;
            }

            ImageView image = shipInfoLogo;

            if (image != null) {
                image.setImageResource(imageResId);
            } else {
                // Throws when called before onCreate has set the header image.
                Checks.throwUninitialized("shipInfoLogo");
                throw null;
            }

            // Subscribers get ads reloaded with true. Non-subscribers have "promo" passed to the
            // same FCM call used in onCreate.
            if (subscribed) {

                HomeFragment homeFragment = findHomeFragment();
                if (homeFragment != null) {
                    homeFragment.loadAds(true);
                }

                try {
                    FirebaseMessaging firebase = FirebaseMessaging.getInstance();
                    firebase.unsubscribeFromTopic("promo");
                } catch (Exception ex) {
                    String errorMessage = ex.getMessage();
                    Log.e("Firebase un-subscription", errorMessage != null ? errorMessage : "unknown");
                }
            } else {
                try {
                    FirebaseMessaging firebase = FirebaseMessaging.getInstance();
                    firebase.subscribeToTopic("promo");
                } catch (Exception ex) {
                    String errorMessage = ex.getMessage();
                    Log.e("Firebase subscription", errorMessage != null ? errorMessage : "unknown");
                }
            }

        } catch (Throwable x) {
            throw rethrow(x);
        }
    }

    // Rethrows checked exceptions from callbacks that cannot declare them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
