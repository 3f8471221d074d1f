package com.alvatia.shipinfo.e;

import android.content.Context;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

import unnamed.ApiServerConfig;
import unnamed.BaseHandler;

/** A vessel's details as the server gives them (vds_det.php: IMO_NO, its class register REGISTER_ID). */
public final class DetailsFetcher {
    /** The detail that names the vessel. */
    public static final String KEY = "SHIP_NAME";

    public DetailsFetcher(Context context) {
    }

    /** The details by name; none when the server has no details for the vessel. */
    public HashMap<String, String> fetchDetails(long imo) {
        HashMap<String, String> details = new HashMap<>();
        try {
            JSONObject answer = new JSONObject(BaseHandler.download(new ApiServerConfig().baseUrl + "/vds_det.php?imo=" + imo));
            if (!answer.has("error")) {
                for (Iterator<String> keys = answer.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    details.put(key, answer.getString(key));
                }
            }
        } catch (Exception e) {
            // no answer: no details
        }
        return details;
    }

    /** The detail's text, "" when the details lack it. */
    public String extractDetail(String detail) {
        return detail == null ? "" : detail.trim();
    }
}
