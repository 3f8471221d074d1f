package unnamed;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.Continuation;

/**
 * Search tab's model over ships.db: search matches the text (after storing the server's answer), browse
 * lists the recently viewed ships; both filter by country code and vessel type group ("" for none).
 */
public final class VesselSearchViewModel extends VesselListViewModel {
    public ShipInfoDatabase queryBuilder;

    /** Set by BillingSuspendLambda kind 1 (the plainer local search, by name, ex-name or IMO), which the search no longer runs. */
    public boolean isLoadingCompleted;

    /** The database, under the name the search (UpdateCoroutine.kt) reads it by. */
    public final ShipInfoDatabase getJob() {
        return queryBuilder;
    }

    /**
     * The server's ships for the text are stored in ships.db first (ShipDataLoader kind 13, search.php); the list then
     * reads ships.db (ShipImageTask kind 4: by name, ex-name, IMO or MMSI, then ShipDataLoader kind 12): updateAccount of
     * UpdateCoroutine.kt.
     */
    public final void search(String query, String country, String typeGroup) {
        CoroutineBuilders.launch(ViewModelKt.getViewModelScope(this), null,
                (scope, continuation) -> UpdateCoroutineKt.updateAccount(this, query, country, typeGroup, (Continuation) continuation), 3);
    }

    /** The recently viewed ships in the order they were viewed (ShipDataLoader kind 14). */
    public final void browse(String country, String typeGroup) {
        CoroutineBuilders.launch(ViewModelKt.getViewModelScope(this), null, new ShipDataLoader(this, country, typeGroup, null, 14, false), 3);
    }
}
