/*
 * Sets the map list's filter bar height on each frame of a ValueAnimator whose animated values are
 * integer pixel heights.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import com.alvatia.shipinfo.ui.mapmanager.MapManagerFragment;

/** The map list's filter bar growing (kind 0) or shrinking (kind 1) to the animated height. */
public final class AnimationHandler implements ValueAnimator.AnimatorUpdateListener {
    public final MapManagerFragment fragment;
    public final int kind;

    public AnimationHandler(MapManagerFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        View bar = (View) fragment.filterBarBinding.root;
        // Changing the layout params in place does not lay the bar out again. requestLayout makes
        // the new height take effect, and a non-Integer animated value would throw at this cast.
        bar.getLayoutParams().height = (Integer) animation.getAnimatedValue();
        bar.requestLayout();
    }
}
