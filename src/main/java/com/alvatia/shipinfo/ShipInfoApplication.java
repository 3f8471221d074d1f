/*
 * Sets up app-wide state when the process starts: it applies the saved night mode, starts ad SDK
 * initialisation on a background coroutine, opens the shared database instance and fills the
 * shared API header fields once. The class registers itself for activity callbacks, which record
 * the last started activity, and as a process lifecycle observer. Its onStart uses that activity
 * to decide whether to show an app-open ad. The ad is skipped when a stored, decrypted license
 * covers this device's hashed Android ID or when the billing subscription flag is true. Otherwise
 * a cached ad loaded under four hours ago is shown, or the manager is asked to load one. Checked
 * exceptions from either method are rethrown unchanged through sneakyThrow.
 */
package com.alvatia.shipinfo;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Date;
import java.util.Locale;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import unnamed.AdShowCallback;
import unnamed.ApiHeaders;
import unnamed.AppOpenAdManager;
import unnamed.AppUtils;
import unnamed.BillingLifecycle;
import unnamed.Checks;
import unnamed.CoroutineBuilders;
import unnamed.CoroutineScopes;
import unnamed.DefaultDispatcher;
import unnamed.DeviceInfoProvider;
import unnamed.Dispatchers;
import unnamed.ExecutorProvider;
import unnamed.License;
import unnamed.LicenseCipher;
import unnamed.LicenseParser;
import unnamed.Logger3;
import unnamed.PrefsNameProvider;
import unnamed.QueryBuilder;
import unnamed.UrlBuilder;

public final class ShipInfoApplication extends Application implements DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks {
    public Activity currentActivity;
    public AppOpenAdManager appOpenAdManager;

