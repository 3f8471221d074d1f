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
import com.alvatia.shipinfo.ui.jobs.vacancies.JobsActivity;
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
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
import unnamed.ClassNameUtil;
import unnamed.ClassRef;
import unnamed.ClassRefs;
import unnamed.ClientOptions;
import unnamed.ClientOptionsHolder;
import unnamed.CollectionUtils;
import unnamed.ComponentHolder;
import unnamed.ConfigStore;
import unnamed.ConfigTask;
import unnamed.ConnectionManager;
import unnamed.ConsentHttpClient;
import unnamed.ConsentInfo;
import unnamed.ConsentModule;
import unnamed.ConsentRequest;
import unnamed.ConsentRequestParams;
import unnamed.ConsentUpdateTask;
import unnamed.CopyingMap;
*/
import unnamed.CoroutineBuilders;
import unnamed.CoroutineScopes;
import unnamed.DeferredUiTask;
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
import unnamed.DefaultsContainer;
import unnamed.DefaultsContainerBuilder;
import unnamed.DelayedTask;
import unnamed.Destination;
import unnamed.DestinationGraph;
import unnamed.DestinationImpl;
import unnamed.DestinationMatch;
import unnamed.DeviceInfoProvider;
*/
import unnamed.DrawerActionItemListener;
import unnamed.DrawerIntentItemListener;
import unnamed.DrawerMenuItemListener;
import unnamed.FcmUpdateReceiver;
import unnamed.FilterBarBinding;
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
import unnamed.FleetAdsHelper;
import unnamed.FormError;
import unnamed.FormFactory;
import unnamed.FormLoader;
import unnamed.FormLoaderTask;
import unnamed.FormSource;
import unnamed.FragmentBase;
import unnamed.GoogleMapWrapper;
import unnamed.GraphLookup;
*/
import unnamed.HeaderClickListener;
import unnamed.License;
import unnamed.LicenseCipher;
import unnamed.LicenseParser;
import unnamed.LocationModel;
import unnamed.LocationUpdateCallback;
import unnamed.Logger3;
import unnamed.MainCallback;
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
import unnamed.MainExecutors;
import unnamed.MainHandlerHolder;
import unnamed.MainThread;
import unnamed.ModelProvider;
import unnamed.ModelStore;
import unnamed.MotionUtils;
import unnamed.NavItemSelectedListener;
import unnamed.NavigationController;
import unnamed.NavigationFinder;
import unnamed.NavigationListener;
import unnamed.NavigationState;
import unnamed.Observable;
*/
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
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
import unnamed.TaskSource;
import unnamed.TaskSuccessListener;
import unnamed.ThrottleContext;
import unnamed.ToolbarDestinationListener;
import unnamed.UiExecutor;
import unnamed.UpdateComponent;
import unnamed.UpdateError;
import unnamed.UpdateService;
import unnamed.UpdateServiceConnection;
import unnamed.UpdateTask;
*/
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
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
        // The arguments are positional. The 20000L values are 20 seconds when read as
        // milliseconds. Math.max(0L, 20000L) always yields 20000.
        this.locationRequest = new LocationRequest(
                100,
                20000L,
                20000L,
                Math.max(0L, 20000L),
                Long.MAX_VALUE,
                Long.MAX_VALUE,
                Integer.MAX_VALUE,
                0.0f,
                true,
                20000L,
                0,
                0,
                false,
                new WorkSource(null),
                null
        );
*/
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

