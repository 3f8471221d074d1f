/*
 * Builds an Android back-gesture callback from four handlers through a stateless shared singleton.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

public final class BackCallbackFactory {

    public static final BackCallbackFactory INSTANCE = new BackCallbackFactory();

    public final OnBackInvokedCallback createBackCallback(tf0 onBackStartedHandler, tf0 onBackProgressedHandler, rf0 onBackCancelledHandler, rf0 onBackInvokedHandler) {
        // The getClass calls throw NullPointerException on any null handler, so the failure
        // happens here rather than at a later back event.
        onBackStartedHandler.getClass();
        onBackProgressedHandler.getClass();
        onBackCancelledHandler.getClass();
        onBackInvokedHandler.getClass();
        return new m91(onBackStartedHandler, onBackProgressedHandler, onBackCancelledHandler, onBackInvokedHandler);
    }
}
