// Stand-in for Google Maps' model: a map style (JSON), kept and not drawn.
package com.google.android.gms.maps.model;

import android.content.Context;

public final class MapStyleOptions {
    public final String json;

    public MapStyleOptions(String json) {
        this.json = json;
    }

    public static MapStyleOptions loadRawResourceStyle(Context context, int resourceId) {
        return new MapStyleOptions("");
    }
}