/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
        DrawerLayout drawerLayout = (DrawerLayout) savedStateController.drawer;

        Destination currentDestination = navState.getCurrentDestination();

        boolean result = true;
        boolean handledByNavUp;

        resolved:
        {
            handled:
            {
                // With a drawer and a top-level destination (nav_loading or nav_home), up opens
                // the drawer at the end of this block. Every other case tries to navigate up
                // inside the graph.
                if (drawerLayout == null || currentDestination == null
                        || !savedStateController.isTopLevel(currentDestination)) {

                    Activity activity = navCtrl.activity;

                    // Only one destination is on the back stack. Up cannot pop, so a new task
                    // stack is built instead. The case depends on whether the activity was started
                    // from a navigation deep link.
                    if (navCtrl.getDestinationCount() == 1) {

                        Intent launchIntent;
                        BaseBundle extras;
                        if (activity != null && (launchIntent = activity.getIntent()) != null) {
                            extras = launchIntent.getExtras();
                        } else {
                            extras = null;
                        }

                        // These keys are the extras the Navigation library puts on deep-link
                        // intents. With no deep-link ids, the activity was started normally.
                        if ((extras != null ? extras.getIntArray("android-support-nav:controller:deepLinkIds") : null)
                                == null) {

                            Destination destination = navState.getCurrentDestination();
                            destination.getClass();
                            int selfDestination = destination.impl.id;

                            // Walks outward until it finds a graph whose start destination is not
                            // the node just left. That graph becomes the up target. Example: if
                            // the current node is the start of G1, and G1 is not the start of G2,
                            // the target is G2. If the root is reached without a match, this path
                            // is not handled.
                            for (DestinationGraph parent = destination.parent; parent != null; parent = parent.parent) {

                                DestinationImpl actionNode = parent.impl;

                                if (parent.graphImpl.startDestinationId != selfDestination) {

                                    Bundle deepLinkArgs =
                                            BundleUtils.bundleOf(Arrays.copyOf(new KeyValuePair[0], 0));

                                    // The launch intent and any arguments matched from its URI are
                                    // forwarded only when the intent carries data.
                                    if (activity != null &&
                                            activity.getIntent() != null &&
                                            activity.getIntent().getData() != null) {

                                        Intent currentIntent = activity.getIntent();
                                        currentIntent.getClass();
                                        deepLinkArgs.putParcelable("android-support-nav:controller:deepLinkIntent",
                                                currentIntent);

                                        DestinationGraph graph = navState.requireGraph();

                                        Intent intent = activity.getIntent();
                                        intent.getClass();

                                        DestinationMatch match = graph.matchDeepLink(
                                                new FleetAdsHelper(intent.getData(), intent.getAction(),
                                                        intent.getType(), 15), graph);

                                        if ((match != null ? match.arguments : null) != null) {

                                            Bundle matchArgs =
                                                    match.destination.mergeDefaultArguments(match.arguments);

                                            if (matchArgs != null) {
                                                deepLinkArgs.putAll(matchArgs);
                                            }
                                        }
                                    }

                                    // The stack is reset to the single target destination.
                                    ConnectionManager deepLinkBuilder = new ConnectionManager(navCtrl);

                                    int primaryId = actionNode.id;
                                    ArrayList destinations = (ArrayList) deepLinkBuilder.destinations;
                                    destinations.clear();
                                    destinations.add(new DeepLinkTarget(primaryId, null));

                                    if ((DestinationGraph) deepLinkBuilder.graph != null) {
                                        deepLinkBuilder.fillInIntent();
                                    }
                                    ((Intent) deepLinkBuilder.intent).putExtra(
                                            "android-support-nav:controller:deepLinkExtras", deepLinkArgs);

                                    // The rebuilt task is started before this activity finishes.
                                    // Otherwise the user would drop out of the app.
                                    deepLinkBuilder.createStackBuilder().start();

                                    if (activity != null) {
                                        activity.finish();
                                    }

                                    break handled;
                                }

                                selfDestination = actionNode.id;
                            }
                        } else if (navCtrl.deepLinkHandled) {

                            // Deep-link case. The intent must carry deepLinkIds, or the getClass
                            // calls below throw.
                            activity.getClass();

                            Intent intent = activity.getIntent();

                            Bundle deepLinkExtras = intent.getExtras();

                            deepLinkExtras.getClass();

                            int[] deepLinkIds =
                                    deepLinkExtras.getIntArray("android-support-nav:controller:deepLinkIds");

                            deepLinkIds.getClass();

                            ArrayList deepLinkIdList = new ArrayList<>(deepLinkIds.length);

                            for (int id : deepLinkIds) {
                                deepLinkIdList.add(Integer.valueOf(id));
                            }

                            ArrayList deepLinkArgList =
                                    deepLinkExtras.getParcelableArrayList("android-support-nav:controller:deepLinkArgs");

                            // The stack is rebuilt only when there are at least two deep-link ids
                            // and the current destination matches the last one. If the last id is
                            // a graph, its start destination is compared instead.
                            if (deepLinkIdList.size() >= 2) {

                                int lastId = ((Number) CollectionUtils.last(deepLinkIdList)).intValue();

                                if (deepLinkArgList != null) {
                                    Bundle lastArgs = (Bundle) CollectionUtils.last(deepLinkArgList);
                                }

                                Destination matchingChild =
                                        NavigationState.findDestination(lastId, navState.getGraph(), null, false);

                                if (matchingChild instanceof DestinationGraph) {

                                    int graphMarker = DestinationGraph.STABLE;

                                    lastId = GraphLookup.findStart((DestinationGraph) matchingChild).impl.id;
                                }

                                Destination current = navState.getCurrentDestination();

                                if (current != null && lastId == current.impl.id) {

                                    ConnectionManager deepLinkBuilder = new ConnectionManager(navCtrl);
                                    Bundle deepLinkSelfArgs =
                                            BundleUtils.bundleOf(Arrays.copyOf(new KeyValuePair[0], 0));
                                    deepLinkSelfArgs.putParcelable("android-support-nav:controller:deepLinkIntent",
                                            intent);

                                    Bundle itemArguments =
                                            deepLinkExtras.getBundle("android-support-nav:controller:deepLinkExtras");
                                    if (itemArguments != null) {
                                        deepLinkSelfArgs.putAll(itemArguments);
                                    }
                                    ((Intent) deepLinkBuilder.intent).putExtra(
                                            "android-support-nav:controller:deepLinkExtras", deepLinkSelfArgs);

                                    int size = deepLinkIdList.size();
                                    int index = 0;
                                    int position = 0;

                                    while (position < size) {

                                        Object item = deepLinkIdList.get(position);
                                        position++;

                                        int nextIndex = index + 1;
                                        // Fails only if the counter has wrapped past
                                        // Integer.MAX_VALUE.
                                        if (index < 0) {
                                            CollectionsKt.throwIndexOverflow();
                                            throw null;
                                        }

                                        int destinationId = ((Number) item).intValue();

                                        // When present, deepLinkArgs must have at least as many
                                        // entries as deepLinkIds. Otherwise get(index) throws.
                                        Bundle args = deepLinkArgList != null
                                                ? (Bundle) deepLinkArgList.get(index) : null;
                                        ((ArrayList) deepLinkBuilder.destinations)
                                                .add(new DeepLinkTarget(destinationId, args));

                                        if ((DestinationGraph) deepLinkBuilder.graph != null) {
                                            deepLinkBuilder.fillInIntent();
                                        }
                                        index = nextIndex;
                                    }

                                    deepLinkBuilder.createStackBuilder().start();

                                    activity.finish();

                                    break handled;
                                }
                            }
                        }
                    } else if (!navState.backStack.isEmpty()) {
                        // Pops the current destination inclusively. It counts as handled only if
                        // the pop succeeds and the change is dispatched.
                        Destination destination = navState.getCurrentDestination();
                        destination.getClass();
                        if (navState.popBackStack(destination.impl.id, true, false) && navState.dispatchChange()) {
                            break handled;
                        }
                    }

                    // Nothing inside the graph handled it, so the activity-level parent intent is
                    // tried below.
                    handledByNavUp = false;
                    break resolved;
                }

                // 8388611 is the value of Gravity.START.
                View drawer = drawerLayout.e(8388611);

                // Returns false without trying the activity-level parent.
                if (drawer == null) {
                    Logger2.failWithDetail("No drawer view found with gravity ",
                            DrawerLayout.i(8388611));
                    return false;
                }

                drawerLayout.m(drawer);
            }
            handledByNavUp = true;
        }

        // Activity-level up. If a parent intent exists, either a new task is built from the parent
        // stack or the activity navigates to the parent in the current task.
        if (!handledByNavUp) {

            boolean navigatedUp = false;

            Intent upIntent = Checks.getParentIntent(this);

            if (upIntent != null) {

                boolean isTheOnlyActivity = shouldUpRecreateTask(upIntent);

                if (isTheOnlyActivity) {

                    ParentStackBuilder taskStackBuilder = new ParentStackBuilder(this);

                    Intent superUpIntent = Checks.getParentIntent(this);

                    if (superUpIntent == null) {
                        superUpIntent = Checks.getParentIntent(this);
                    }

                    if (superUpIntent != null) {

                        ComponentName targetComponent = superUpIntent.getComponent();

                        if (targetComponent == null) {

                            targetComponent = superUpIntent.resolveActivity(
                                    ((Context) taskStackBuilder.context).getPackageManager());
                        }

                        taskStackBuilder.addParentStack(targetComponent);

                        ((ArrayList) taskStackBuilder.intents).add(superUpIntent);
                    }

                    taskStackBuilder.start();

                    // finishAffinity throws IllegalStateException for an embedded activity. A
                    // plain finish is the fallback.
                    try {
                        finishAffinity();
                    } catch (IllegalStateException e) {
                        finish();
                    }
                } else {

                    navigateUpTo(upIntent);
                }

                navigatedUp = true;
            }

            if (!navigatedUp) {
                // False only when nothing in the graph handled up and the activity has no parent
                // intent.
                result = false;
            }
        }

        return result;
