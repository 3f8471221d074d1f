// Stand-in for the Google Mobile Ads SDK (an ad service that can't be reached here): initialises
// at once and keeps the app volume.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private static float appVolume = 1f;

    public static void initialize(Context context) {}

    public static void setAppVolume(float volume) {
        appVolume = volume;
    }

    public static float getAppVolume() {
        return appVolume;
    }
}
