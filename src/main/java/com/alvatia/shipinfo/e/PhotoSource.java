package com.alvatia.shipinfo.e;

import android.content.Context;

import unnamed.AppConfig;
import unnamed.QueryBuilder;

/** A vessel's header photo (pics.php by IMO and MMSI under ServerV7, as the vessel screen asks). */
public final class PhotoSource {

    public PhotoSource(Context context) {
    }

    /** The first photo the server gives for the vessel, or "". */
    public String fetchPhotoUrl(Context context, long imo) {
        String mmsi = QueryBuilder.getShipDatabase(context).getMmsi(imo);
        return PhotoFinder.firstPhoto(AppConfig.getInstance().getString("ServerV7") + "/pics/pics.php?imo=" + imo + "&mmsi=" + mmsi);
    }
}