*/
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
            Log.i("Ship Info Startup", "Play service check completed");
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
            UpdateComponent updateComponent;
            // The component is created once for the process under the class lock. It is shared by
            // all instances of this activity.
            synchronized (ShipLookup.class) {
                if (ShipLookup.component == null) {
                    Context applicationContext;
                    // Falls back to the activity when the application context is null.
                    DeviceInfoProvider contextProvider = new DeviceInfoProvider(
                            (applicationContext = getApplicationContext()) == null ? this : applicationContext,
                            (byte) 0);
                    ShipLookup.component = new UpdateComponent(contextProvider);
                }
                updateComponent = ShipLookup.component;
            }
            MainHandlerHolder updateRequest =
                    (MainHandlerHolder) ((ValueProvider) updateComponent.managerProvider).get();
            updateRequest.getClass();
            UpdateService updateListener = updateRequest.service;
            String packageName = updateRequest.context.getPackageName();
            PlayLogger logger = UpdateService.LOGGER;
            UpdateServiceConnection updateManager = updateListener.connection;
            Observable task;
            // With no service connection, the task fails at once with code -9 and the success
            // listener below never runs.
            if (updateManager == null) {
                Object[] errorCodes = {-9};
                logger.getClass();
                // 6 is Log.ERROR.
                if (Log.isLoggable("PlayCore", 6)) {
                    Log.e("PlayCore", PlayLogger.format(logger.tag, "onError(%d)", errorCodes));
                }
                UpdateError exception = new UpdateError(-9);
                task = MotionUtils.forException(exception);
            } else {
                logger.info("requestUpdateInfo(%s)", packageName);
                TaskSource success = new TaskSource();
                UpdateTask task1 = new UpdateTask(updateListener, success, packageName, success);
                UpdateTask task2 = new UpdateTask(updateManager, success, success, task1);
                // The request runs on the connection's handler. success.task completes later.
                updateManager.getHandler().post(task2);
                task = success.task;
            }
            task.getClass();
