package unnamed;

/** A port found by the port search: its name, UN/LOCODE and position. */
public final class PortItem {
    public final String name;
    public final String locode;
    public final double latitude;
    public final double longitude;

    public PortItem(String name, String locode, double latitude, double longitude) {
        this.name = name;
        this.locode = locode;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
