package unnamed;

import android.view.View;
import android.widget.TextView;

import com.alvatia.shipinfo.ui.position.PosFragment;
import com.alvatia.shipinfo.ui.schedule.ScheduleFragment;

/** What runs when a fade animation ends; kind picks the screen. */
public final class AlphaEndAction implements Runnable {
    public final Object target;
    public final int kind;
    public final Object value;

    public AlphaEndAction(Object target, int kind, Object value) {
        this.target = target;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void run() {
        switch (kind) {
            case 15: {
                // The schedule page's list has faded out: a given list (ports of call) replaces
                // the rows, then the list and the action button come back.
                ScheduleFragment fragment = (ScheduleFragment) target;
                if (value != null) {
                    fragment.getRecyclerView().setAdapter(new VoyageListAdapter(null, (ScheduleEntry[]) value, fragment.lazyHelper, true));
                }
                fragment.getRecyclerView().setVisibility(View.VISIBLE);
                fragment.getRecyclerView().animate().alpha(1f).setDuration(200L);
                fragment.getActionButton().setVisibility(View.VISIBLE);
                return;
            }
            case 16: {
                // a review's text has faded out: the other text (original or translation) fades in
                TextView text = (TextView) target;
                text.setText((String) value);
                text.animate().alpha(1f).setDuration(500L);
                return;
            }
            case 13:
                // a second after the position was shown: the camera goes to the vessel
                ((PosFragment) target).animateToPosition(100);
                return;
            default:
        }
    }
}
