package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvatia.shipinfo.ui.VesselInfoActivity;
import com.alvatia.shipinfo.commercial.NoAdsDialog;
import com.alvatia.shipinfo.commercial.WatchAds;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocket;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One class serving many roles, chosen by kind. The three Object fields hold different types per
 * kind. Calling a method meant for another kind fails with ClassCastException.
 */
public final class FleetAdsHelper {

    public static FleetAdsHelper instance;
    public static FleetAdsHelper sharedInstance;

    public Object contextOrHolder;

    public Object payload;

    public Object keyOrExecutor;

    public final int kind;

    public FleetAdsHelper(final Object contextOrHolder, final Object payload, final Object keyOrExecutor, final int kind) {
        this.kind = kind;
        this.contextOrHolder = contextOrHolder;
        this.payload = payload;
        this.keyOrExecutor = keyOrExecutor;
    }

    /**
     * A null value throws NullPointerException. The value is stored under the key held in
     * keyOrExecutor, and apply() writes asynchronously.
     */
    public void saveFleetIds(final String value) {
        value.getClass();
        final SharedPreferences sharedPreferences = PrefsNameProvider.getDefaultPreferences((Context)this.contextOrHolder);
        sharedPreferences.getClass();
        final SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString((String)this.keyOrExecutor, value);
        edit.apply();
    }

    /**
     * With ads, the page opens through resultLauncher so its result returns to the activity.
     * Otherwise it is a plain start. AWARD carries the reward value, and -1 is passed when there
     * is none.
     */
    public static void startVesselActivity(final BillingActivity activity, final long n, final boolean b, final int n2) {
        final Intent intent = new Intent();
        intent.setClass(activity, VesselInfoActivity.class);
        intent.putExtra("IMO", n);
        intent.putExtra("ADS", b ? 1 : 0);
        intent.putExtra("AWARD", n2);
        if (b) {
            activity.resultLauncher.launch(intent);
        }
        else {
            activity.startActivity(intent);
        }
    }

