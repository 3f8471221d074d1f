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
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
    public FleetAdsHelper(final int kind) {
        this.kind = kind;
        switch (kind) {
            case 24: {
                this.payload = this.contextOrHolder = Collections.EMPTY_LIST;
                return;
            }
            default: {
                final String deviceInfo = PlayerUtil.deviceInfo;
                final ExecutorService service = Executors.newSingleThreadExecutor(new NamedThreadFactory(2,
                        "ExoPlayer:Loader:ProgressiveMediaPeriod"));
                final LoaderExecutor loaderExecutor = new LoaderExecutor(service, 1);
                this.contextOrHolder = loaderExecutor;
                return;
            }
        }
    }

*/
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

/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
    public static final void updateAppSetIdLastUsedTime(final Context context) throws AppSetIdException {
        final SharedPreferences preferences = getAppSetPreferences(context);
        final long currentTimeMillis = System.currentTimeMillis();
        if (!preferences.edit().putLong("app_set_id_last_used_time", currentTimeMillis).commit()) {
            final String packageName = String.valueOf(context.getPackageName());
            Log.e("AppSet",
                    packageName.length() != 0 ? "Failed to store app set ID last used time for App ".concat(packageName)
                    : new String("Failed to store app set ID last used time for App "));
            throw new AppSetIdException("Failed to store the app set ID last used time.");
        }
    }

*/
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
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
    public void measureChild(final WidgetContainer container, final int pass, final int width, final int height) {
        container.getClass();
        final int minWidth = container.minWidth;
        final int minHeight = container.minHeight;
        container.minWidth = 0;
        container.minHeight = 0;
        container.setWidth(width);
        container.setHeight(height);
        int restoredWidth;
        if (minWidth < 0) {
            restoredWidth = 0;
        }
        else {
            restoredWidth = minWidth;
        }
        container.minWidth = restoredWidth;
        int restoredHeight;
        if (minHeight < 0) {
            restoredHeight = 0;
        }
        else {
            restoredHeight = minHeight;
        }
        container.minHeight = restoredHeight;
        final WidgetContainer root = (WidgetContainer)this.keyOrExecutor;
        root.pass = pass;
        root.layout();
    }

*/
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
    public boolean computeLayoutState(final int j, final WidgetMeasurer measurer, final LayoutWidget widget) {
        final MeasureRequest measure = (MeasureRequest)this.payload;
        final int[] behaviors = widget.dimensionBehaviors;
        final int[] defaults = widget.matchConstraintDefaults;
        measure.horizontalBehavior = behaviors[0];
        measure.verticalBehavior = behaviors[1];
        measure.horizontalDimension = widget.getWidth();
        measure.verticalDimension = widget.getHeight();
        measure.needsSolverPass = false;
        measure.measureStrategy = j;
        final int horizontal = measure.horizontalBehavior;
        final boolean b = horizontal == 3;
        final int vertical = measure.verticalBehavior;
        final boolean b3 = vertical == 3;
        final boolean b4 = b && widget.dimensionRatio > 0.0f;
        final boolean b5 = b3 && widget.dimensionRatio > 0.0f;
        if (b4 && defaults[0] == 4) {
            measure.horizontalBehavior = 1;
        }
        if (b5 && defaults[1] == 4) {
            measure.verticalBehavior = 1;
        }
        measurer.measure(widget, measure);
        widget.setWidth(measure.measuredWidth);
        widget.setHeight(measure.measuredHeight);
        widget.hasBaseline = measure.measuredHasBaseline;
        widget.setBaselineDistance(measure.measuredBaseline);
        measure.measureStrategy = 0;
        return measure.needsSolverPass;
    }

*/
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
    public void collectBarrierWidgets(final WidgetContainer container) {
        final ArrayList list = (ArrayList)this.contextOrHolder;
        list.clear();
        for (int size = container.children.size(), i = 0; i < size; ++i) {
            final LayoutWidget widget = (LayoutWidget)container.children.get(i);
            final int[] behaviors = widget.dimensionBehaviors;
            if (behaviors[0] == 3 || behaviors[1] == 3) {
                list.add(widget);
            }
        }
        container.layoutState.needsLayout = true;
    }

