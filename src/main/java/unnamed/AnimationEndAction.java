/*
 * Listens to an animation on the full-screen picture page and, when it ends, takes the info pane
 * out of the layout.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.alvatia.shipinfo.ui.gallery.ImageFullscreenFragment;

/** Kind 2: once the full-screen picture's info pane has shrunk away, it is hidden. */
public final class AnimationEndAction implements Animation.AnimationListener {
    private final ImageFullscreenFragment fragment;
    private final byte kind;

    public AnimationEndAction(ImageFullscreenFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    /**
     * GONE rather than INVISIBLE, so the shrunk pane leaves no empty space behind. Start and
     * repeat need no action.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.getInfoPane().setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
