/*
 * Captures an activity, a text and a duration so that a neutral snackbar can be shown later by
 * whatever runs this Runnable.
 */
package unnamed;

import com.alvatia.shipinfo.ui.MainActivity;

/** A billing text shown on the home screen. */
public final class ToastTask implements Runnable {
    public final MainActivity activity;
    public final String text;
    public final int duration;

    public ToastTask(MainActivity activity, String text, int duration) {
        this.activity = activity;
        this.text = text;
        this.duration = duration;
    }

    @Override
    public void run() {
        // The duration is passed through unchanged; only the snackbar type is fixed here.
        activity.showSnackbar(text, SnackType.SNACK_TYPE_NEUTRAL, duration);
    }
}