*/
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

/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
        // The request timestamp is recorded before the main-thread check, so it is logged even
        // when loading is refused.
        ThrottleContext throttleContext = ThrottleContext.get(this);
        ((Queue) ((RequestLog) ((LazyProvider) throttleContext.requestLogProvider).get()).timestamps.get())
                .add(System.currentTimeMillis());

        FormLoader consentHelper =
                (FormLoader) ((LazyProvider) throttleContext.formLoaderProvider).get();

        consentHelper.getClass();
        Handler mainHandler = MainThread.HANDLER;
        // Must run on the main thread. Otherwise the state failure is raised and nothing loads.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Check.failState("Method must be call on main thread.");
            return;
        }

        FormSource consentForm = (FormSource) consentHelper.cachedForm.get();
        // Without a cached form, error 3 is reported and loading stops.
        if (consentForm == null) {
            new FormError(3, "No available form can be built.").report();
            return;
        }

        ThrottleContext provider =
                (ThrottleContext) ((ComponentHolder) consentHelper.componentProvider.get()).component;

        ConsentModule appModule = (ConsentModule) provider.appModule;
        LazyProvider formContext = LazyProvider.of(new ShipFilterHolder(26, appModule));
        ConsentModule formHelper = new ConsentModule(17, consentForm);
        LazyHolder formHolder = new LazyHolder(19);

        ConsentModule moduleA = (ConsentModule) provider.appModule;
        LazyProvider moduleB = (LazyProvider) provider.consentProvider;
        ConsentHttpClient moduleC = (ConsentHttpClient) provider.httpClient;
        LazyProvider moduleD = (LazyProvider) provider.executor;

        FormFactory formFactory =
                new FormFactory(moduleA, formContext, moduleB, moduleC, formHolder, moduleD);

        GoogleMapWrapper adInitializationFactory =
                new GoogleMapWrapper(formContext, 28, formFactory);

        LazyProvider moduleE = (LazyProvider) provider.formContextProvider;
        LazyProvider moduleG = (LazyProvider) provider.requestLogProvider;
        LazyProvider formApi =
                LazyProvider.of(
                        new FormLoaderTask(moduleA, moduleE, formContext, moduleD, formHelper,
                                adInitializationFactory, moduleG));

        // The holder's delegate may be set only once. If a delegate is already present, the
        // already-set failure is raised instead of loading.
        if ((LazyProvider) formHolder.delegate == null) {
            formHolder.delegate = formApi;
            ConsentRequest formTask = (ConsentRequest) formHolder.get();
            formTask.getClass();
            formTask.load(onSuccess, onFailure);
            return;
        }
        Logger2.failAlreadySet();
