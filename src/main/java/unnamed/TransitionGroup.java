package unnamed;

import androidx.transition.TransitionSet;

/** AndroidX's TransitionSet under the name the reviews page uses. */
public final class TransitionGroup extends TransitionSet {
}
