package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.List;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Base activity for billing, ads and the device-bound license check. Subclasses supply
 * getLayoutId, which is used as a string resource.
 */
public abstract class BillingActivity extends AppCompatActivity implements Observer {

    public BillingLifecycle billingManager;
    public InterstitialAd interstitialAd;
    public long userId;
    public final AppConfig appSettings;

    public final MutableLiveData stateTracker;
    public final ActivityResultLauncher<Intent> resultLauncher;
    public Object pendingResult;

    public BillingActivity() {
        // -1 means no stored user id. loadUserId replaces it on every resume.
        userId = -1L;
        AppConfig config = AppConfig.getInstance();
        appSettings = config;
        stateTracker = new MutableLiveData();
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        ActivityResultLauncher<Intent> launcher = registerForActivityResult(contract, new PromoCallback(this));
        this.resultLauncher = launcher;
    }

    /**
     * Launches one coroutine for each purchase not yet acknowledged. A missing "acknowledged" flag
     * defaults to true, so only purchases explicitly marked false are handled. This needs
     * billingManager, which onCreate assigns.
     */
    public final void acknowledgePurchases() {
        BillingLifecycle bm = getBillingManager();
        List l = (List) bm.getProductDataSource().getValue();
        if (!l.isEmpty()) {
            for (Purchase p : (List<Purchase>) l) {
                boolean acked = p.isAcknowledged();
                if (!acked) {
                    CoroutineBuilders.launch(LifecycleOwnerKt.getLifecycleScope(this), null, new CoroutineTask(this, p, null, 1), 3);
                }
            }
        }
    }