*/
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

/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
    public void registerCallback(final MapUpdateListener mapUpdateListener) {
        try {
            final BinderInterface delegate = (MapViewDelegate)this.payload;
            final MapReadyCallbackStub callback = new MapReadyCallbackStub(this, mapUpdateListener);
            final Parcel parcel = delegate.obtainParcel();
            ParcelUtils.writeBinder(parcel, callback);
            delegate.transact(parcel, 9);
            return;
        }
        catch (RemoteException ex) {
            RemoteErrors.rethrow(ex);
            return;
        }
    }

*/
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
    public void postRunnable(final LifecycleEvent lifecycleEvent) {
        final DispatchRunnable runnable = (DispatchRunnable)this.keyOrExecutor;
        if (runnable != null) {
            runnable.run();
        }
        final DispatchRunnable runnable2 = new DispatchRunnable((Lifecycle2)this.contextOrHolder, lifecycleEvent);
        this.keyOrExecutor = runnable2;
        ((Handler)this.payload).postAtFrontOfQueue(runnable2);
    }

*/
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
    @Override
    public void cancelTask(final ResultFuture future) {
        final TaskRegistry registry = (TaskRegistry)this.contextOrHolder;
        final String s = (String)this.payload;
        final ScheduledFuture scheduledFuture = (ScheduledFuture)this.keyOrExecutor;
        synchronized (registry.pending) {
            registry.pending.remove(s);
        }
        scheduledFuture.cancel(false);
    }

*/
    @Override
    public String toString() {
        switch (this.kind) {
            case 15: {
                final String s = (String)this.keyOrExecutor;
                final String s2 = (String)this.payload;
                final StringBuilder sb = new StringBuilder("NavDeepLinkRequest{");
                final Uri uri = (Uri)this.contextOrHolder;
                if (uri != null) {
                    sb.append(" uri=");
                    sb.append(String.valueOf(uri));
                }
                if (s2 != null) {
                    sb.append(" action=");
                    sb.append(s2);
                }
                if (s != null) {
                    sb.append(" mimetype=");
                    sb.append(s);
                }
                sb.append(" }");
                return sb.toString();
            }
            default:
                return super.toString();
        }
    }

/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
    @Override
    public LoadedResource transformDrawable(final LoadedResource resource, final LoadOptions options) {
        final Drawable drawable = (Drawable)resource.get();
        if (drawable instanceof BitmapDrawable) {
            final Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
            final BitmapCache bitmapCache = (BitmapCache)this.contextOrHolder;
            return ((BitmapTranscoder)this.payload).transformDrawable(bitmap != null ? new PooledBitmapResource(bitmapCache, bitmap) : null, options);
        }
        if (drawable instanceof GifImageDrawable) {
            return ((CombinedHandler)this.keyOrExecutor).transformDrawable(resource, options);
        }
        return null;
    }

    public void recycleTypedArray() {
        ((TypedArray)this.payload).recycle();
    }

*/
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
    @Override
    public int getImageOrientation() {
        final List list = (List)this.keyOrExecutor;
        final BufferedImageStream stream = (BufferedImageStream)((StreamRewinder)this.contextOrHolder).stream;
        stream.reset();
        return HeaderParserUtils.getOrientation(list, stream, (ByteArrayPool)this.payload);
    }

