/*
 * Result listener that, whatever value it receives, saves the retainProxy flag given at
 * construction as the proxy_retention boolean in the preferences UriUtils returns for the context;
 * apply writes asynchronously.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class ProxyRetentionCallback implements ResultListener {
    public final boolean retainProxy;
    public final Context context;

    public ProxyRetentionCallback(Context context, boolean retainProxy) {
        this.context = context;
        this.retainProxy = retainProxy;
    }

    @Override
    public final void accept(Object value) {
        SharedPreferences prefs = UriUtils.getPreferences(this.context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("proxy_retention", this.retainProxy);
        editor.apply();

    }
}
