package unnamed;

import android.view.View;
import android.view.animation.Animation;

/** Kind 2: once the full-screen picture's info pane has shrunk away, it is hidden. */
public final class IndexedAnimationListener implements Animation.AnimationListener {
    private final int kind;
    private final ImageFullscreenFragment fragment;

    public IndexedAnimationListener(int kind, ImageFullscreenFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.getPane().setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
