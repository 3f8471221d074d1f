package com.alvatia.shipinfo;

import android.content.Context;

/**
 * Brings a vessel's registry record into ships.db: the owner the register names (source) becomes the vessel's
 * registered owner, at most once a day.
 */
public final class RegistrySync {
    private static final long PERIOD = 86400000L;

    private final Context context;
    private final String source;

    public RegistrySync(Context context, String registry, long imo, String url, String source) {
        this.context = context;
        this.source = source;
    }

    /** The register names an owner, and the vessel's registry was not refreshed within the day. */
    public boolean isUpdateNeeded(long imo) {
        return !source.isEmpty() && System.currentTimeMillis() - new ShipStore(context).getRegistryUpdated(imo) > PERIOD;
    }

    public void sync(long imo, ShipStore store) {
        store.setOwner(imo, source);
    }
}