*/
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

    /** The report screen (hosted here) closes once its mail is handed to the mail app. */
    public final void onReportSent() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * The jobs were seen: the count of new vacancies (JOB_CNT, set by the jobs notification) goes
     * back to 0, and the drawer's jobs badge, which shows while it is above 0, hides.
     */
    public final void refreshJobs() {
        getSharedPreferences(PrefsNameProvider.getName(this), 0).edit().putInt("JOB_CNT", 0).apply();
        if (jobsBadgeView != null) {
            jobsBadgeView.setVisibility(View.GONE);
        }
    }

    /**
     * Refreshes the review and news badges on the home screen.
     */
    public final void refreshHome() {
        SharedPreferences prefs = getSharedPreferences(PrefsNameProvider.getName(this), 0);

        if (jobsBadgeView != null) jobsBadgeView.setVisibility(prefs.getInt("JOB_CNT", 0) > 0 ? View.VISIBLE : View.GONE);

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
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
            settingsBuilder.minimumFetchInterval = 3600L;

            FetchSettings updatedSettings = new FetchSettings();
            updatedSettings.minimumFetchInterval = settingsBuilder.minimumFetchInterval;

            AppConfig settingsConfig = remoteConfig;
            Executor executor = settingsConfig.executor;
            // The settings are applied asynchronously on the config executor.
            MotionUtils.call(new ConfigTask(settingsConfig, 2, updatedSettings), executor);

            AppConfig defaultsConfig = remoteConfig;
            Context context = defaultsConfig.context;

            // Parses entries of the form <entry><key>k</key><value>v</value></entry> into k=v.
            HashMap defaults = new HashMap<>();
            try {
                Resources resources = context.getResources();
                if (resources == null) {
                    Log.e("FirebaseRemoteConfig",
                            "Could not find the resources of the current context while trying to set defaults from an XML.");
                } else {

                    XmlPullParser parser =
                            resources.getXml(R.xml.remote_config_defaults);
                    int eventType = parser.getEventType();
                    String tagName = null;
                    String key = null;
                    String value = null;
                    // XmlPullParser event types: 1 is END_DOCUMENT, 2 START_TAG, 3 END_TAG, 4
                    // TEXT.
                    for (; eventType != 1; eventType = parser.next()) {

                        if (eventType == 2) {
                            tagName = parser.getName();
                        } else if (eventType == 3) {

                            // An entry missing its key or value is skipped with a warning.
                            if (parser.getName().equals("entry")) {
                                if (key != null && value != null) {
                                    defaults.put(key, value);
                                } else {
                                    Log.w("FirebaseRemoteConfig",
                                            "An entry in the defaults XML has an invalid key and/or value tag.");
                                }
                                // Key and value are reset after each entry, so a value from one
                                // entry never completes the next.
                                key = null;
                                value = null;
                            }
                            // Cleared at every end tag, so whitespace text between tags is
                            // ignored.
                            tagName = null;
                        } else if (eventType == 4 && tagName != null) {

                            switch (tagName) {
                                case "key":
                                    key = parser.getText();
                                    break;
                                case "value":
                                    value = parser.getText();
                                    break;
                                default:
                                    Log.w("FirebaseRemoteConfig",
                                            "Encountered an unexpected tag while parsing the defaults XML.");
                                    break;
                            }
                        }
                    }
                }
            } catch (XmlPullParserException | IOException e) {
                // A parse error ends parsing. Entries read before it are still stored below.
                Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
            }
            setDefaults:
            {
                DefaultsContainer container;
                try {
                    DefaultsContainerBuilder containerBuilder = DefaultsContainer.newBuilder();
                    containerBuilder.defaults = new JSONObject(defaults);
                    container = containerBuilder.build();
                } catch (JSONException e) {
                    Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
                    // When the map cannot be turned into JSON, no defaults are stored and startup
                    // continues.
                    MotionUtils.forResult(null);
                    break setDefaults;
                }
                defaultsConfig.defaultsStore.put(container).thenTask(InlineExecutor.INSTANCE, new TaskCallbacks(15));
            }
*/
            FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(3600L).build();
            appSettings.config.setConfigSettingsAsync(settings);
            appSettings.config.setDefaultsAsync(R.xml.remote_config_defaults);

            Log.d("RemoteConfig", "start fetching...");
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
            AppConfig fetchConfig = remoteConfig;
            FetchHandler fetcher = fetchConfig.fetcher;
            // Reads the interval stored at this moment, defaulting to 43200 seconds (12 hours).
            // The 3600 set above applies only once its asynchronous task has stored it.
            long minimumFetchInterval =
                    ((FetchMetadata) fetcher.metadata).prefs.getLong("minimum_fetch_interval_in_seconds", 43200L);
            Map customHeaders = (Map) fetcher.customHeaders;
            HashMap httpHeaders = new HashMap<>(customHeaders);
            httpHeaders.put("X-Firebase-RC-Fetch-Type", "BASE/1");

            Observable fetchTask = ((ConfigStore) fetcher.fetchedStore).get()
                    .then((Executor) fetcher.executor,
                            new FetchContinuation(fetcher, minimumFetchInterval, httpHeaders))
                    .thenTask(InlineExecutor.INSTANCE, new TaskCallbacks(16))
                    .thenTask(fetchConfig.executor, new ActivateContinuation(fetchConfig));

            TaskCallbacks fetchCallback = new TaskCallbacks(26);
            UiExecutor mainExecutor = MainExecutors.MAIN;
            TaskSuccessListener fetchListener = new TaskSuccessListener(mainExecutor, fetchCallback);
            // The listener is queued and also registered with this activity's registry.
            fetchTask.listenerQueue.enqueue(fetchListener);
            ActivityListenerRegistry.of(this).register(fetchListener);
            // Notifying now also delivers a result to a task that has already completed.
            fetchTask.notifyListeners();
*/
            appSettings.config.fetchAndActivate().addOnSuccessListener(this, new TaskCallbacks(26));

            float appVolume;
            if (getSharedPreferences(PrefsNameProvider.getName(this), 0).getBoolean("low_volume", false)) {
                // Low volume uses 0.001 rather than 0.
                appVolume = 0.001f;
            } else {
                appVolume = 1.0f;
            }

/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
            AdsSettings adsSettings = AdsSettings.getInstance();
            adsSettings.getClass();

            // The volume must lie in [0, 1]. Both 0.001 and 1.0 pass.
            CoroutineScopes.checkArgument("The app volume must be a value between 0 and 1 inclusive.",
                    !(appVolume < 0.0f) && appVolume <= 1.0f);

            synchronized (adsSettings.lock) {

                // The ads service must already exist when the volume is set.
                CoroutineScopes.checkState("MobileAds.initialize() must be called prior to setting the app volume.",
                        adsSettings.service != null);

                AdsService adsService = adsSettings.service;

                if (adsService != null) {
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        adsService.setAppVolume(appVolume);
                    } catch (RemoteException e) {
                        AdsLog.warn("Unable to set app volume.", e);
                    }
                }
            }
