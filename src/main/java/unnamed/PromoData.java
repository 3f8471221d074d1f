package unnamed;

/**
 * One ship as read from SHOW_FLEET (ShipInfoDatabase.shipFromCursor).
 */
public final class PromoData {
    public long imoNo;
    public String shipName = "";
    public String exNames = "";
    public long mmsi;
    public String shipType = "";
    public String country = "";
    public String flagFile = "";
}
