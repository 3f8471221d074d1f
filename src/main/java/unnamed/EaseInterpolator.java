package unnamed;

import android.view.animation.AccelerateDecelerateInterpolator;

/** An ease-in-out interpolator under the name the reviews page uses. */
public final class EaseInterpolator extends AccelerateDecelerateInterpolator {
}
