// Stand-in for Google Maps (a map renderer, not usable here): what part of the earth the map shows.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    private final VisibleRegion visibleRegion;

    Projection(VisibleRegion visibleRegion) {
        this.visibleRegion = visibleRegion;
    }

    public VisibleRegion getVisibleRegion() {
        return visibleRegion;
    }
}
