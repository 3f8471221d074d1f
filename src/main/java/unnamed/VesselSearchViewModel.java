package unnamed;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlinx.coroutines.Dispatchers;

/**
 * Search tab's model over ships.db: search matches the text (after storing the server's answer), browse
 * lists the recently viewed ships; both filter by country code and vessel type group ("" for none).
 */
public final class VesselSearchViewModel extends VesselListViewModel {
    public ShipInfoDatabase queryBuilder;

    /** The server's ships for the text are stored in ships.db first (ShipDataLoader kind 13, search.php); the list then reads ships.db. */
    public final void search(String query, String country, String typeGroup) {
        CoroutineBuilders.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), new ShipDataLoader(queryBuilder, query, this, null, 13, false), 2)
                .invokeOnCompletion(error -> {
                    vessels.postValue(queryBuilder.searchShips(query, country, typeGroup));
                    return Unit.INSTANCE;
                });
    }

    /** The recently viewed ships in the order they were viewed (ShipDataLoader kind 14). */
    public final void browse(String country, String typeGroup) {
        CoroutineBuilders.launch(ViewModelKt.getViewModelScope(this), null, new ShipDataLoader(this, country, typeGroup, null, 14, false), 3);
    }
}
