/*
 * Reacts to lifecycle events of one LifecycleActivity, and the kind field picks one of four
 * behaviours inside a single switch. Kind 0 cancels pending input on the decor view at ON_STOP.
 * Kind 1 tears down state at ON_DESTROY. Kind 2 sets up the model store on the first event it gets
 * and then unregisters itself. Any other kind attaches the platform back dispatcher at ON_CREATE
 * on API 33 and later.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.window.OnBackInvokedDispatcher;

public final class ActivityLifecycleObserver implements LifecycleEventListener {
    /**
     * Set once at construction, so an instance always runs the same branch; any value other than
     * 0, 1 and 2 falls to the default branch.
     */
    public final int kind;
    public final LifecycleActivity activity;

    public ActivityLifecycleObserver(LifecycleActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onStateChanged(LifecycleOwner2 owner, LifecycleEvent event) {
        int kind = this.kind;
        // Stays null when the window is missing or has no decor view yet, because peekDecorView
        // does not create one; the cancel call is then skipped.
        View view = null;
        switch (kind) {
            case 0:
                // drop pending input once the activity is stopped
                if (event == LifecycleEvent.ON_STOP) {
                    Window window = this.activity.getWindow();
                    if (window != null) {
                        view = window.peekDecorView();
                    }
                    if (view != null) {
                        view.cancelPendingInputEvents();
                    }
                }
                return;
            case 1:
                if (event == LifecycleEvent.ON_DESTROY) {
                    // The helper's context is dropped on every destroy, configuration changes
                    // included.
                    this.activity.contextHelper.context = null;
                    // The store is cleared only on a destroy that is not a configuration change,
                    // so it stays available to be reused through getLastNonConfigurationInstance,
                    // as the kind 2 branch does.
                    if (!this.activity.isChangingConfigurations()) {
                        this.activity.getModelStore().clear();
                    }
                    DrawCompletionTracker tracker = this.activity.drawTracker;
                    Activity hostActivity = tracker.activity;
                    // Both the posted tracker callback and its draw listener are removed from the
                    // host activity's decor view, so getWindow must still return a window at this
                    // point.
                    hostActivity.getWindow().getDecorView().removeCallbacks(tracker);
                    hostActivity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(tracker);
                }
                return;
            case 2: {
                // restores or creates the model store, then stops observing
                LifecycleActivity host = this.activity;
                // Runs on whichever event arrives first. A store already set is kept; otherwise
                // the one carried over from the previous instance is reused, and a new
                // ViewModelStore is made only when neither exists.
                if (host.modelStore == null) {
                    NonConfigInstance lastInstance = (NonConfigInstance) host.getLastNonConfigurationInstance();
                    if (lastInstance != null) {
                        host.modelStore = lastInstance.modelStore;
                    }
                    if (host.modelStore == null) {
                        host.modelStore = new ViewModelStore();
                    }
                }
                // Removing itself makes this branch run once; it is the only branch that
                // unregisters.
                host.lifecycleRegistry.removeObserver(this);
                return;
            }
            default:
                // OnBackInvokedDispatcher exists only from API 33, so older versions skip this;
                // the owner is cast to LifecycleActivity and must be one for this kind.
                if (event == LifecycleEvent.ON_CREATE && Build.VERSION.SDK_INT >= 33) {
                    BackDispatcher backDispatcher = this.activity.backDispatcher;
                    OnBackInvokedDispatcher dispatcher = BackInvokedApi.getDispatcher((LifecycleActivity) owner);
                    backDispatcher.invokedDispatcher = dispatcher;
                    // Re-applies the current enabled state so the callback is registered against
                    // the dispatcher just attached.
                    backDispatcher.updateCallback(backDispatcher.enabledState);
                }
                return;
        }
    }
}
