/*
 * Holds one notification action with a fixed phone icon, a formatted title, a pending intent and
 * an empty extras bundle, allowing generated replies and showing user interface.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

import com.alvatia.shipinfo.R;

public final class NotificationAction {
    public final Bundle extras;
    public IconCompat icon;
    public int iconResId;
    public final PendingIntent actionIntent;
    public final boolean allowGeneratedReplies;
    public boolean showsUserInterface;
    public final CharSequence title;

    public NotificationAction(String title, PendingIntent actionIntent) {
        IconCompat iconCompat = IconCompat.a(R.drawable.common_full_open_on_phone);
        Bundle bundle = new Bundle();
        this.showsUserInterface = true;
        this.icon = iconCompat;
        // The icon's resource id is copied only when the icon reports kind 2; otherwise iconResId
        // keeps its default of 0.
        if (iconCompat.c() == 2) {
            this.iconResId = iconCompat.b();
        }
        this.title = TextFormatter.format(title);
        this.actionIntent = actionIntent;
        this.extras = bundle;
        this.allowGeneratedReplies = true;
        this.showsUserInterface = true;
    }
}
