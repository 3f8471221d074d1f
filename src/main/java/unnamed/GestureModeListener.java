/*
 * Dialog click handler that turns the number held in a shared AtomicInteger into a gesture mode on
 * the controller's settings, then refreshes the controller. The counter decides the mode, not the
 * clicked button index, and a count equal to skipValue leaves the settings unchanged.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.concurrent.atomic.AtomicInteger;

public final class GestureModeListener implements DialogInterface.OnClickListener {
    public final GestureModeController owner;
    public final AtomicInteger clickCount;
    public final int skipValue;
    public final int shakeValue;
    public final int flickValue;

    public GestureModeListener(GestureModeController controller, AtomicInteger clickCount, int skipValue, int shakeValue, int flickValue) {
        this.owner = controller;
        this.clickCount = clickCount;
        this.skipValue = skipValue;
        this.shakeValue = shakeValue;
        this.flickValue = flickValue;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        GestureModeController controller = this.owner;
        GestureSettings settings = controller.settings;
        AtomicInteger clickCount = this.clickCount;
        // Checks run in order: skip first, then shake, then flick, so if two of the values are
        // equal the earlier one wins; any other count selects NONE.
        if (clickCount.get() != this.skipValue) {
            if (clickCount.get() == this.shakeValue) {
                settings.setGestureMode(GestureMode.SHAKE, true);
            } else if (clickCount.get() == this.flickValue) {
                settings.setGestureMode(GestureMode.FLICK, true);
            } else {
                settings.setGestureMode(GestureMode.NONE, true);
            }
        }
        // Refresh runs on every click, including the skipped case.
        controller.refresh();
    }
}
