/*
 * Gesture listener that turns a long press on a RecyclerView item into a drag through the helper
 * it wraps. It finds the child view under the touch, resolves its view holder, and asks the
 * helper's callback for that item's movement flags. When the drag bits are set, it records the
 * touch position on the helper and starts the drag with r(holder, 2). Setting enabled to false
 * turns long presses into no-ops.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.WeakHashMap;

public final class DragLongPressListener extends GestureDetector.SimpleOnGestureListener {
    public final iq0 helper;
    public boolean enabled = true;

    public DragLongPressListener(iq0 helper) {
        this.helper = helper;
    }

    @Override
    public final boolean onDown(MotionEvent motionEvent) {
        // Claims every down event for this listener.
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
        iq0 helper = this.helper;
        py1 callback = helper.m;
        if (this.enabled) {
            View view = helper.n(motionEvent);
            if (view != null) {
                fj1 holder = helper.r.L(view);
                if (holder != null) {
                    RecyclerView recyclerView = helper.r;
                    int flags = callback.d(recyclerView, holder);
                    WeakHashMap viewMap = ea2.a;
                    // only start a drag when the item allows drag directions
                    if ((py1.b(flags, recyclerView.getLayoutDirection()) & 16711680) != 0) {
                        int pointerId = motionEvent.getPointerId(0);
                        int i = helper.l;
                        // Only the first pointer of the event may start the drag, and only when
                        // its id matches the one held in helper.l.
                        if (pointerId == i) {
                            int findPointerIndex = motionEvent.findPointerIndex(i);
                            float x = motionEvent.getX(findPointerIndex);
                            float y = motionEvent.getY(findPointerIndex);
                            helper.d = x;
                            helper.e = y;
                            helper.i = 0.0f;
                            helper.h = 0.0f;
                            callback.getClass();
                            helper.r(holder, 2);
                        }
                    }
                }
            }
        }
    }
}