    public final AdSize getAdSize() {
        // Screen width in dp. For example, 1080 px at density 3.0 gives 360.
        final int width =
                (int)
                        (
                                Resources.getSystem()
                                                .getDisplayMetrics()
                                                .widthPixels
                                        /
                                        Resources.getSystem()
                                                .getDisplayMetrics()
                                                .density);
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
        AdSize defaultSize = AdSize.DEFAULT_SIZE;
        AdsStore adsStore = AdsRegistry.store;
        // Uses the application context's resources when one exists, otherwise this activity's.
        Resources res = (getApplicationContext() != null ? getApplicationContext() : this).getResources();
        DisplayMetrics dm;
        int screenHeight;
        if (res != null && (dm = res.getDisplayMetrics()) != null && res.getConfiguration() != null) {
            screenHeight = Math.round(dm.heightPixels / dm.density);
        } else {
            screenHeight = -1;
        }

        AdSize adSize;
        // Without usable display metrics the size is INVALID, and it is still flagged adaptive
        // below.
        if (screenHeight == -1) {
            adSize = AdSize.INVALID;
        } else {
            // the banner may take at most 15% of the screen height, capped at 90dp
            int maxHeight = Math.min(90, Math.round(screenHeight * 0.15F));
            int height;
            // Widths above 655 dp scale a 728x90 banner, so 700 dp gives round(86.5) = 87. Widths
            // of 633 to 655 dp get a fixed 81, 527 to 632 scale 468x60, 433 to 526 get 68, and
            // narrower widths scale 320x50.
            if (width > 655) {
                height = Math.round(width / 728.0F * 90.0F);
            } else if (width > 632) {
                height = 81;
            } else if (width > 526) {
                height = Math.round(width / 468.0F * 60.0F);
            } else if (width > 432) {
                height = 68;
            } else {
                height = Math.round(width / 320.0F * 50.0F);
            }
            // The height is capped by maxHeight, but the floor of 50 wins over that cap. A 300 dp
            // tall screen gives maxHeight 45, yet the result is 50. At 360x640 dp, maxHeight is 90
            // and height is round(56.25) = 56, so the size is 360x56.
            adSize = new AdSize(width, Math.max(Math.min(height, maxHeight), 50));
        }
        adSize.adaptive = true;
        return adSize;
*/
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, width);
    }

    /**
     * Throws if called before onCreate assigns billingManager. The trailing throw null means the
     * method never returns normally, even if the check call returns.
     */
    public final BillingLifecycle getBillingManager() {
        BillingLifecycle billingLifecycle = this.billingManager;
        if (billingLifecycle != null) return billingLifecycle;
        String str = "billing";
        Checks.throwUninitialized(str);
        throw null;
    }

    /**
     * Must return a string resource id, because checkLicense passes it to getString.
     */
    public abstract int getLayoutId();

    /**
     * Hides the soft keyboard for the focused view, if there is one. A NullPointerException is
     * printed, not propagated.
     */
    public final void hideKeyboard() {
        try {
            View currentFocus = getCurrentFocus();
            if (currentFocus != null) {
                Object obj = getSystemService("input_method");
                InputMethodManager inputMethodManager = (InputMethodManager) obj;
                inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the license dialog only when all of these hold: the stored license is missing,
     * unreadable or not valid for this device; no interstitial is loaded; premium is not active.
     */
    public final void checkLicense() {
        try {
            SharedPreferences prefs = this.getSharedPreferences
                    (PrefsNameProvider.getName(this), 0);

            LicenseCipher updaterCipher = new LicenseCipher(6);
            String uniqueID = "";
            String androidId = Settings.Secure.getString(this.getContentResolver(), "android_id");

            // the license is bound to a hash of the device's Android ID
            androidId = UrlBuilder
                    .normalize
                            (
                                    UrlBuilder.joinBytes
                                            (
                                                    UrlBuilder.digestString
                                                            (
                                                                    StandardCharsets.UTF_8,
                                                                    androidId,
                                                                    StandardCharsets.UTF_8,
                                                                    MessageDigest.getInstance("MD5")
                                                            ),
                                                    uniqueID,
                                                    30
                                            )
                            );
            License l = null;

            // A failed decrypt or parse leaves l null, which is treated the same as having no
            // license.
            String l1 = prefs.getString("CL", null);

            if (l1 != null) {
                l1 = updaterCipher.decrypt(l1);
                if (l1 != null) {
                    try {
                        l = LicenseParser.parse(l1);
                    } catch (Exception ex) {
                        UrlBuilder.logError(ex, "License");
                    }
                }
            }
            boolean z1 = false;

            if (l != null) {
                z1 = l.isValidFor(androidId);
            }
            if (!z1) {
                if (this.interstitialAd != null || Checks.areEqual(BillingLifecycle.subscribed.getValue(), true)) {
                    return;
                }
                String layoutId = getString(getLayoutId());
                InterstitialAd.load(this, layoutId, new AdRequest.Builder().build(), new ButtonClickListener(this, 1));
            }
        } catch (NoSuchAlgorithmException e) {
            // Rethrown unchecked so the method needs no throws clause. Java requires MD5 support,
            // so this path is not expected to run.
            throw sneakyThrow(e);
        }
    }

    /**
     * Starts the ad setup coroutine and returns without waiting for it.
     */
    public final void initAds() {
        FleetAdsHelper task = new FleetAdsHelper(this, 22);
        ApiServerConfig serverHost = new ApiServerConfig();
        CoroutineDispatcher dispatcher = Dispatchers.shared;
        CoroutineBuilders.launch(CoroutineScopes.create(DefaultDispatcher.instance), null, new CombinedSuspendLambda(serverHost, this, task, null, 1), 3);
    }

    public final void loadUserId() {
        SharedPreferences prefs = PrefsNameProvider.getPreferences(this);
        long id;
        // An absent key gives -1, matching the constructor default.
        if (!prefs.contains("AUSER_ID"))
            id = -1L;
        else
            id = prefs.getLong("AUSER_ID", -1);

        userId = id;
    }

    /**
     * Runs two independent background loads. Device data loads when LAST_DEV is more than t behind
     * the current time; if the key is absent, t2 stays 0, so it always loads. Trial data loads
     * until FREE_TRIAL exists.
     */
    public void checkDailyTask() {
        DeviceInfoProvider deviceInfo = new DeviceInfoProvider(this, 0);

        ApiServerConfig serverConfig = new ApiServerConfig();
        Date dt = new Date();
        long date = dt.getTime();
        long t = 86400000L;
        SharedPreferences prefs = getSharedPreferences(PrefsNameProvider.getName(this), 0);
        long t2 = 0;
        boolean hasLast = prefs.contains("LAST_DEV");
        if (hasLast) {
            t2 = prefs.getLong("LAST_DEV", 0);
        }
        if ((date - t2) > t) {
            CoroutineDispatcher dispatcher = Dispatchers.shared;
            ShipDataLoader be = new ShipDataLoader(deviceInfo, serverConfig, this, null, 3);
            CoroutineBuilders.launch(CoroutineScopes.create(DefaultDispatcher.instance), null, be, 3);
        }

        SharedPreferences trialPrefs = getSharedPreferences(PrefsNameProvider.getName(this), 0);
        if (!trialPrefs.contains("FREE_TRIAL")) {
            ApiServerConfig config = new ApiServerConfig();
            CoroutineDispatcher dispatcher = Dispatchers.shared;
            ShipDataLoader be = new ShipDataLoader(config, this, trialPrefs, null, 2);
            CoroutineBuilders.launch(CoroutineScopes.create(DefaultDispatcher.instance), null, be, 3);
        }
    }

    /**
     * Counts calls while unlicensed and not premium. With no interstitial loaded it falls back to
     * checkLicense instead.
     */
    public final void showInterstitialIfDue() {
        try {
            SharedPreferences prefs = this.getSharedPreferences
                    (PrefsNameProvider.getName(this), 0);

            LicenseCipher updaterCipher = new LicenseCipher(6);
            String uniqueID = "";
            String androidId = Settings.Secure.getString(this.getContentResolver(), "android_id");
            androidId = UrlBuilder
                    .normalize
                            (
                                    UrlBuilder.joinBytes
                                            (
                                                    UrlBuilder.digestString
                                                            (
                                                                    StandardCharsets.UTF_8,
                                                                    androidId,
                                                                    StandardCharsets.UTF_8,
                                                                    MessageDigest.getInstance("MD5")
                                                            ),
                                                    uniqueID,
                                                    30
                                            )
                            );
            License l = null;

            String l1 = prefs.getString("CL", null);

            if (l1 != null) {
                l1 = updaterCipher.decrypt(l1);

                if (l1 != null) {
                    try {
                        l = LicenseParser.parse(l1);
                    } catch (Exception ex) {
                        UrlBuilder.logError(ex, "License");
                    }
                }
            }
            // z1 true means no valid license. An absent or unreadable license counts as
            // unlicensed.
            boolean z1 = true;
            if (l != null) {
                z1 = !l.isValidFor(androidId);
            }
            if (z1) {
                if (Checks.areEqual(BillingLifecycle.subscribed.getValue(), true)) {
                    return;
                }
                int ac = getSharedPreferences
                        (PrefsNameProvider.getName(this), 0).getInt("ac", 0);

                ac += 1;

                SharedPreferences brefs = getSharedPreferences
                        (PrefsNameProvider.getName(this), 0);

                SharedPreferences.Editor editor = brefs.edit();
                editor.putInt("ac", ac);
                // apply writes to disk asynchronously but updates the in-memory preferences at
                // once, so the reads below already see the new count.
                editor.apply();

                ac = getSharedPreferences
                        (PrefsNameProvider.getName(this), 0).getInt("ac", 0);

                String str = "Ads count: ";
                Logger3.logValue(ac, str, "ShipInfo/Interstitial");
                if (interstitialAd == null)
                    checkLicense();
                else {
                    ac = getSharedPreferences
                            (PrefsNameProvider.getName(this), 0).getInt("ac", 0);

                    // an interstitial is shown on every second call
                    if ((ac % 2) == 0) {
                        try {
                            InterstitialAd adj = this.interstitialAd;
                            if (adj != null) {
                                adj.show(this);
                            }
                        } catch (Exception e) {
                            UrlBuilder.logError(e, "ShipInfo/Interstitial");
                        }
                    }
                }
            }
        } catch (NoSuchAlgorithmException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        SharedPreferences prfs = getSharedPreferences
                (PrefsNameProvider.getName(this), 0);
        // dark_mode is stored as a string. A non-numeric value makes parseInt throw, which aborts
        // onCreate.
        String darkMode = prfs.getString("dark_mode", "-1");
        if (darkMode != null) {
            AppCompatDelegate.setDefaultNightMode(Integer.parseInt(darkMode));
        }
        // Night mode and theme are set before super.onCreate so the first inflated views use them.
        this.setTheme(com.alvatia.shipinfo.R.style.AppTheme);
        int apiVersion = Build.VERSION.SDK_INT;

        // System bars are drawn edge to edge only above API 29.
        if (apiVersion > 29) {
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
            int lightScrim = SystemBarColors.lightScrim;
            ThemeFlagResolver resolver = ThemeFlagResolver.INSTANCE;
            SystemBarStyle statusStyle = new SystemBarStyle(0, 0, resolver);
            int navBarStyle_a = SystemBarColors.lightScrim;
            int navBarStyle_b = SystemBarColors.darkScrim;
            SystemBarStyle navStyle = new SystemBarStyle(navBarStyle_a, navBarStyle_b, resolver);

            View view = this.getWindow().getDecorView();
            Resources resources = view.getResources();
            boolean statusDetector = (Boolean) resolver.resolve(resources);
            resources = view.getResources();
            boolean navigationDetector = (Boolean) resolver.resolve(resources);
            EdgeToEdgeImpl helper = (apiVersion >= 29) ? new EdgeToEdgeApi29() : new EdgeToEdgeLegacy();
            Window w = this.getWindow();
            helper.apply(statusStyle, navStyle, w, view, statusDetector, navigationDetector);
*/
            EdgeToEdge.enable(this);
        }

        super.onCreate(bundle);
        int orientation = 1;
        setRequestedOrientation(orientation);

        // billingManager is assigned only here, after super.onCreate, and getBillingManager throws
        // before this point. Registering it as an observer ties it to this activity's lifecycle.
        this.billingManager = BillingLifecycle.Companion.getInstance(this);
        getLifecycle().addObserver(getBillingManager());
        BillingLifecycle.subscribed.observe(this, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume so an id saved elsewhere in the meantime is picked up.
        loadUserId();
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
