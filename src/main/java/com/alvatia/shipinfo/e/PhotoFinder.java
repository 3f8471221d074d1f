package com.alvatia.shipinfo.e;

import android.content.Context;

import org.json.JSONArray;

import unnamed.ApiServerConfig;
import unnamed.BaseHandler;

/** A vessel's photo from the server's list of its photos (pics.php, as the gallery asks). */
public final class PhotoFinder {

    public PhotoFinder(Context context) {
    }

    /** The first photo listed for the IMO, or "". */
    public String findPhoto(String name, String imo) {
        return firstPhoto(new ApiServerConfig().baseUrl + "/pics.php?request=list&imo=" + imo);
    }

    /** The same for a vessel without IMO, by its MMSI. */
    public String findPhotoFallback(String name, String mmsi) {
        return firstPhoto(new ApiServerConfig().baseUrl + "/pics.php?request=list&mmsi=" + mmsi);
    }

    /** The full-size URL of the first photo of the list at the URL, or "". */
    static String firstPhoto(String listUrl) {
        try {
            return new JSONArray(BaseHandler.httpGet(listUrl)).getJSONObject(0).getString("high");
        } catch (Exception e) {
            return "";
        }
    }
}
