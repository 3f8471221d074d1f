package unnamed;

/** Receives the vessel type (a SHIP_TYPE_GROUP of ships.db) picked in VesselTypeFilterDialog. */
public interface VesselTypeSelectListener {
    void onVesselTypeSelected(String type);
}
