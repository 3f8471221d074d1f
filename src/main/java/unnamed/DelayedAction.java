package unnamed;

import com.alvatia.shipinfo.ui.position.PosFragment;

/** The position page's delayed steps; kind picks the step. */
public final class DelayedAction implements Runnable {
    private final PosFragment fragment;
    private final int kind;

    public DelayedAction(PosFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                // after the view is made: the map buttons
                fragment.showMapContent();
                return;
            case 4:
                // after the map was cleared: the vessel's marker again
                fragment.showVesselMarker();
                return;
            case 7:
                PosFragment.callSuperRefreshMap(fragment);
                return;
            default:
                // kinds 1, 2, 8: the position load has ended (stale, loaded, none)
                fragment.hideProgress();
        }
    }
}
