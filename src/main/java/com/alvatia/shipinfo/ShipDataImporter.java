package com.alvatia.shipinfo;

import android.content.Context;

import unnamed.BaseHandler;

/** Imports a vessel's data from its page on the server (ShipStore.getSource: the update by IMO, or by MMSI). */
public final class ShipDataImporter {
    private final String pageUrl;
    private final long imo;

    public ShipDataImporter(Context context, String pageUrl, long imo) {
        this.pageUrl = pageUrl;
        this.imo = imo;
    }

    /** The page is the vessel's (an id of 0 names none). */
    public boolean canImport(long imo) {
        return imo != 0 && imo == this.imo;
    }

    /** Downloads the page into the store; whether it brought the vessel. */
    public boolean importData(long imo, ShipStore store) {
        String page = BaseHandler.download(pageUrl);
        return page != null && !store.saveShipData(imo, page).isEmpty();
    }

    /** Without the page: the name found elsewhere replaces the stored entry (0: the name) when it differs. */
    public static void importWithNames(ShipStore store, long imo, String name, String stored, int entry) {
        if (entry == 0 && !name.isEmpty() && !name.equalsIgnoreCase(stored)) {
            store.setShipName(imo, name);
        }
    }
}
