// Stand-in for the Google Mobile Ads SDK (an ad service that can't be reached here): initialises
// at once; its ads play no sound, so the app volume changes nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context) {}

    public static void setAppVolume(float volume) {}
}
