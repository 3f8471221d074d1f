package com.alvatia.shipinfo.e;

import android.content.Context;

import com.alvatia.shipinfo.VesselRecord;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.BaseHandler;

/** The server's search (search.php, as the Search tab asks): the vessels whose name, IMO or MMSI fit the text. */
public final class VesselSearcher {

    public VesselSearcher(Context context) {
    }

    /** The vessels found; none when the server gives no answer. */
    public List<VesselRecord> searchVessels(String text) {
        List<VesselRecord> found = new ArrayList<>();
        try {
            JSONArray rows = new JSONArray(BaseHandler.httpGet(AppConfig.getInstance().getString("ServerV7") + "/search/search.php?text=" + URLEncoder.encode(text, "UTF-8")));
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                VesselRecord vessel = new VesselRecord();
                vessel.imoNo = row.getLong("imo");
                vessel.mmsi = row.getLong("mmsi");
                vessel.shipName = row.getString("name");
                vessel.country = row.getString("flag").toUpperCase(Locale.ROOT);
                vessel.shipType = row.isNull("type") ? "" : row.getString("type");
                found.add(vessel);
            }
        } catch (Exception e) {
            // no answer: nothing found
        }
        return found;
    }
}
