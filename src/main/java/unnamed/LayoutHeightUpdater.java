/*
 * Drives the height of the owner fragment's filter bar from a ValueAnimator, making each animated
 * Integer the layout height of the bar's root. Mode 0 goes to the expand handler and any other
 * mode to the collapse handler, and both handlers apply the height the same way.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class LayoutHeightUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final int mode;
    public final VesselSearchFragment owner;

    public LayoutHeightUpdater(VesselSearchFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    private void onExpandUpdate(ValueAnimator animator) {
        animator.getClass();
        // The animator must produce Integer values, as ValueAnimator.ofInt does, or this cast
        // throws.
        int h = ((Integer)animator.getAnimatedValue()).intValue();
        Object layoutParams = ((ConstraintLayout) this.owner.filterBar.root).getLayoutParams();
        // Reassigning the params with setLayoutParams requests a new layout; changing only the
        // height field would leave the bar at its old size on screen.
        layoutParams.getClass();
        ((ViewGroup.LayoutParams)layoutParams).height = h;
        ((ConstraintLayout) this.owner.filterBar.root).setLayoutParams(((ViewGroup.LayoutParams)layoutParams));
    }

    private void onCollapseUpdate(ValueAnimator animator) {
        animator.getClass();
        int h = ((Integer)animator.getAnimatedValue()).intValue();
        Object layoutParams = ((ConstraintLayout) this.owner.filterBar.root).getLayoutParams();
        layoutParams.getClass();
        ((ViewGroup.LayoutParams)layoutParams).height = h;
        ((ConstraintLayout) this.owner.filterBar.root).setLayoutParams(((ViewGroup.LayoutParams)layoutParams));
    }


    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (mode) {
            case 0: {
                onExpandUpdate(animation);
                return;
            }

            default: {
                onCollapseUpdate(animation);
                return;
            }
        }
    }
}
