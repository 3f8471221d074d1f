/*
 * A Dialog that serves as its own lifecycle owner, saved-state registry owner and back-pressed
 * dispatcher owner. Before any content is set or added, the window's decor view is tagged with
 * this dialog under the three view-tree owner ids, so views inside can look the owners up.
 * onCreate connects backCallback to the platform back dispatcher on API 33 and later, restores
 * saved state, then dispatches ON_CREATE. onStart dispatches ON_RESUME, and onStop dispatches
 * ON_DESTROY and discards the lifecycle so a later start gets a fresh one.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.window.OnBackInvokedDispatcher;

import com.alvatia.shipinfo.R;

public class LifecycleDialog extends Dialog implements LifecycleOwner2, ap1 {
    /**
     * Created with the dialog, so it exists before onCreate restores into it.
     */
    public final SavedStateController savedStateController = new SavedStateController(new SavedStateStore(this, new IndexedCallback(6, this)));
    /**
     * Created lazily by whichever of onCreate, onStart, onStop or getLifecycle runs first, and
     * reset to null in onStop.
     */
    public Lifecycle2 lifecycleRegistry;
    public final OnBackCallbackController backCallback = new OnBackCallbackController(new TaskRunnable(7, this));

    public LifecycleDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Static bridge to the private superOnBackPressed. It gives outside callbacks the Dialog's own
     * back handling without re-entering the overridden onBackPressed, which would route back to
     * backCallback.
     */
    public static void callSuperOnBackPressed(LifecycleDialog dialog) {
        dialog.superOnBackPressed();
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams layoutParams) {
        // getClass() acts as a null check, throwing before the decor view is tagged.
        view.getClass();
        setViewTreeOwners();
        super.addContentView(view, layoutParams);
    }

    /**
     * Tags the decor view for lifecycle, back-pressed dispatcher and saved-state registry lookup.
     * Every setContentView and addContentView calls it before the superclass call, so the tags are
     * present when the content is attached.
     */
    public final void setViewTreeOwners() {
        Window window = getWindow();
        window.getClass();
        View view = window.getDecorView();
        view.getClass();
        view.setTag(R.id.view_tree_lifecycle_owner, this);
        window = getWindow();
        window.getClass();
        view = window.getDecorView();
        view.getClass();
        view.setTag(R.id.view_tree_on_back_pressed_dispatcher_owner, this);
        window = getWindow();
        window.getClass();
        view = window.getDecorView();
        view.getClass();
        view.setTag(R.id.view_tree_saved_state_registry_owner, this);
    }

    /**
     * Routes every back press to backCallback in place of the Dialog's default handling.
     */
    @Override
    public final void onBackPressed() {
        backCallback.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 33 and later, the platform OnBackInvokedDispatcher is stored on backCallback, and
        // updateInvokedCallback is called with its current hasEnabledCallbacks flag.
        if (Build.VERSION.SDK_INT >= 33) {
            OnBackInvokedDispatcher dispatcher = getOnBackInvokedDispatcher();
            dispatcher.getClass();
            OnBackCallbackController onBackPressedDispatcher = backCallback;
            onBackPressedDispatcher.getClass();
            onBackPressedDispatcher.invokedDispatcher = dispatcher;
            onBackPressedDispatcher.updateInvokedCallback(onBackPressedDispatcher.hasEnabledCallbacks);
        }
        // Saved state is restored before ON_CREATE is dispatched.
        savedStateController.restore(savedInstanceState);
        Lifecycle2 lifecycleRegistry = this.lifecycleRegistry;
        if (lifecycleRegistry == null) {
            lifecycleRegistry = new Lifecycle2(this);
            this.lifecycleRegistry = lifecycleRegistry;
        }
        lifecycleRegistry.dispatch(LifecycleEvent.ON_CREATE);
    }

    @Override
    public final Bundle onSaveInstanceState() {
        Bundle outState = super.onSaveInstanceState();
        outState.getClass();
        // The controller writes its state into the same Bundle the Dialog returns.
        savedStateController.save(outState);
        return outState;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Lifecycle2 lifecycleRegistry = this.lifecycleRegistry;
        if (lifecycleRegistry == null) {
            lifecycleRegistry = new Lifecycle2(this);
            this.lifecycleRegistry = lifecycleRegistry;
        }
        // onStart dispatches ON_RESUME directly; no separate ON_START event is sent here.
        lifecycleRegistry.dispatch(LifecycleEvent.ON_RESUME);
    }

    @Override
    public void onStop() {
        Lifecycle2 lifecycleRegistry = this.lifecycleRegistry;
        if (lifecycleRegistry == null) {
            lifecycleRegistry = new Lifecycle2(this);
            this.lifecycleRegistry = lifecycleRegistry;
        }
        lifecycleRegistry.dispatch(LifecycleEvent.ON_DESTROY);
        // After ON_DESTROY the registry is dropped, so showing the dialog again creates a new
        // Lifecycle2 through the lazy paths.
        this.lifecycleRegistry = null;
        super.onStop();
    }

    /**
     * Returns the controller's registry, cast to LicenseCipher.
     */
    @Override
    public final LicenseCipher s() {
        return (LicenseCipher) savedStateController.registry;
    }

    @Override
    public void setContentView(View view) {
        view.getClass();
        setViewTreeOwners();
        super.setContentView(view);
    }

    /**
     * Creates and stores the registry on first request, so callers never get null.
     */
    @Override
    public final Lifecycle2 getLifecycle() {
        Lifecycle2 lifecycleRegistry = this.lifecycleRegistry;
        if (lifecycleRegistry != null) {
            return lifecycleRegistry;
        }
        Lifecycle2 lifecycleRegistry1 = new Lifecycle2(this);
        lifecycleRegistry = lifecycleRegistry1;
        this.lifecycleRegistry = lifecycleRegistry1;
        return lifecycleRegistry1;
    }

    @Override
    public void setContentView(int i) {
        setViewTreeOwners();
        super.setContentView(i);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        view.getClass();
        setViewTreeOwners();
        super.setContentView(view, layoutParams);
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
