package com.alvatia.shipinfo.e;

import android.content.Context;

import java.io.File;

import unnamed.AppUtils;
import unnamed.ImageFileFilter;

/** The photos a vessel's gallery keeps on the device (pics/ in the vessel's folder). */
public final class NameCache {
    private final Context context;

    public NameCache(Context context) {
        this.context = context;
    }

    /** The file URL of the first photo kept for the vessel, or "". */
    public String getName(String imo) {
        File[] photos = new File(AppUtils.getScheduleDirectory(context, Long.parseLong(imo)) + "/pics/").listFiles(new ImageFileFilter());
        return photos == null || photos.length == 0 ? "" : photos[0].toURI().toString();
    }
}
