package unnamed;

import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.jobs.vacancies.JobsActivity;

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
        pick(fragment, "VT", type.id, type.name);
        return Unit.INSTANCE;
    }

    /**
     * A pick on a filter page: the filter takes it and the pages are popped, so the vacancy list
     * comes back and reloads with it.
     */
    public static void pick(Fragment page, String key, Object value, String name) {
        JobsActivity activity = (JobsActivity) page.requireActivity();
        activity.showProgress();
        applyFilter(activity, key, value, name);
        activity.popAllFragments();
    }

    /**
     * Sets one filter of the jobs screen (RANK, VT, CR: an id; NAT: a code): the screen's field,
     * the saved value with its name (key_NAME), and the filter's label.
     */
    public static void applyFilter(JobsActivity activity, String key, Object value, String name) {
        SharedPreferences.Editor editor = activity.getSharedPreferences(PrefsNameProvider.getPrefsName(activity), 0).edit();
        switch (key) {
            case "RANK":
                activity.rankId = (Integer) value;
                activity.rankSel.setText(String.format(activity.getString(R.string.filter1), name));
                break;
            case "VT":
                activity.vesselTypeId = (Integer) value;
                activity.shipSel.setText(String.format(activity.getString(R.string.filter2), name));
                break;
            case "CR":
                activity.crewId = (Integer) value;
                activity.crewSel.setText(String.format(activity.getString(R.string.filter3), name));
                break;
            default:
                activity.nationality = (String) value;
                activity.natSel.setText(String.format(activity.getString(R.string.filter4), name));
                editor.putString(key, (String) value).putString(key + "_NAME", name).apply();
                return;
        }
        editor.putInt(key, (Integer) value).putString(key + "_NAME", name).apply();
    }
}
