package unnamed;

/** A port called at on the vessel's track: its id, LOCODE, name and position. */
public final class PortInfo {
    public final long id;
    public final String code;
    public final String name;
    public final double latitude;
    public final double longitude;

    public PortInfo(long id, String code, String name, double latitude, double longitude) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
