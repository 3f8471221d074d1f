package unnamed;

import android.content.Context;

/**
 * Kept by ShipInfoDatabase beside its MID dictionary; the dictionary itself is read by
 * ShipInfoDatabase.loadMidDict.
 */
public final class MidDictLoader {
    public final Context context;

    public MidDictLoader(Context context) {
        this.context = context;
    }
}
