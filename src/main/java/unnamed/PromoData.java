package unnamed;

import java.util.Objects;

/**
 * One ship as read from SHOW_FLEET (ShipInfoDatabase.shipFromCursor).
 */
public class PromoData {
    public long imoNo;
    public String shipName = "";
    public String exNames = "";
    public long mmsi;
    public String shipType = "";
    public String country = "";
    public String flagFile = "";

    /** Two ships are equal when all their fields are (the map adds a vessel it does not hold yet). */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PromoData)) {
            return false;
        }
        PromoData ship = (PromoData) other;
        return imoNo == ship.imoNo && mmsi == ship.mmsi && Objects.equals(shipName, ship.shipName)
                && Objects.equals(exNames, ship.exNames) && Objects.equals(shipType, ship.shipType)
                && Objects.equals(country, ship.country) && Objects.equals(flagFile, ship.flagFile);
    }

    @Override
    public int hashCode() {
        return Objects.hash(imoNo, mmsi, shipName, exNames, shipType, country, flagFile);
    }
}
