/*
 * A one-shot pre-draw listener: on the anchor's next draw pass it detaches itself and, if the
 * behavior's q still equals the expected state, calls the behavior's w with the fab as child, the
 * anchor as dependency, the fab's E.q value and false.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.transformation.ExpandableBehavior;

public final class ExpandOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ExpandableBehavior behavior;
    public final View anchor;
    public final int expandedState;
    public final f80 fab;
    public ExpandOnPreDrawListener(ExpandableBehavior behaviorParam, View anchorParam, int expandedStateParam, f80 fabParam) {
        this.behavior = behaviorParam;
        this.anchor = anchorParam;
        this.expandedState = expandedStateParam;
        this.fab = fabParam;
    }

    @Override
    public boolean onPreDraw() {
        ViewTreeObserver observer = this.anchor.getViewTreeObserver();
        // Removed before the state check, so it runs only once even when the state no longer
        // matches.
        observer.removeOnPreDrawListener(this);
        if (this.behavior.q == this.expandedState) {
            ExpandableBehavior behavior = this.behavior;
            // The same f80 is cast both to View and to FloatingActionButton, so the object passed
            // in must be both.
            View child = (View)this.fab;
            View dependency = this.anchor;
            behavior.w(child, dependency, ((FloatingActionButton)fab).E.q, false);
        }
        // Returning false cancels the current draw pass.
        return false;
    }
}
