/*
 * Pairs a result listener with an Android context as public final fields set once in the
 * constructor.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class MainHandlerHolder {
    public final ResultListener listener;
    public final Context context;

    public MainHandlerHolder(ResultListener listener, Context context) {
        this.listener = listener;
        this.context = context;
        new Handler(Looper.getMainLooper());
    }
}
