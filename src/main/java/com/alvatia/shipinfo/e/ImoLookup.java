package com.alvatia.shipinfo.e;

import android.content.Context;

import com.alvatia.shipinfo.data.ShipDataFetcher;

/** The MMSI the server gives a vessel by its IMO (mmsi.php). */
public final class ImoLookup {
    private final Context context;

    public ImoLookup(Context context) {
        this.context = context;
    }

    /** The vessel's MMSI, 0 when the server has none. */
    public long findImo(String imo) {
        return new ShipDataFetcher(context).fetchLastUpdate(Long.parseLong(imo));
    }
}
