/*
 * Runnable that configures the app's notification delegate and then signals a callback with null.
 * It first checks the calling uid against the app's own uid, then records in shared preferences
 * that proxy notification was initialized, and then either sets the delegate or clears it,
 * depending on the forced flag. The callback completes exactly once per run, whether the work
 * succeeds or throws.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;
import android.util.Log;

public final class NotificationDelegateTask implements Runnable {

    public final Context context;
    public final ResultCallback callback;
    public final boolean forced;

    public NotificationDelegateTask(Context context , boolean forced, ResultCallback resultCallback) {
        this.context = context;
        this.forced = forced;
        this.callback = resultCallback;
    }

    @Override
    public final void run() {
        Context context = this.context;
        ResultCallback resultCallback = this.callback;
        try {
            // Work goes ahead only when the calling uid is the app's own; any other uid just logs
            // an error.
            if (Binder.getCallingUid() != context.getApplicationInfo().uid) {
                Log.e("FirebaseMessaging", "error configuring notification delegate for package " + context.getPackageName());
            } else {
                SharedPreferences.Editor edit = UriUtils.getPreferences(context).edit();
                edit.putBoolean("proxy_notification_initialized", true);
                edit.apply();
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(NotificationManager.class);
                boolean z = forced;
                if (z) {
                    NotificationHelper.setDelegate(notificationManager);
                } else if ("com.google.android.gms".equals(notificationManager.getNotificationDelegate())) {
                    NotificationHelper.clearDelegate(notificationManager);
                }
            }
        } catch (Throwable th) {
            // The callback is completed before the throwable is rethrown, so callers are signalled
            // on failure too.
            resultCallback.complete(null);
            throw th;
        }
        resultCallback.complete(null);
    }
}
