/*
 * Reports collected view stats into the map under key vst at each collect call, then empties the
 * list; onStart and onStop do nothing.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

public final class ViewStatsCollector implements ViewTracker {
    public final ArrayList viewStats = new ArrayList();

    @Override // unnamed.ViewTracker
    public final void onStart(HashMap hashMap) {
    }

    @Override // unnamed.ViewTracker
    public final void onStop(HashMap hashMap) {
    }

    @Override // unnamed.ViewTracker
    public final synchronized void collect(HashMap hashMap, Context context, View view) {
        ArrayList arrayList = this.viewStats;
        // The copy keeps the reported list intact after the clear.
        hashMap.put("vst", new ArrayList(arrayList));
        arrayList.clear();
    }
}
