/*
 * Handles a tap on the drawer header: it closes the drawer, then pops the navigation back stack
 * down to home.
 */
package unnamed;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.MainActivity;
import com.google.android.material.navigation.NavigationView;

/** The drawer header picture: closes the drawer and goes back to home. */
public final class HeaderClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final DrawerLayout drawer;
    public final NavigationView navView;

    public HeaderClickListener(MainActivity activity, DrawerLayout drawer, NavigationView navView) {
        this.activity = activity;
        this.drawer = drawer;
        this.navView = navView;
    }

    @Override
    public void onClick(View view) {
        drawer.closeDrawer(navView);
        // With false, nav_home stays on the stack and becomes the current screen instead of being
        // popped too. If nav_home is not on the stack, nothing is popped.
        activity.navController.popBackStack(R.id.nav_home, false);
    }
}
