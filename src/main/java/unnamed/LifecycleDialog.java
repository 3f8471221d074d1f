package unnamed;

import android.content.Context;

import androidx.activity.ComponentDialog;

/**
 * A dialog that is its own lifecycle, saved-state and back-dispatch owner for the views in its
 * window: AndroidX's ComponentDialog.
 */
public class LifecycleDialog extends ComponentDialog {

    public LifecycleDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /** Dialog's default back handling (cancel), for a back callback that falls through. */
    public static void invokeSuperOnBackPressed(LifecycleDialog dialog) {
        dialog.cancel();
    }
}
