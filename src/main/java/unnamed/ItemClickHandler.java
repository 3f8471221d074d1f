package unnamed;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.jobs.JobsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A tap on a row of the jobs screen's vessel-type page (kind 23) applies that type as the filter. */
public final class ItemClickHandler implements Function1<Object, Unit> {
    public final Fragment fragment;
    public final byte kind;

    public ItemClickHandler(Fragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object item) {
        VesselType type = (VesselType) item;
        applyFilter(fragment, false, type.id, type.name);
        return Unit.INSTANCE;
    }

    /**
     * Applies a pick of a filter page (rank, else vessel type): the screen's filter and the saved
     * RANK/VT with its name take it, its label shows the name, and the pages are popped, so the
     * vacancy list comes back and reloads with it.
     */
    public static void applyFilter(Fragment page, boolean rank, int id, String name) {
        JobsActivity activity = (JobsActivity) page.requireActivity();
        activity.showProgress();
        if (rank) activity.rankFilter = id;
        else activity.shipTypeFilter = id;
        activity.getSharedPreferences(PrefsNameProvider.getPrefsName(activity), 0).edit()
                .putInt(rank ? "RANK" : "VT", id).putString(rank ? "RANK_NAME" : "VT_NAME", name).apply();
        TextView label = rank ? activity.rankSel : activity.shipSel;
        label.setText(String.format(activity.getString(rank ? R.string.filter1 : R.string.filter2), name));
        FragmentManager manager = activity.getSupportFragmentManager();
        for (int n = manager.getBackStackEntryCount(); n > 0; n--) manager.popBackStack();
    }
}
