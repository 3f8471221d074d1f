/*
 * Runnable that carries one UI action picked by an integer code and runs it later with the value
 * and target it was built with. Code 0 treats the target as the main activity and selects the
 * bottom-navigation item whose id is the stored value in its home fragment. Any other code treats
 * the target as a TextView, sets its text from the value as a string resource id and fades it in.
 */
package unnamed;

import android.util.Log;
import android.widget.TextView;

import com.alvatia.shipinfo.ui.MainActivity;
import com.alvatia.shipinfo.ui.home.HomeFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class DeferredUiTask implements Runnable {
    public final int action;
    public final Object target;
    public final int value;

    /**
     * Argument order is value, action, target, unlike the field order; swapping the two ints still
     * compiles but runs the wrong action.
     */
    public DeferredUiTask(int value, int action, Object target) {
        this.action = action;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        int action = this.action;
        int value = this.value;
        Object target = this.target;
        switch (action) {
            case 0: {
                MainActivity mainActivity = (MainActivity) target;
                int flags = MainActivity.NO_FLAGS;
                // Any Exception from the lookup or the selection is logged and swallowed, with a
                // null message logged as unknown.
                try {
                    // A missing home fragment is not an error: the task just returns.
                    HomeFragment fragment = mainActivity.findHomeFragment();
                    if (fragment != null) {
                        BottomNavigationView navigationView = fragment.bottomNavigationView;
                        if (navigationView != null) {
                            navigationView.setSelectedItemId(value);
                            return;
                        } else {
                            // A navigation view that was never set ends this branch by throwing;
                            // an Exception thrown here, including the NullPointerException from
                            // throw null, is caught below and only logged.
                            Checks.throwUninitialized("bottomNavigationView");
                            throw null;
                        }
                    }
                    return;
                } catch (Exception e) {
                    String message = e.getMessage();
                    if (message == null) {
                        message = "unknown";
                    }
                    Log.e("SHIP INFO", message);
                    return;
                }
            }
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
            case 1: {
                ((ValueTarget) target).applyValue(value);
                return;
            }
            case 2: {
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) target;
                View view = (View) sideSheetBehavior.F.get();
                if (view != null) {
                    sideSheetBehavior.z(view, value, false);
                    return;
                }
                return;
            }
*/
            default: {
                TextView textView = (TextView) target;
                // setText(int) reads value as a string resource id, not as a number to print, so
                // value must be a valid resource id here.
                textView.setText(value);
                // Animates alpha up to fully opaque over 700 ms; setListener(null) clears any
                // listener left from an earlier animation on the same view.
                textView.animate().alpha(1.0f).setDuration(700L).setListener(null);
                return;
            }
        }
    }
}