    @Override
    public void onCreate() {
        try {
            Context appContext = getApplicationContext();
            // The default "-1" is AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM. A stored value that
            // is not an integer makes parseInt throw, which ends onCreate through the catch below.
            String darkMode = appContext.getSharedPreferences(PrefsNameProvider.prefsName(appContext), 0)
                    .getString("dark_mode", "-1");
            if (darkMode != null) {
                AppCompatDelegate.setDefaultNightMode(Integer.parseInt(darkMode));
            }
            super.onCreate();

            // This must happen before onStart can show an ad, because currentActivity is only
            // filled by onActivityStarted.
            registerActivityLifecycleCallbacks(this);

            CoroutineDispatcher defaultDispatcher = Dispatchers.DEFAULT;
            // The ad SDK is initialised inside a coroutine on the default dispatcher, so onCreate
            // does not wait for it.
            CoroutineBuilders.launch(
                    CoroutineScopes.create(DefaultDispatcher.INSTANCE),
                    null,
                    (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, continuation) -> {
                        MobileAds.initialize(this);
                        return Unit.INSTANCE;
                    },
                    3);
            AppUtils.ensureDirectoryWithNoMedia(AppUtils.getMyFleetDirectory(this));

            // MessageService.showNotification uses the same lazy check, so whichever runs first
            // creates the shared instance. getDatabase is called here so the database is opened at
            // startup, as the log line records.
            if (QueryBuilder.instance == null) {
                QueryBuilder.instance = new QueryBuilder(this, 6);
            }
            QueryBuilder builder = QueryBuilder.instance;
            builder.getDatabase();
            Log.i("ShipInfo DB Startup", "Creation completed");
            ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

            String androidId = Settings.Secure.getString(this.getContentResolver(), "android_id");
            MessageDigest digest = MessageDigest.getInstance("MD5");
            Charset charset = StandardCharsets.UTF_8;
            byte[] bytes = UrlBuilder.digest(charset, androidId, charset, digest);
            String hashedAndroidId = UrlBuilder.toHex(bytes, "", 30).toUpperCase(Locale.getDefault());

            // onActivityStarted and onStart read this field without a null check, so it has to be
            // assigned before onCreate returns.
            appOpenAdManager = new AppOpenAdManager();

            // Headers are built only once per process; a non-null userAgent means another path has
            // already filled them. The installer name goes last and becomes an empty string when
            // the lookup returns null.
            if (ApiHeaders.userAgent == null) {
                DeviceInfoProvider deviceInfo = new DeviceInfoProvider(this, 0);
                String model = DeviceInfoProvider.getDeviceName();
                String appVer = deviceInfo.getAppVersionCode();
                String installer = DeviceInfoProvider.getInstallerPackageName(this, this.getPackageName());
                if (installer == null) {installer = "";}
                String userAgent = UrlBuilder.joinParts("ShipInfo/Android.", model, ".", appVer, ".inst ").append(installer).toString();
                ApiHeaders.userAgent = "User-Agent: " + userAgent;
                // Header order is user agent, platform, then build version. The build value comes
                // from the same version lookup as the user agent.
                ApiHeaders.headers = new String[] {
                        ApiHeaders.userAgent,
                        "X-Platform: Android",
                    Logger3.concat("X-Build: ", deviceInfo.getAppVersionCode())
                };
                ApiHeaders.deviceHash = deviceInfo.getHashedAndroidId();
            }
        } catch (Throwable thrown) {
            // The original Throwable leaves unchanged; it is not wrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Runs each time the whole app comes to the foreground. It does nothing until some activity
     * has started and been recorded.
     */
    @Override
    public void onStart(LifecycleOwner owner) {
        try {
            Activity activity = this.currentActivity;
            if (activity != null) {
                AppOpenAdManager manager = this.appOpenAdManager;
                License license = null;

                // This object is only passed on as the second argument of the full-screen
                // callback.
                ExecutorProvider listener = new ExecutorProvider(27);
                SharedPreferences prefs = activity.getSharedPreferences(PrefsNameProvider.prefsName(activity), 0);
                LicenseCipher cipher = new LicenseCipher(6);
                String androidId = Settings.Secure.getString(activity.getContentResolver(), "android_id");
                MessageDigest digest = MessageDigest.getInstance("MD5");
                Charset charset = StandardCharsets.UTF_8;
                String hashedAndroidId = UrlBuilder.upperCase(
                        UrlBuilder.toHex(UrlBuilder.digest(charset, androidId, charset, digest), "", 30));
                // The license is stored encrypted under "CL". A missing entry, a failed decrypt
                // that returns null, or a parse error all leave license null, so ads are treated
                // as allowed.
                String storedLicense = prefs.getString("CL", null);
                if (storedLicense != null) {
                    String decrypted = cipher.decrypt(storedLicense);
                    if (decrypted != null) {
                        try {
                            license = LicenseParser.parse(decrypted);
                        } catch (Exception e) {
                            UrlBuilder.logError(e, "License");
                        }
                    }
                }
                // The license check comes first. A subscription value of null or false fails
                // Checks.equal against TRUE, so ads continue.
                if (license != null && license.coversDevice(hashedAndroidId)) {
                    Log.d("AppOpenAdManager", "Ads blocked on corporate device");
                } else if (!Checks.equal(BillingLifecycle.subscribed.getValue(), Boolean.TRUE)) {
                    // This prevents a second ad over one already on screen. onActivityStarted also
                    // stops recording activities while the flag is set.
                    if (manager.isShowingAd) {
                        Log.d("AppOpenAdManager", "The app open ad is already showing.");
                    } else if (!(manager.appOpenAd != null
                            // a loaded ad is usable for 4 hours
                            && new Date().getTime() - manager.loadTime < 14400000L)) {
                        Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
                        // Only a load is requested on this path. The ad is shown on a later
                        // onStart, once the readiness check passes.
                        manager.loadAd(activity);
                    } else {
                        Log.d("AppOpenAdManager", "Will show ad.");
                        AppOpenAd ad = manager.appOpenAd;
                        // The callback is attached before show. Nothing in this class clears
                        // isShowingAd; AdShowCallback receives the manager.
                        ad.setFullScreenContentCallback(new AdShowCallback(manager, listener, activity));
                        manager.isShowingAd = true;
                        manager.appOpenAd.show(activity);
                    }
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {}
    @Override
    public void onActivityStarted(Activity activity) {
        // While an ad is showing, newly started activities are not recorded, so currentActivity
        // stays the app's own screen.
        if (!this.appOpenAdManager.isShowingAd) {
            this.currentActivity = activity;
        }
    }
    @Override
    public void onActivityResumed(Activity activity) {}
    @Override
    public void onActivityPaused(Activity activity) {}
    @Override
    public void onActivityStopped(Activity activity) {}
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
    @Override
    public void onActivityDestroyed(Activity activity) {}

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so any Throwable passes through as it is. The RuntimeException
        // return type only lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