*/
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

/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
                    QueryBuilder requestBuilder = new QueryBuilder(5, false);
                    requestBuilder.debugSettings = debugSettings;

                    ConsentRequestParams requestParams = new ConsentRequestParams(requestBuilder);

                    ConsentInfo consentInfo =
                            (ConsentInfo) ((LazyProvider) ThrottleContext.get(this).consentInfoProvider).get();
                    consentInfo.getClass();
*/
                    ConsentInformation consentInfo = UserMessagingPlatform.getConsentInformation(this);

                    this.consentInformation = consentInfo;

/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
                    boolean requested;
                    synchronized (consentInfo.lock) {
                        requested = consentInfo.requested;
                    }

                    // Logs status 0 until consent has been requested once, then the stored
                    // consent_status.
                    Logger3.logValue(!requested ? 0 : consentInfo.store.prefs.getInt("consent_status", 0),
                            "Consent status : ", "ConsentHelper");

                    ConsentInfo consentInformation = this.consentInformation;
                    if (consentInformation == null) {
                        Checks.throwUninitialized("consentInformation");
                        throw null;
                    }
*/
                    // Logs status 0 (unknown) until consent has been requested once.
                    Logger3.logValue(consentInfo.getConsentStatus(), "Consent status : ", "ConsentHelper");

                    MainCallback onConsentFormLoadSuccess = new MainCallback(this, 1);
                    TaskCallbacks onConsentFormLoadFailure = new TaskCallbacks(27);

