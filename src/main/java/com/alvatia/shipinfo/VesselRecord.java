package com.alvatia.shipinfo;

import unnamed.PromoData;

/** A vessel as the server's search lists it (imo, mmsi, name, flag, type), ready to store as a ships.db row. */
public final class VesselRecord extends PromoData {

    public String getName() {
        return shipName;
    }
}
