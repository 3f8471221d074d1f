package com.alvatia.shipinfo.e;

import android.content.Context;

import com.alvatia.shipinfo.data.ShipDataFetcher;

import org.json.JSONObject;

import unnamed.ApiServerConfig;
import unnamed.BaseHandler;

/** A vessel's other id (its MMSI) and what the server has under it: its name, its sister vessels and their updates. */
public final class ImoResolver {
    private final ShipDataFetcher fetcher;

    public ImoResolver(Context context) {
        this.fetcher = new ShipDataFetcher(context);
    }

    /** The vessel's MMSI as stored (mmsi), when it is one (nine digits); else 0. */
    public long resolve(long imo, String name, String mmsi) {
        try {
            long stored = Long.parseLong(mmsi);
            return stored >= 100000000L && stored < 1000000000L ? stored : 0L;
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** The name of the vessel with the MMSI as the server's update gives it, or "". */
    public String getShipName(String mmsi) {
        try {
            return new JSONObject(fetcher.fetchFallbackData(Long.parseLong(mmsi))).getString("SHIP_NAME");
        } catch (Exception e) {
            return "";
        }
    }

    /** The vessel's sister vessels (sisters.php: [{imo, name, type, mmsi}]). */
    public String getMembersJson(String imo) {
        String sisters = BaseHandler.download(new ApiServerConfig().baseUrl + "/sisters.php?imo=" + imo);
        return sisters == null ? "[]" : sisters;
    }

    /** The server's update of a sister vessel. */
    public String getPosition(long imo) {
        return fetcher.fetchShipData(imo);
    }
}
