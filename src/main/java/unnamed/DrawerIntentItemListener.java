/*
 * Each drawer item gets its own listener holding the drawer, activity and a prepared intent; on a
 * click the start drawer closes and the intent is sent one of two ways.
 */
package unnamed;

import android.content.Intent;
import android.view.MenuItem;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.alvatia.shipinfo.ui.MainActivity;

/** A drawer item that closes the drawer and starts its intent: kind 1 through the jobs launcher, kind 0 directly. */
public final class DrawerIntentItemListener implements MenuItem.OnMenuItemClickListener {
    public final DrawerLayout drawer;
    public final MainActivity activity;
    public final Intent intent;
    public final int kind;

    public DrawerIntentItemListener(DrawerLayout drawer, MainActivity activity, Intent intent, int kind) {
        this.drawer = drawer;
        this.activity = activity;
        this.intent = intent;
        this.kind = kind;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        drawer.closeDrawer(GravityCompat.START);
        // Kind 1 goes through the activity's jobsLauncher, so any result returns to that
        // launcher's callback; every other kind uses startActivity and gets no result back.
        if (kind == 1) {
            activity.jobsLauncher.launch(intent);
        } else {
            activity.startActivity(intent);
        }
        // True consumes the click, so no further menu handling runs.
        return true;
    }
}
