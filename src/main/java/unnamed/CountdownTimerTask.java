package unnamed;

import android.os.CountDownTimer;

/**
 * The map screen's timers: kind 0 loads the vessels of the new bounds one second after the camera
 * stops; kind 1 hides the map's buttons five seconds after the last touch.
 */
public final class CountdownTimerTask extends CountDownTimer {
    public final MapManagerFragment fragment;
    public final int kind;

    public CountdownTimerTask(MapManagerFragment fragment, int kind) {
        super(kind == 0 ? 1000 : 5000, 1000);
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        if (kind == 0) {
            fragment.startLoading();
        } else {
            fragment.hideResultViews();
        }
    }
}
