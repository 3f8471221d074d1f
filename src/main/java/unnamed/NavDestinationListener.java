/*
 * Reports which bottom-navigation page a new destination belongs to, by matching the destination's
 * id against the ids of the menu items in the host's bottom_nav_view and passing the matching
 * index to onPageChanged.
 */
package unnamed;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/** Tells the detail screen which bottom-navigation page is shown (its index in the menu). */
public final class NavDestinationListener implements NavController.OnDestinationChangedListener {
    private final SnackbarHost host;

    public NavDestinationListener(SnackbarHost host) {
        this.host = host;
    }

    @Override
    public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        BottomNavigationView bottomNav = host.findViewById(com.alvatia.shipinfo.R.id.bottom_nav_view);
        // Every matching item is reported and a destination outside the menu reports nothing; for
        // example, the third item's destination gives index 2.
        for (int i = 0; i < bottomNav.getMenu().size(); i++) {
            if (bottomNav.getMenu().getItem(i).getItemId() == destination.getId()) host.onPageChanged(i);
        }
    }
}
