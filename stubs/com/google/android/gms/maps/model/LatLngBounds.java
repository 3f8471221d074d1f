// Stand-in for Google Maps' model: a rectangle of the earth.
package com.google.android.gms.maps.model;

public final class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public boolean contains(LatLng point) {
        // Bounds over the 180th meridian match nothing here; the real class wraps them.
        return point.latitude >= southwest.latitude && point.latitude <= northeast.latitude
                && point.longitude >= southwest.longitude && point.longitude <= northeast.longitude;
    }

    public LatLng getCenter() {
        return new LatLng((southwest.latitude + northeast.latitude) / 2, (southwest.longitude + northeast.longitude) / 2);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LatLngBounds && ((LatLngBounds) o).southwest.equals(southwest)
                && ((LatLngBounds) o).northeast.equals(northeast);
    }

    @Override
    public int hashCode() {
        return southwest.hashCode() * 31 + northeast.hashCode();
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private double south = 90, west = 180, north = -90, east = -180;

        public Builder include(LatLng point) {
            south = Math.min(south, point.latitude);
            north = Math.max(north, point.latitude);
            west = Math.min(west, point.longitude);
            east = Math.max(east, point.longitude);
            return this;
        }

        /**
         * Builds an inverted box when nothing was included; the real builder throws.
         */
        public LatLngBounds build() {
            return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
        }
    }
}
