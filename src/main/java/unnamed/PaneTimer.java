package unnamed;

import android.os.CountDownTimer;

import com.alvatia.shipinfo.ui.gallery.ImageFullscreenFragment;

/** Hides the full-screen picture's info pane a few seconds after it was shown, unless pinned (cancelled). */
public final class PaneTimer extends CountDownTimer {
    private final ImageFullscreenFragment fragment;

    public PaneTimer(ImageFullscreenFragment fragment) {
        super(4000L, 1000L);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        fragment.animateInfoPane(false);
    }
}