/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
                    // Marked as requested under the lock before the update is dispatched to the
                    // consent executor.
                    synchronized (consentInformation.lock) {
                        consentInformation.requested = true;
                    }
                    ((Queue) consentInformation.history.timestamps.get()).add(System.currentTimeMillis());

                    ThrottleContext consentContext = consentInformation.context;
                    consentContext.getClass();

                    ConsentUpdateTask consentUpdate =
                            new ConsentUpdateTask(consentContext, this, requestParams, onConsentFormLoadSuccess,
                                    onConsentFormLoadFailure, 9, false);

                    ((Executor) consentContext.executor).execute(consentUpdate);
*/
                    consentInfo.requestConsentInfoUpdate(this, requestParams, onConsentFormLoadSuccess,
                            onConsentFormLoadFailure);

                    Looper mainLooper = Looper.myLooper();
                    // Runs one second later on this thread's looper, which is the main looper
                    // during onCreate.
                    new Handler(Objects.requireNonNull(mainLooper)).postDelayed(new MainCallback(this, 5), 1000L);

/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
                    ModelStore modelStore = getModelStore();
                    StoreOwner modelFactory = getModelFactory();
                    CopyingMap creationExtras = getCreationExtras();
                    modelStore.getClass();
                    modelFactory.getClass();
                    ModelProvider modelProvider = new ModelProvider(modelStore, modelFactory, creationExtras);
                    ClassRef modelClass = ClassRefs.of(LocationModel.class);
                    String qualifiedName = ClassNameUtil.qualifiedName(modelClass);
