/*
 * Callable whose type selects one snapshot of device, session, flag or ads-settings state to
 * return, with shared constants for the common types. Each call builds the value afresh from the
 * AdsGlobals and AdsSettings singletons, so results reflect state at call time. The exception is
 * the App Set ID, which can be cached in a static field on IdCache.
 */
package unnamed;

import android.app.ActivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;

import java.util.HashMap;
import java.util.concurrent.Callable;

import org.json.JSONObject;

public final class StatsTask implements Callable {

    public final int type;

    /**
     * Takes an IdCache but keeps nothing from it; the task always has type 5, the App Set ID
     * fetch.
     */
    public StatsTask(IdCache idCache) {
        type = 5;
    }

    public StatsTask(int i) {
        type = i;
    }

    public static final StatsTask STORAGE_MOUNTED = new StatsTask(0);
    public static final StatsTask PLATFORM_INFO = new StatsTask(1);
    public static final StatsTask CLIENT_INFO = new StatsTask(3);
    public static final StatsTask MEMORY_INFO = new StatsTask(4);
    public static final StatsTask FLAGS_MAP = new StatsTask(7);
    public static final StatsTask CONFIG_INFO = new StatsTask(8);
    public static final StatsTask SESSION_INFO = new StatsTask(9);

    @Override
    public final Object call() {
        switch (type) {
            case 0:
                // True only when the external storage state is exactly mounted; read-only mounted
                // storage gives false.
                return "mounted".equals(Environment.getExternalStorageState());
            case 1:
                BaseNode platform = new ValueNode("internal.platform", 4);
                platform.members.put("getVersion", new ValueNode("getVersion", 3));
                return platform;
            case 2:
                AdsGlobals globals = AdsGlobals.INSTANCE;
                globals.clock.getClass();
                // Milliseconds since the app settings were last updated; for example, now 10,000
                // and last update 4,000 give 6,000.
                return new LongExtraWriter(System.currentTimeMillis() - globals.components.getPreferences().getAppSettings().lastUpdatedMillis);
            case 3:
                AdsGlobals globals2 = AdsGlobals.INSTANCE;
                SessionState sessionState = globals2.session;
                String str;
                // The session id is read under the session lock, but the enabled state is read
                // after the lock is released.
                synchronized (sessionState.lock) {
                    str = sessionState.sessionId;
                }
                return new SessionRecord(1, str, globals2.session.isEnabled());
            case 4:
                Bundle bundle = new Bundle();
                Runtime runtime = Runtime.getRuntime();
                bundle.putLong("runtime_free", runtime.freeMemory());
                bundle.putLong("runtime_max", runtime.maxMemory());
                bundle.putLong("runtime_total", runtime.totalMemory());
                AdsGlobals globals3 = AdsGlobals.INSTANCE;
                bundle.putInt("web_view_count", globals3.components.webViewCount.get());
                // With the memory flag off, only the runtime figures and the web view count are
                // returned, without the processor count.
                if (!((Boolean) AdsSettings.INSTANCE.flagStore.getFlag(Flags.MEMORY_INFO_ENABLED)).booleanValue()) {
                    return new BundleResponse(1, bundle);
                }
                ActivityManager.MemoryInfo memoryInfo = MemoryUtils.getMemoryInfo(globals3.components.context);
                if (memoryInfo != null) {
                    // advertisedMem exists only from API 34, so older devices omit a_ad_mem.
                    if (Build.VERSION.SDK_INT >= 34) {
                        bundle.putLong("a_ad_mem", memoryInfo.advertisedMem);
                    }
                    bundle.putLong("a_total", memoryInfo.totalMem);
                    bundle.putLong("a_avai", memoryInfo.availMem);
                    bundle.putLong("a_threshold", memoryInfo.threshold);
                    bundle.putBoolean("a_is_low_mem", memoryInfo.lowMemory);
                }
                bundle.putLong("runtime_avai_processors", runtime.availableProcessors());
                return new BundleResponse(1, bundle);
            case 5:
                AppSetIdRecord appSetIdRecord;
                if (((Boolean) AdsSettings.INSTANCE.flagStore.getFlag(Flags.APP_SET_ID_ENABLED)).booleanValue()) {
                    if (((Boolean) AdsSettings.INSTANCE.flagStore.getFlag(Flags.APP_SET_ID_CACHED)).booleanValue()) {
                        // The first fetch is stored in a static field and reused; a null result is
                        // not kept, so the next call fetches again.
                        if (IdCache.appSetId == null) {
                            AdsGlobals.INSTANCE.appSetIdProvider.getClass();
                            IdCache.appSetId = AppSetIdProvider.fetchAppSetId();
                        }
                        String str2 = IdCache.appSetId;
                        appSetIdRecord = new AppSetIdRecord(str2, 3);
                    } else {
                        AdsGlobals.INSTANCE.appSetIdProvider.getClass();
                        String fetchAppSetId = AppSetIdProvider.fetchAppSetId();
                        appSetIdRecord = new AppSetIdRecord(fetchAppSetId, 3);
                    }
                } else {
                    // With the flag off, the record holds a null id and no fetch happens.
                    appSetIdRecord = new AppSetIdRecord(null, 3);
                }
                return appSetIdRecord;
            case 6:
                return new JsonResult(1, new JSONObject());
            case 7:
                HashMap hashMap = new HashMap();
                String str3 = (String) AdsSettings.INSTANCE.flagStore.getFlag(Flags.FLAG_LIST);
                // The list is read only when it is non-empty and the SDK is at least the
                // configured minimum; otherwise the map is empty.
                if (str3 != null && !str3.isEmpty() && Build.VERSION.SDK_INT >= ((Integer) AdsSettings.INSTANCE.flagStore.getFlag(Flags.FLAG_MIN_SDK)).intValue()) {
                    // Limit -1 keeps trailing empty entries, so a,b, gives the keys a, b and an
                    // empty string.
                    for (String str4 : str3.split(",", -1)) {
                        hashMap.put(str4, FlagValues.parse(str4));
                    }
                }
                return new MapResult(hashMap, 1);

            // Any type without a case returns null.
            default:
                return null;
        }
    }
}
