package unnamed;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

/** View model of an add-info page: load reads the vessel's rows, which InfoLoadTask puts in items. */
public abstract class AddInfoViewModel extends DataViewModel {
    public final MutableLiveData items = new MutableLiveData();

    public abstract SelectionEvent[] load(Context context, long vesselId, boolean force);

    /** The app's one ships database. */
    public static ShipInfoDatabase database(Context context) {
        if (QueryBuilder.instance == null) QueryBuilder.instance = new QueryBuilder(context, 6);
        return QueryBuilder.instance.getDatabase();
    }
}
