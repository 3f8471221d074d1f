package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** Kind 1: when the search filter bar's collapse ends, the bar is taken out of the layout. */
public final class AnimationEndHandler extends AnimatorListenerAdapter {
    public final int kind;
    public final Object target;

    public AnimationEndHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ((View) ((VesselSearchFragment) target).filterBar.filterBar).setVisibility(View.GONE);
    }
}
