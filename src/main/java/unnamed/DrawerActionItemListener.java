/*
 * Each drawer item gets its own listener holding the drawer and activity; on a click it closes the
 * start drawer, opens the screen that kind picks, and reports the click as consumed.
 */
package unnamed;

import android.view.MenuItem;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.alvatia.shipinfo.ui.MainActivity;
import com.alvatia.shipinfo.ui.user_dialogs.AboutDialog;

/** A drawer item that closes the drawer, then: kind 0 shows the premium basket, kind 1 the about dialog. */
public final class DrawerActionItemListener implements MenuItem.OnMenuItemClickListener {
    public final DrawerLayout drawer;
    public final MainActivity activity;
    public final int kind;

    public DrawerActionItemListener(DrawerLayout drawer, MainActivity activity, int kind) {
        this.drawer = drawer;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        drawer.closeDrawer(GravityCompat.START);
        // Any kind other than 0 shows the about dialog, added to the activity's fragment manager
        // under the tag ABOUT.
        if (kind == 0) {
            activity.showBasketDialog();
        } else {
            new AboutDialog().show(activity.getSupportFragmentManager(), "ABOUT");
        }
        // Returning true consumes the click, so no default menu handling runs after it.
        return true;
    }
}