*/
    public Method findMethod(final Class clazz) {
        final String s = (String)this.payload;
        final Class[] array = (Class[])this.keyOrExecutor;
        Method method;
        try {
            method = clazz.getMethod(s, (Class<?>[])array);
            if ((method.getModifiers() & 0x1) == 0x0) {
                method = null;
            }
        }
        catch (NoSuchMethodException ex) {
            method = null;
        }
        if (method != null) {
            final Class returnType = (Class)this.contextOrHolder;
            if (returnType != null && !returnType.isAssignableFrom(method.getReturnType())) {
                method = null;
            }
        }
        return method;
    }

    public Object callMethod(final SSLSocket obj, final Object... array) {
        final Method m = this.findMethod(obj.getClass());
        if (m != null) {
            try {
                return m.invoke(obj, array);
            }
            catch (IllegalAccessException ex) {
                final AssertionError assertionError = new AssertionError("Unexpectedly could not call: " + m);
                assertionError.initCause(ex);
                throw assertionError;
            }
            catch (InvocationTargetException ex) {
                throw rethrowUnchecked(ex);
            }
        }
        throw new AssertionError("Method " + (String)this.payload + " not supported for object " + obj);
    }

    public void callOptionalMethod(final SSLSocket sslSocket, final Object... array) {
        try {
            final Method m = this.findMethod(sslSocket.getClass());
            if (m == null) {
                return;
            }
            try {
                m.invoke(sslSocket, array);
            }
            catch (IllegalAccessException ex) {}
        }
        catch (InvocationTargetException ex2) {
            final Throwable targetException = ex2.getTargetException();
            if (targetException instanceof RuntimeException) {
                throw (RuntimeException)targetException;
            }
            final AssertionError assertionError = new AssertionError("Unexpected exception");
            assertionError.initCause(targetException);
            throw assertionError;
        }
    }

/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
    public void configureCaptionTracks(final ExtractorSink output, final TrackIdSource idSource) {
        int n = 0;
        while (true) {
            final TrackSink[] array = (TrackSink[])this.payload;
            if (n >= array.length) {
                break;
            }
            idSource.generateNewId();
            idSource.checkInitialized();
            final TrackSink track = output.track(idSource.trackId, 3);
            final TrackFormat format = (TrackFormat)((List)this.contextOrHolder).get(n);
            final String mimeType = format.sampleMimeType;
            final boolean b = "application/cea-608".equals(mimeType) || "application/cea-708".equals(mimeType);
            LicenseParser.checkArgument(b, "Invalid closed caption MIME type provided: %s", mimeType);
            String id;
            if ((id = format.id) == null) {
                idSource.checkInitialized();
                id = idSource.formatId;
            }
            final TrackFormatBuilder builder = new TrackFormatBuilder();
            builder.id = id;
            builder.setContainerMimeType("video/mp2t");
            builder.setSampleMimeType(mimeType);
            builder.selectionFlags = format.selectionFlags;
            builder.language = format.language;
            builder.accessibilityChannel = format.accessibilityChannel;
            builder.initializationData = format.initializationData;
            track.setFormat(new TrackFormat(builder));
            array[n] = track;
            ++n;
        }
    }

    public FleetAdsHelper(final Context context, final TypedArray typedArray) {
        this.kind = 20;
        this.contextOrHolder = context;
        this.payload = typedArray;
    }

    public FleetAdsHelper(final Context context, final LocationManager payload) {
        this.kind = 21;
        this.keyOrExecutor = new LocationFilter();
        this.contextOrHolder = context;
        this.payload = payload;
    }

    public static FleetAdsHelper fromAttributes(final Context context, final AttributeSet set, final int[] array) {
        final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(set, array);
        return new FleetAdsHelper(context, obtainStyledAttributes);
    }

    public FleetAdsHelper(final ScrollView scrollView, final CheckBox checkBox, final RelativeLayout relativeLayout, final RelativeLayout keyOrExecutor, final TextView textView) {
        this.kind = 23;
        this.contextOrHolder = scrollView;
        this.payload = keyOrExecutor;
        this.keyOrExecutor = textView;
    }

    public FleetAdsHelper(final MapView mapView, final MapViewDelegate payload) {
        this.kind = 26;
        this.payload = payload;
        CoroutineScopes.requireNonNull(mapView);
        this.contextOrHolder = mapView;
    }

