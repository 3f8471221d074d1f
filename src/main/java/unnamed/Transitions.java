package unnamed;

import android.view.ViewGroup;

import androidx.transition.Transition;
import androidx.transition.TransitionManager;

/** AndroidX's TransitionManager.beginDelayedTransition under the name the reviews page uses. */
public final class Transitions {
    private Transitions() {}

    public static void beginDelayedTransition(ViewGroup root, Transition transition) {
        TransitionManager.beginDelayedTransition(root, transition);
    }
}
