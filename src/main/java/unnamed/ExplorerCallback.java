package unnamed;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.VesselInfoActivity;
import com.alvatia.shipinfo.ui.brief.ExplorerFragment;

/**
 * Observes the vessel brief's loader: kind 0 its status (1 = no network: the loading ends with a
 * snack), kind 1 the ship's name an update brought (the screen's title), kind 2 its registry data
 * (the loading ends), kind 3 its rows (shown in the list; the loading ends).
 */
public final class ExplorerCallback implements Observer<Object> {
    public final ExplorerFragment fragment;
    public final int kind;

    public ExplorerCallback(ExplorerFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        FragmentActivity host = fragment.getActivity();
        if (kind == 1) {
            if (host instanceof VesselInfoActivity) ((VesselInfoActivity) host).applyTitle((String) value);
            return;
        }
        if (kind == 3) {
            InfoListAdapter adapter = new InfoListAdapter((SelectionEvent[]) value);
            adapter.listener = fragment::onSelected;
            fragment.getRecyclerView().setAdapter(adapter);
        }
        fragment.hideProgress();
        if (kind == 0 && Checks.areEqual(value, 1) && host instanceof SnackbarHost) {
            ((SnackbarHost) host).showSnack(R.string.active_connection, SnackType.SNACK_TYPE_ERROR);
        }
    }
}
