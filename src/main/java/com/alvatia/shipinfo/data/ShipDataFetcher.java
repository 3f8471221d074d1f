package com.alvatia.shipinfo.data;

import android.content.Context;

import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.ApiServerConfig;
import unnamed.BaseHandler;

/** The server's answers about one vessel (under the remote-config bases ServerV7 and VpsServerV4); "" or 0 when there is none. */
public final class ShipDataFetcher {

    public ShipDataFetcher(Context context) {
    }

    /** The vessel's update by IMO (upd.php: name, type, MMSI and its TS_MMSI, particulars, owners, history). */
    public String fetchShipData(long imo) {
        return get(server() + "/upd/upd.php?imo=" + imo);
    }

    /** The vessel's update by MMSI, for a vessel without IMO. */
    public String fetchFallbackData(long mmsi) {
        return get(server() + "/upd/upd.php?mmsi=" + mmsi);
    }

    /** The vessel's current MMSI (mmsi.php), asked when the update's TS_MMSI is old. */
    public long fetchLastUpdate(long imo) {
        try {
            return new JSONObject(get(server() + "/mmsi/mmsi.php?imo=" + imo)).getLong("mmsi");
        } catch (Exception e) {
            return 0L;
        }
    }

    /** The vessel's registry record (reg.php: reg, url, url2, owner). */
    public String fetchRegistry(String imo) {
        return get(new ApiServerConfig().baseUrl + "/reg.php?imo=" + imo);
    }

    private static String server() {
        return AppConfig.getInstance().getString("ServerV7");
    }

    private static String get(String url) {
        String body = BaseHandler.download(url);
        return body == null ? "" : body;
    }
}
