package unnamed;

/**
 * A vessel's type and type group with the colour group that marks it on a map.
 */
public final class VesselColor {
    public final int colorId;
    public final long mmsi;
    public final String type;
    public final String group;

    public VesselColor(int colorId, long mmsi, String type, String group) {
        this.colorId = colorId;
        this.mmsi = mmsi;
        this.type = type;
        this.group = group;
    }
}
