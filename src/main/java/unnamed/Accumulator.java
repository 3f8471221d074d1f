package unnamed;

import android.content.Context;

import androidx.preference.PreferenceManager;

import org.json.JSONObject;

/** The bases of the app's server under the remote-config key "VpsServerV4", by the names the callers use. */
public class Accumulator {
    public final String mainUrl;
    public final String vpsUrl;
    public final String fleetBaseUrl;
    public final String baseUrl;
    public final String portsUrl;
    public final String newsBaseUrl;
    public final String recsUrl;
    public final String reviewsUrl;
    public final String serverUrl;
    public final String licenseUrl;

    public Accumulator() {
        String server = AppConfig.getInstance().getString("VpsServerV4");
        this.mainUrl = server + "/regs";
        this.vpsUrl = server + "/pos";
        this.fleetBaseUrl = this.vpsUrl;
        this.baseUrl = server + "/db";
        this.portsUrl = server + "/extra";
        this.newsBaseUrl = this.portsUrl;
        this.recsUrl = server + "/revs";
        this.reviewsUrl = this.recsUrl;
        this.serverUrl = this.recsUrl;
        this.licenseUrl = server + "/cl";
    }

    /** The user id registered for the account, or -1. */
    public final long fetchUserId(String account) {
        try {
            return ApiServerConfig.post(new JSONObject().put("acc", account).toString(), serverUrl + "/urecs.php?request=user");
        } catch (Exception e) {
            return -1L;
        }
    }

    /** Posts the purchase with its signature and the user id; the server's answer, or null. */
    public final String accumulate(Context context, String payload, String signature) {
        long userId = PreferenceManager.getDefaultSharedPreferences(context).getLong("AUSER_ID", -1L);
        return BaseHandler.postForm(mainUrl + "/purch.php", payload, new String[]{"sign:" + signature, "User:" + userId});
    }
}
