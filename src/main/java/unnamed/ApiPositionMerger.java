/*
 * ViewModel that merges a newly received JSON response with a cached one, loaded under a key made
 * of apiV7Config's server URL followed by lastUpdate, so apiV7Config must be set before
 * mergeResponses is called. An empty or unparsable side yields the other side unchanged; otherwise
 * the object with the later timestamp becomes the base. The constructor reads the new_api flag
 * once and creates three ObservableValue holders.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

import org.json.JSONObject;

public final class ApiPositionMerger extends ViewModel {
    public long lastUpdate;
    public long cacheStamp;
    public ServerApiClient apiV7Config;
    public Accumulator settings;
    public long imo;
    public long mmsi;
    public boolean needsEta;
    public final boolean newApiEnabled;
    public final ObservableValue firstCache;
    public final ObservableValue secondCache;
    public final ObservableValue thirdCache;
    public boolean initialized;

    public ApiPositionMerger() {
        AppConfig db = AppConfig.getInstance();
        this.newApiEnabled = db.getBoolean("new_api");
        this.firstCache = new ObservableValue();
        this.secondCache = new ObservableValue();
        this.thirdCache = new ObservableValue();
        this.initialized = true;
    }

    /**
     * When both sides parse, the base gets newValue and dest from the cached object, and src joins
     * both sides: new "a" and cached "b" give "a+b" whichever object won.
     */
    public final String mergeResponses(String newResponse) {
        String original = newResponse;
        ServerApiClient apiV7 = apiV7Config;
        if (apiV7 == null) {
            Checks.throwUninitialized("apiV7");
            throw null;
        }
        long lastUpdate = this.lastUpdate;
        // A missing cache entry counts as empty text.
        String cached = BaseHandler.loadCached(apiV7.serverUrl + "" + lastUpdate);
        if (cached == null) {
            cached = "";
        }
        if (newResponse.length() == 0 && cached.length() == 0) {
            return "";
        }
        if (newResponse.length() == 0) {
            return cached;
        }
        if (cached.length() == 0) {
            return newResponse;
        }
        JSONObject merged;
        long newTime;
        String newSrc;
        try {
            merged = new JSONObject(newResponse);
            newTime = merged.getLong("");
            // Values under this threshold are multiplied by 1000, as is the cached one below, so
            // e.g. 1,700 is compared as 1,700,000.
            if (newTime < 2524600800L) {
                newTime *= 1000L;
            }
            newSrc = merged.getString("src");
        } catch (Exception ex) {
            return cached;
        }
        long newValue;
        String dest;
        String cachedSrc;
        try {
            JSONObject cachedObject = new JSONObject(cached);
            long cachedTime = cachedObject.getLong("");
            if (cachedTime < 2524600800L) {
                cachedTime *= 1000L;
            }
            newValue = cachedObject.getLong("");
            dest = cachedObject.getString("dest");
            cachedSrc = cachedObject.getString("src");
            // Equal timestamps keep the cached object as the base.
            if (newTime <= cachedTime) {
                merged = cachedObject;
            }
        } catch (Exception ex) {
            return original;
        }
        try {
            // A failed put is only logged; the partly updated base is still serialized and
            // returned.
            merged.put("", newValue);
            merged.put("dest", dest);
            merged.put("src", newSrc + "+" + cachedSrc);
        } catch (Exception ex) {
            UrlBuilder.logException(ex, "Pos Model");
        }
        cached = merged.toString();
        return cached;
    }
}
