package com.alvatia.shipinfo.e;

import android.content.Context;

import com.alvatia.shipinfo.VesselRecord;

import java.util.List;

/** A vessel's name by its IMO from the server's search, when its update can't be had. */
public final class NameFetcher {
    private final Context context;

    public NameFetcher(Context context) {
        this.context = context;
    }

    /** The name the search gives the vessel, else the name known. */
    public String fetchName(long imo, String shipName) {
        for (VesselRecord vessel : new VesselSearcher(context).searchVessels(String.valueOf(imo))) {
            if (vessel.imoNo == imo) {
                return vessel.getName();
            }
        }
        return shipName == null ? "" : shipName;
    }
}