*/
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
    @Override
    public boolean release(final Object o) {
        if (o instanceof PoolableObject) {
            ((PoolableObject)o).getVerifier().released = true;
        }
        switch (((CombinedHandler)this.payload).kind) {
            case 5:
                break;
            default:
                ((List)o).clear();
                break;
        }
        return ((SimpleObjectPool)this.keyOrExecutor).release(o);
    }

*/
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
    @Override
    public Object acquire() {
        Object newInstance;
        if ((newInstance = ((SimpleObjectPool)this.keyOrExecutor).acquire()) == null) {
            newInstance = ((ValueSupplier)this.contextOrHolder).get();
            if (Log.isLoggable("FactoryPools", 2)) {
                final String s = "Created new ";
                final StringBuilder sb = new StringBuilder();
                sb.append(s);
                sb.append(String.valueOf(newInstance.getClass()));
                Log.v("FactoryPools", sb.toString());
            }
        }
        if (newInstance instanceof PoolableObject) {
            ((PoolableObject)newInstance).getVerifier().released = false;
        }
        return newInstance;
    }

    @Override
    public Bitmap decodeBitmap(final BitmapFactory.Options options) {
        final BufferedImageStream stream = (BufferedImageStream)((StreamRewinder)this.contextOrHolder).stream;
        stream.reset();
        return BitmapDecoder.decodeStream(stream, options, this);
    }

*/
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
    @Override
    public void stopGrowingBuffers() {
        final BufferedImageStream stream = (BufferedImageStream)((StreamRewinder)this.contextOrHolder).stream;
        synchronized (stream) {
            stream.markLimit = stream.buffer.length;
        }
    }

*/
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
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
            default: {
                final ScheduledExecutorService scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
                this.payload = scheduledExecutorService;
                this.keyOrExecutor = Executors.newSingleThreadExecutor();
                this.contextOrHolder = context;
                scheduledExecutorService.scheduleAtFixedRate(new TaggedRunnable(0, this), 0L, 86400L, TimeUnit.SECONDS);
                return;
            }
*/
        }
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
    }

    public FleetAdsHelper(final SourceStream source, final ArrayList keyOrExecutor, final ByteArrayPool payload) {
        this.kind = 11;
        Base64Tables.requireNonNull("Argument must not be null", payload);
        this.payload = payload;
        Base64Tables.requireNonNull("Argument must not be null", keyOrExecutor);
        this.keyOrExecutor = keyOrExecutor;
        this.contextOrHolder = new StreamRewinder(source, payload);
    }

    public FleetAdsHelper(final SimpleObjectPool keyOrExecutor, final ValueSupplier contextOrHolder, final CombinedHandler payload) {
        this.kind = 9;
        this.keyOrExecutor = keyOrExecutor;
        this.contextOrHolder = contextOrHolder;
        this.payload = payload;
    }

*/
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
    @Override
    public boolean hasMultiPictureData() throws ImageReadException {
        final List list = (List)this.keyOrExecutor;
        final BufferedImageStream stream = (BufferedImageStream)((StreamRewinder)this.contextOrHolder).stream;
        stream.reset();
        final ByteArrayPool pool = (ByteArrayPool)this.payload;
        stream.mark(5242880);
        for (int size = list.size(), i = 0; i < size; ++i) {
            final HeaderParser parser = (HeaderParser)list.get(i);
            boolean result;
            try {
                result = parser.hasMultiPictureData(stream, pool);
            }
            finally {
                stream.reset();
            }
            if (result) {
                return true;
            }
        }
        return false;
    }

    @Override
    public ImageHeaderParser.ImageType getImageType() {
        final List list = (List)this.keyOrExecutor;
        final BufferedImageStream stream = (BufferedImageStream)((StreamRewinder)this.contextOrHolder).stream;
        stream.reset();
        return HeaderParserUtils.getType(list, stream, (ByteArrayPool)this.payload);
    }

