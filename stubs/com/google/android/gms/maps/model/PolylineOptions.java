// Stand-in for Google Maps' model: what a new polyline looks like.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * There are no getters here, unlike Google Maps, so only this package reads the options.
 */
public final class PolylineOptions {
    final List<LatLng> points = new ArrayList<>();
    int color = 0xff000000;
    float width = 10f;

    public PolylineOptions add(LatLng point) { points.add(point); return this; }
    public PolylineOptions add(LatLng... more) { for (LatLng p : more) points.add(p); return this; }
    public PolylineOptions addAll(Iterable<LatLng> more) { for (LatLng p : more) points.add(p); return this; }
    public PolylineOptions color(int color) { this.color = color; return this; }
    public PolylineOptions width(float width) { this.width = width; return this; }

    java.util.List<PatternItem> pattern;

    public PolylineOptions pattern(java.util.List<PatternItem> pattern) { this.pattern = pattern; return this; }
}
