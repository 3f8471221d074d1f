package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.alvatia.shipinfo.ui.mapmanager.MapManagerFragment;

/** When a filter bar's collapse ends, the bar is taken out of the layout: kind 0 the map list's, kind 1 the vessel search's. */
public final class AnimationEndHandler extends AnimatorListenerAdapter {
    public final int kind;
    public final Object target;

    public AnimationEndHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (kind == 0) {
            ((View) ((MapManagerFragment) target).filterBarBinding.root).setVisibility(View.GONE);
            return;
        }
        ((View) ((VesselSearchFragment) target).filterBar.filterBar).setVisibility(View.GONE);
    }
}