*/
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
    public Drawable getDrawableFromStyle(final int n) {
        if (((TypedArray)this.payload).hasValue(n)) {
            final int resourceId = ((TypedArray)this.payload).getResourceId(n, 0);
            if (resourceId != 0) {
                final AppDrawableManager manager = AppDrawableManager.get();
                final Context context = (Context)this.contextOrHolder;
                Drawable drawable;
                synchronized (manager) {
                    drawable = manager.resourceLoader.getDrawable(resourceId, context, true);
                }
                return drawable;
            }
        }
        return null;
    }

*/
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
    public Drawable getDrawableAttr(final int n) {
        final TypedArray typedArray = (TypedArray)this.payload;
        if (typedArray.hasValue(n)) {
            final int resourceId = ((TypedArray)this.payload).getResourceId(n, 0);
            if (resourceId != 0) {
                return ViewBinder.getDrawable((Context)this.contextOrHolder, resourceId);
            }
        }
        return ((TypedArray)this.payload).getDrawable(n);
    }

*/
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
    public FleetAdsHelper(final NavigationView keyOrExecutor) {
        this.kind = 14;
        final int n = Build.VERSION.SDK_INT;
        Object backCallback;
        if (n >= 34) {
            backCallback = new BackCallbackApi34();
        }
        else if (n >= 33) {
            backCallback = new BackCallbackApi33();
        }
        else {
            backCallback = null;
        }
        this.contextOrHolder = backCallback;
        this.payload = keyOrExecutor;
        this.keyOrExecutor = keyOrExecutor;
*/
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

/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
    public ColorStateList getColorStateListAttr(final int n) {
        final TypedArray typedArray = (TypedArray)this.payload;
        if (typedArray.hasValue(n)) {
            final int resourceId = ((TypedArray)this.payload).getResourceId(n, 0);
            if (resourceId != 0) {
                final ColorStateList colorStateList = ParcelWriter.getColorStateList((Context)this.contextOrHolder, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return ((TypedArray)this.payload).getColorStateList(n);
    }

*/
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
    public Typeface getFontAttr(int resourceId, final int n, final FontLoadCallback fontLoadCallback) {
        resourceId = ((TypedArray)this.payload).getResourceId(resourceId, 0);
        if (resourceId == 0) {
            return null;
        }
        if ((TypedValue)this.keyOrExecutor == null) {
            this.keyOrExecutor = new TypedValue();
        }
        final Context context = (Context)this.contextOrHolder;
        final TypedValue typedValue = (TypedValue)this.keyOrExecutor;
        final ThreadLocal valueCache = FontResources.typedValueCache;
        if (context.isRestricted()) {
            return null;
        }
        return FontResources.loadFont(context, resourceId, typedValue, n, fontLoadCallback, true, false);
    }

    public FleetAdsHelper(final RelativeLayout relativeLayout, final RecyclerView contextOrHolder, final ProgressBar payload, final SwipeRefreshLayout keyOrExecutor) {
        this.kind = 10;
        this.contextOrHolder = contextOrHolder;
        this.payload = payload;
        this.keyOrExecutor = keyOrExecutor;
    }

    public FleetAdsHelper(final ItemHolder keyOrExecutor, final ItemCursor payload, final ItemKey contextOrHolder) {
        this.kind = 8;
        this.keyOrExecutor = keyOrExecutor;
        this.payload = payload;
        this.contextOrHolder = contextOrHolder;
    }

    public FleetAdsHelper(final WidgetContainer container) {
        this.kind = 2;
        this.contextOrHolder = new ArrayList();
        this.payload = new MeasureRequest();
        this.keyOrExecutor = container;
    }

    public FleetAdsHelper(final LifecycleProvider lifecycleProvider) {
        this.kind = 19;
        this.contextOrHolder = new Lifecycle2(lifecycleProvider);
        this.payload = new Handler(Looper.getMainLooper());
    }

*/
    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}