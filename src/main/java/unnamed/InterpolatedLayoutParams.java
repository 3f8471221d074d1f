/*
 * LinearLayout layout params that add a gravity value, an Interpolator and a cp3 field. Every
 * constructor only forwards its argument to the matching LinearLayout.LayoutParams constructor, so
 * the three added fields start at 0 or null and must be set afterwards.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

public final class InterpolatedLayoutParams extends LinearLayout.LayoutParams {
    public int gravity;
    /**
     * Null until a caller sets it.
     */
    public Interpolator interpolator;
    public cp3 animator;

    public InterpolatedLayoutParams(int width, int height) {
        super(width, height);
    }

    public InterpolatedLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public InterpolatedLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    public InterpolatedLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }

    public InterpolatedLayoutParams(LinearLayout.LayoutParams source) {
        super(source);
    }
}