*/
                    {


                        // The key uses the AndroidX default-key prefix, so other default-key
                        // lookups of LocationModel in this store share the same instance.
                        this.locationModel = new ViewModelProvider(this).get(LocationModel.class);

/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
                        int modelMarker = LocationModelInfo.STABLE;
                        int clientMarker = LocationUpdatesClient.STABLE;
                        LicenseCipher locationApi = LocationUpdatesClient.API;
                        ClientOptions clientOptions = ClientOptionsHolder.NONE;
                        ApiSettings apiSettings = ApiSettings.DEFAULT;

                        this.locationClient = new LocationUpdatesClient(this, this, locationApi, clientOptions,
                                apiSettings);
*/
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
                        Objects.requireNonNull(mainLooper);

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
                    intent.replaceExtras(extras);
                }
            } else if (intent.getBooleanExtra("JOBS", false)) {

                Intent intent2 = new Intent();
                intent2.setClass(this, JobsActivity.class);

                jobsLauncher.launch(intent2);
                Log.d("ShipInfoIntent", "Vacancy intent");
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    extras.clear();
                    intent.replaceExtras(extras);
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
                    intent.replaceExtras(extras);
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

        // Location updates are removed while fine or coarse location is granted.
        if (ContextCompat.checkSelfPermission(this,
                "android.permission.ACCESS_FINE_LOCATION") == 0 ||
                ContextCompat.checkSelfPermission(this,
                        "android.permission" + ".ACCESS_COARSE_LOCATION") == 0) {

            FusedLocationProviderClient client = this.locationClient;
            if (client != null) {
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:

                String simpleName = LocationUpdateCallback.class.getSimpleName();
                LocationUpdateCallback checkedLocationListener = this.locationListener;

                CoroutineScopes.checkNotNull("Listener must not be null",
                        checkedLocationListener);

                CoroutineScopes.checkNotEmpty(simpleName, "Listener type must not be empty");

                // The listener key pairs the callback instance with its class simple name.
                ListenerId registerListenerKey = new ListenerId(simpleName,
                        checkedLocationListener);

                client.unregisterListener(registerListenerKey,
                        2418).addCompletionListener(SameThreadExecutor.INSTANCE,
                        LocationApiConstants.NO_OP_LISTENER);
*/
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
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
            Observable task = client.doRead(0,
                    builder.build());

            if (task != null) {

                MainCallback onSuccess = new MainCallback(this, 3);
                TaskSuccessListener callback = new TaskSuccessListener(MainExecutors.MAIN, onSuccess);

                task.listenerQueue.enqueue(callback);

                ActivityListenerRegistry.of(this).register(callback);

                task.notifyListeners();
            }
*/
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
                // Granted at the prompt: the map screens follow the location from now on.
                locationPermissionGranted = true;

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
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
                    FirebaseMessaging firebase = FirebaseMessaging.c();
                    int notificationBase = MessageService.BASE_NOTIFICATION_ID;

                    Observable task = firebase.h;

                    TaskCallbacks callback = new TaskCallbacks(13);
                    task.getClass();

                    UiExecutor executor = MainExecutors.MAIN;

                    Observable unsubscribeTask = new Observable();

                    TaskSuccessListener listener = new TaskSuccessListener(executor, callback, unsubscribeTask);
                    task.listenerQueue.enqueue(listener);

                    task.notifyListeners();
*/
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
