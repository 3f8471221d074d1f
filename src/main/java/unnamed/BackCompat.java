/*
 * Registers and unregisters back-gesture handlers on the platform back dispatcher, which needs API
 * level 33; registration returns an adapter object that the caller must keep and later pass to
 * unregisterBackCallback.
 */
package unnamed;

import android.app.Activity;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public abstract class BackCompat {

    public static OnBackInvokedDispatcher getBackDispatcher(Activity activity) {
            return activity.getOnBackInvokedDispatcher();
    }
    
    public static OnBackInvokedCallback registerBackCallback(Object objectDispatcher, BackPressHandler callback) {
        // The dispatcher arrives typed as Object and is cast here, so any other object throws
        // ClassCastException.
        var dispatcher = (OnBackInvokedDispatcher) objectDispatcher;

            Objects.requireNonNull(callback);
            BackCallbackAdapter callbackCompat = new BackCallbackAdapter(0, callback);
            PlatformCalls.registerCallback(dispatcher, callbackCompat);

        return callbackCompat;
    }

    public static void unregisterBackCallback(Object objectDispatcher, Object callbackCompat) {
        OnBackInvokedDispatcher dispatcher = (OnBackInvokedDispatcher) objectDispatcher;

            dispatcher.unregisterOnBackInvokedCallback(PlatformCalls.asBackCallback(callbackCompat));

    }
}
