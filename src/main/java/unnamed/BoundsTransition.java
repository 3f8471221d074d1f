package unnamed;

import androidx.transition.ChangeBounds;

/** AndroidX's ChangeBounds transition under the name the reviews page uses. */
public final class BoundsTransition extends ChangeBounds {
}