    /**
     * Decides how a vessel page opens. Unlicensed, online, non-premium users spend free credits
     * first, then need a rewarded ad. Without a loaded rewarded ad, the page opens with ads unless
     * a limit blocks it. Everyone else opens the page directly, alternating the ads flag.
     */
    public void showVesselWithAds(final BillingActivity billingActivity, final long imo) {
        // 7,200,000 ms is two hours. An ad count whose timestamp is older than that is reset to
        // zero with the current time.
        final boolean b = System.currentTimeMillis() - AppUtils.getAdCount(billingActivity).timestamp > 7200000L;
        if (b) {
            // Start a new two-hour ad counting window
            final SharedPreferences sharedPreferences = billingActivity.getSharedPreferences(PrefsNameProvider.getPreferencesName(billingActivity), 0);
            final long currentTimeMillis = System.currentTimeMillis();
            sharedPreferences.getClass();
            final SharedPreferences.Editor edit = sharedPreferences.edit();
            final StringBuilder sb = new StringBuilder("{\"c\":0,\"t\":");
            sb.append(currentTimeMillis);
            sb.append('}');
            edit.putString("adCount", sb.toString());
            edit.apply();
        }
        final Context context = (Context)this.contextOrHolder;
        context.getClass();
        // Only vessels with no MyFleet/<imo> file under filesDir are added to history, so saved
        // fleet vessels are not recorded.
        final String string = UrlBuilder.join(context.getFilesDir().getAbsolutePath(), "/MyFleet") + "/" + imo;
        if (!new File(string).exists()) {
            this.addToHistory(imo);
        }
        final SharedPreferences sharedPreferences2 = context.getSharedPreferences(PrefsNameProvider.getPreferencesName(context), 0);
        final LicenseCipher stringCipher = new LicenseCipher(6);
        // If the Android ID is null, the next line throws NullPointerException, so this method
        // needs a readable ID.
        final String string2 = Settings.Secure.getString(context.getContentResolver(), "android_id");
        string2.getClass();
        final MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        }
        catch (NoSuchAlgorithmException ex) {
            throw rethrowUnchecked(ex);
        }
        final Charset utf_8 = StandardCharsets.UTF_8;
        // The device hash is derived from the MD5 digest of the Android ID in UTF-8. A license is
        // only accepted for the device that matches this hash.
        final String deviceHash = UrlBuilder.normalize(UrlBuilder.joinToString(UrlBuilder.digest(utf_8, string2, utf_8, digest), "", 30));
        // CL holds the license encrypted. A decrypt that returns null and a parse that throws both
        // leave license null rather than failing the call.
        final String string3 = sharedPreferences2.getString("CL", null);
        License license = null;
        if (string3 != null) {
            final String decrypted = stringCipher.decrypt(string3);
            License parsed;
            if (decrypted != null) {
                try {
                    parsed = LicenseParser.parse(decrypted);
                }
                catch (Exception ex) {
                    UrlBuilder.logException(ex, "License");
                    parsed = null;
                }
            }
            else {
                parsed = null;
            }
            license = parsed;
        }
        // A license that is absent, undecryptable, unparsable or not valid for this device hash
        // all count as missing.
        final boolean licenseMissing = license == null || !license.isValidFor(deviceHash);
        boolean internetAvailable;
        // internet_chk defaults to true. When it is turned off, the device is assumed online and
        // the connectivity query is skipped.
        if (context.getSharedPreferences(PrefsNameProvider.getPreferencesName(context), 0).getBoolean("internet_chk", true)) {
            final Object systemService = context.getSystemService("connectivity");
            ConnectivityManager connectivityManager;
            if (systemService instanceof ConnectivityManager) {
                connectivityManager = (ConnectivityManager)systemService;
            }
            else {
                connectivityManager = null;
            }
            internetAvailable = false;
            if (connectivityManager != null) {
                final NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                if (networkCapabilities != null) {
                    // Transports 0, 1 and 3 are cellular, Wi-Fi and Ethernet. An active network
                    // with none of these counts as offline, and so does having no active network
                    // or no capabilities.
                    if (!networkCapabilities.hasTransport(0) && !networkCapabilities.hasTransport(1) && !networkCapabilities.hasTransport(3)) {
                        internetAvailable = false;
                    }
                    else {
                        internetAvailable = true;
                    }
                }
            }
        }
        else {
            internetAvailable = true;
        }
        // Premium must be exactly TRUE to skip rewards, so a null premium state counts as not
        // premium.
        final boolean rewardCandidate = licenseMissing && internetAvailable && !Checks.areEqual(BillingLifecycle.subscribed.getValue(), Boolean.TRUE);
        boolean rewardRequired;
        if (rewardCandidate) {
            // REWARD defaults to 2 free credits. Stored 2 becomes 1, then 0, and the third
            // unlicensed view needs a reward. The stored value never goes below 0.
            final int rewardsLeft = context.getSharedPreferences(PrefsNameProvider.getPreferencesName(context), 0).getInt("REWARD", 2);
            if (rewardsLeft > 0) {
                final int n = rewardsLeft - 1;
                final SharedPreferences sharedPreferences3 = context.getSharedPreferences(PrefsNameProvider.getPreferencesName(context), 0);
                sharedPreferences3.getClass();
                final SharedPreferences.Editor edit = sharedPreferences3.edit();
                edit.putInt("REWARD", n < 0 ? 0 : n);
                edit.apply();
                AppUtils.showRewardedInterstitialIfNeeded(context);
                rewardRequired = false;
            }
            else {
                rewardRequired = true;
            }
        }
        else {
            rewardRequired = false;
        }
        if (!rewardRequired) {
            // Every free view flips adFlagX after using it, so successive free views alternate
            // between opening with ads and without.
            startVesselActivity(billingActivity, imo, AppUtils.adFlagX, -1);
            final StringBuilder sb2 = new StringBuilder("Reward is not required. Show vessel with ads: ");
            sb2.append(AppUtils.adFlagX);
            Log.d("ShipInfo/Ads", sb2.toString());
            AppUtils.adFlagX = (AppUtils.adFlagX ^ true);
            return;
        }
        // Both loaders are read before the preload calls below, so ads that start loading now do
        // not change the path this call takes.
        final RewardedInterstitialAd rewardedAd = AppUtils.rewardedInterstitialLoader;
        final InterstitialAd interstitialLoader = AppUtils.interstitialLoader;
        if (interstitialLoader == null) {
            AppUtils.showInterstitialIfNeeded(context);
        }
        // No rewarded ad is ready. The user is either blocked or shown the page with ads, and a
        // load is requested for next time.
        if (rewardedAd == null) {
            AppUtils.showRewardedInterstitialIfNeeded(context);
            Log.d("ShipInfo/Ads", "Rewarded ad is null");
            boolean blocked = false;
            checkLimits: {
                try {
                    // In airplane mode every limit check is skipped and the page opens with ads. A
                    // failure to read the setting is ignored and the checks run.
                    if (Settings.Global.getInt(context.getContentResolver(), "airplane_mode_on", 0) != 0) {
                        break checkLimits;
                    }
                }
                catch (Throwable t) {
                }
                final ConsentHelper consentChecker = new ConsentHelper(context);
                // Blocked when IABTCF_gdprApplies is 1 and consent is missing. Any other value, or
                // a missing key, skips the consent requirement.
                if (PrefsNameProvider.getDefaultPreferences(context).getInt("IABTCF_gdprApplies", 0) != 1 || consentChecker.canShowAds()) {
                    final AppConfig blockConfig = AppConfig.getInstance();
                    blockConfig.getClass();
                    final long maxBlock = blockConfig.maxAdCount();
                    Log.d("ShipInfo/Ads", "max block " + maxBlock);
                    final AdCount adCount = AppUtils.getAdCount(context);
                    final int count = adCount.count;
                    Logger3.logValue(count, "Ads count: ", "ShipInfo/Ads");
                    // If the two-hour window has expired, the count is reset and the view is
                    // allowed. Otherwise only a count strictly above maxBlock blocks. With
                    // maxBlock 3, counts 0 to 3 pass and 4 blocks.
                    if (adCount.timestamp < System.currentTimeMillis() - 7200000L) {
                        if (System.currentTimeMillis() - AppUtils.getAdCount(context).timestamp > 7200000L) {
                            final SharedPreferences sharedPreferences4 = context.getSharedPreferences(PrefsNameProvider.getPreferencesName(context), 0);
                            final long currentTimeMillis2 = System.currentTimeMillis();
                            sharedPreferences4.getClass();
                            final SharedPreferences.Editor edit2 = sharedPreferences4.edit();
                            edit2.putString("adCount", "{\"c\":0,\"t\":" + currentTimeMillis2 + "}");
                            edit2.apply();
                        }
                    }
                    else if (count > maxBlock) {
                        blocked = true;
                    }
                }
                else {
                    blocked = true;
                }
            }
            if (blocked) {
                final NoAdsDialog noAdsDialog = new NoAdsDialog();
                noAdsDialog.show(billingActivity.getSupportFragmentManager(), null);
            }
            else {
                // The count is raised before the activity starts, so the view counts even if the
                // page is closed at once.
                AppUtils.incrementAdCount(billingActivity);
                startVesselActivity(billingActivity, imo, true, -1);
            }
            return;
        }
        // Callbacks are attached before the ad is shown so that the hide and finish events reach
        // this helper with the IMO.
        if (interstitialLoader != null) {
            interstitialLoader.setFullScreenContentCallback(new AdCallback(this, imo, interstitialLoader));
        }
        final AdCallback onAdHide = new AdCallback(this, billingActivity, imo);
        rewardedAd.setFullScreenContentCallback(onAdHide);
        final SharedPreferences sharedPreferences5 = context.getSharedPreferences(PrefsNameProvider.getPreferencesName(context), 0);
        // A positive promo value shows the rewarded ad directly. A missing or zero value shows the
        // promo dialog first.
        final boolean hasPromo = sharedPreferences5.contains("promo") && sharedPreferences5.getInt("promo", 0) > 0;
        if (hasPromo) {
            rewardedAd.show(billingActivity, new TaggedCallback(21, this));
        }
        else {
            new WatchAds().show(billingActivity.getSupportFragmentManager(), null);
        }
    }

    /**
     * Returns "" when the key is absent or a null string is stored, never null.
     */
    public String getFleetIds() {
        final Context context = (Context)this.contextOrHolder;
        final SharedPreferences sharedPreferences = PrefsNameProvider.getDefaultPreferences(context);
        final String s = (String)this.keyOrExecutor;
        if (sharedPreferences.contains(s)) {
            final String string = sharedPreferences.getString(s, "");
            if (string == null) {
                return "";
            }
            return string;
        }
        else {
            return "";
        }
    }

    /**
     * Removes every copy of the IMO, deletes its cache folder, then syncs the new list. A user ID
     * of -1 is sent when AUSER_ID is absent.
     */
    public void removeFromHistory(final long n) {
        final Context context = (Context)this.contextOrHolder;
        final ArrayList list = new ArrayList();
        list.addAll(StringUtils.split(this.getFleetIds(), new String[] { "," }));
        while (list.contains(String.valueOf(n))) {
            list.remove(String.valueOf(n));
        }
        this.saveFleetIds(ListUtils.joinToString(list, ",", null, null, null, 62));
        final String cacheDirectory = AppUtils.getCacheDirectory(context);
        AppUtils.deleteRecursively(new File(cacheDirectory + "/" + n));
        final String fleetIds = this.getFleetIds();
        context.getClass();
        final SharedPreferences sharedPreferences = context.getSharedPreferences(PrefsNameProvider.getPreferencesName(context), 0);
        final long userId = sharedPreferences.contains("AUSER_ID") ? sharedPreferences.getLong("AUSER_ID", -1L) : -1L;
        final String imoListCsv = AppUtils.getImoListCsv(context);
        final Accumulator accumulator = new Accumulator();
        CoroutineBuilders.launch(CoroutineScopes.create(DefaultDispatcher.INSTANCE), null, new SaveShipJob(accumulator, userId, fleetIds, imoListCsv, context, null), 3);
    }

    /**
     * Keeps the history most recent first with no duplicates, capped at 16. The server sync runs
     * only when the history was empty or the ID was not already in the joined string.
     */
    public void addToHistory(final long n) {
        final Context context = (Context)this.contextOrHolder;
        if (this.getFleetIds().length() == 0) {
            this.saveFleetIds(String.valueOf(n));
            final String fleetIds = this.getFleetIds();
            context.getClass();
            final SharedPreferences sharedPreferences2 = context.getSharedPreferences(PrefsNameProvider.getPreferencesName(context), 0);
            long long1 = -1L;
            if (sharedPreferences2.contains("AUSER_ID")) {
                long1 = sharedPreferences2.getLong("AUSER_ID", -1L);
            }
            final String imoListCsv = AppUtils.getImoListCsv(context);
            final Accumulator accumulator = new Accumulator();
            CoroutineBuilders.launch(CoroutineScopes.create(DefaultDispatcher.INSTANCE), null, new SaveShipJob(accumulator, long1, fleetIds, imoListCsv, context, null), 3);
        }
        else {
            final boolean alreadyPresent = StringUtils.contains(this.getFleetIds(), String.valueOf(n), false);
            final ArrayList list = new ArrayList();
            list.addAll(StringUtils.split(this.getFleetIds(), new String[] { "," }));
            while (list.contains(String.valueOf(n))) {
                list.remove(String.valueOf(n));
            }
            list.add(0, String.valueOf(n));
            // Drops the oldest entries from the end. With 17 entries after the insert, the last
            // one is removed.
            if (list.size() > 16) {
                while (list.size() > 16) {
                    list.remove(list.size() - 1);
                }
            }
            this.saveFleetIds(ListUtils.joinToString(list, ",", null, null, null, 62));
            Log.d("HISTORY", this.getFleetIds());
            if (!alreadyPresent) {
                final String fleetIds2 = this.getFleetIds();
                context.getClass();
                final SharedPreferences sharedPreferences3 = context.getSharedPreferences(PrefsNameProvider.getPreferencesName(context), 0);
                long long2 = -1L;
                if (sharedPreferences3.contains("AUSER_ID")) {
                    long2 = sharedPreferences3.getLong("AUSER_ID", -1L);
                }
                final String imoListCsv2 = AppUtils.getImoListCsv(context);
                final Accumulator accumulator2 = new Accumulator();
                CoroutineBuilders.launch(CoroutineScopes.create(DefaultDispatcher.INSTANCE), null, new SaveShipJob(accumulator2, long2, fleetIds2, imoListCsv2, context, null), 3);
            }
        }
    }

    /**
     * Kind 22 creates the shared QueryBuilder on first use and keys history under HISTORY.
     */
    public FleetAdsHelper(final Context context, final int kind) {
        this.kind = kind;
        switch (kind) {
            case 22: {
                context.getClass();
                this.contextOrHolder = context;
                if (QueryBuilder.instance == null) {
                    QueryBuilder.instance = new QueryBuilder(context, 6);
                }
                final QueryBuilder queryBuilder = QueryBuilder.instance;
                queryBuilder.getClass();
                this.payload = queryBuilder.getDatabase();
                this.keyOrExecutor = "HISTORY";
                return;
            }
        }
    }

    /**
     * Items that fail are logged and skipped, and an MMSI that is not numeric is stored as 0. If
     * the whole text is not a JSON array, nothing is stored. LAST_FLEET_UPD changes only when at
     * least one item was stored, so an empty or failed update keeps the previous value.
     */
    public void updateFleetFromJson(final String s) {
        final ArrayList<String> list = new ArrayList<String>();
        final Context context = (Context)this.contextOrHolder;
        try {
            final JSONArray jsonArray = new JSONArray(s);
            for (int length = jsonArray.length(), i = 0; i < length; ++i) {
                final JSONObject jsonObject = jsonArray.getJSONObject(i);
                try {
                    final long long1 = jsonObject.getLong("imo");
                    final String string = jsonObject.getString("name");
                    final String string2 = jsonObject.getString("type");
                    final String string3 = jsonObject.getString("mmsi");
                    long long2;
                    try {
                        string3.getClass();
                        long2 = Long.parseLong(string3);
                    }
                    catch (NumberFormatException ex) {
                        long2 = 0L;
                    }
                    final ShipInfoDatabase shipInfoDatabase = (ShipInfoDatabase)this.payload;
                    string.getClass();
                    string2.getClass();
                    shipInfoDatabase.upsertShip(long1, long2, string, string2);
                    list.add(String.valueOf(long1));
                }
                catch (Exception ex2) {
                    Log.e("MY FLEET UPDATE", ex2.getMessage() + "\n" + jsonObject);
                }
            }
        }
        catch (Exception ex3) {
            final String message = ex3.getMessage();
            Log.e("MY FLEET UPDATE", (message == null ? "unknown" : message) + "\n" + s);
        }
        if (!list.isEmpty()) {
            final SharedPreferences sharedPreferences = PrefsNameProvider.getDefaultPreferences(context);
            sharedPreferences.getClass();
            final SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString("LAST_FLEET_UPD", ListUtils.joinToString(list, ",", null, null, null, 62));
            edit.apply();
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}