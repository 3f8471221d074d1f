package unnamed;

import java.util.ArrayList;

/**
 * Search tab's model over the local ships.db: search matches the text, browse lists the recently
 * viewed ships; both filter by country code and vessel type group ("" for none).
 */
public final class VesselSearchViewModel extends VesselListViewModel {
    public ShipInfoDatabase queryBuilder;

    public final void search(String query, String country, String typeGroup) {
        vessels.setValue(queryBuilder.searchShips(query, country, typeGroup));
    }

    public final void browse(String country, String typeGroup) {
        String ids = adsHelper.getFleetIds();
        vessels.setValue(ids.length() == 0 ? new ArrayList() : queryBuilder.queryShips(ids.split(","), country, typeGroup, true));
    }
}
