package unnamed;

import android.os.CountDownTimer;

import com.alvatia.shipinfo.ui.mapmanager.MapManagerFragment;

/**
 * The map screen's timers: kind 0 loads the vessels of the new bounds one second after the camera
 * stops; kind 1 hides the map's buttons five seconds after the last touch; kind 2 loads the
 * vessels in view again a minute after the last load, while the screen is shown.
 */
public final class CountdownTimerTask extends CountDownTimer {
    public final MapManagerFragment fragment;
    public final int kind;

    public CountdownTimerTask(MapManagerFragment fragment, int kind) {
        super(kind == 0 ? 1000 : kind == 1 ? 5000 : 60000, 1000);
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        if (kind == 1) {
            fragment.hideMapControls();
            return;
        }
        if (kind == 0 || fragment.isVisible()) {
            fragment.onLoadStarted();
            fragment.updateVisibleShips();
        }
        fragment.refreshTimer.cancel();
        fragment.refreshTimer.start();
    }
}
