/*
 * ContentObserver that runs its callback on the given handler whenever the observed content
 * changes, and keeps the resolver and uri it was built for.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

public final class SettingsObserver extends ContentObserver {
    public final SettingsCallback callback;
    public final ContentResolver resolver;
    public final Uri uri;

    public SettingsObserver(SettingsCallback callback, Handler handler, ContentResolver resolver,
            Uri uri) {
        super(handler);
        this.callback = callback;
        this.resolver = resolver;
        this.uri = uri;
    }

    @Override
    public final void onChange(boolean z) {
        // The selfChange flag is ignored; every notification reaches the callback the same way.
        callback.onChanged();
    }
}
