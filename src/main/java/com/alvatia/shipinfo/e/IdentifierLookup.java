package com.alvatia.shipinfo.e;

import android.content.Context;

import com.alvatia.shipinfo.data.ShipDataFetcher;

import org.json.JSONObject;

/** A vessel's identifiers as the server's update gives them. */
public final class IdentifierLookup {
    private final Context context;

    public IdentifierLookup(Context context) {
        this.context = context;
    }

    /** {imo, mmsi, name, type}; none when the server lacks the vessel. */
    public String[] lookupIdentifiers(String imo) {
        try {
            JSONObject update = new JSONObject(new ShipDataFetcher(context).fetchShipData(Long.parseLong(imo)));
            return new String[]{imo, String.valueOf(update.getLong("MMSI")), update.getString("SHIP_NAME"), update.getString("SHIP_TYPE")};
        } catch (Exception e) {
            return new String[0];
        }
    }
}
