// Stand-in for the Google Mobile Ads SDK: the AdMob network whose extras (e.g. "collapsible") an ad request carries.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    private AdMobAdapter() {}
}
