/*
 * Keeps the checked item of a navigation menu in step with the NavController's current
 * destination. With kind 0 it drives a NavigationView, checking the matching items and unchecking
 * the rest; any other kind drives a NavigationBarView and only checks matching items. The view is
 * held weakly, and once it has been collected the listener removes itself from the controller.
 * Destinations that implement FloatingWindow, such as dialogs, leave the selection as it is.
 */
package unnamed;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.navigation.FloatingWindow;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.navigation.NavigationView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class NavigationListener implements NavController.OnDestinationChangedListener {
    public final int kind;
    public final WeakReference viewRef;
    public final NavController navController;

    public NavigationListener(WeakReference viewRef, NavController navController, int kind) {
        this.kind = kind;
        this.viewRef = viewRef;
        this.navController = navController;
    }

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        // The default branch is written before case 0, but switch order does not matter: only kind
        // 0 takes the drawer path.
        int kind = this.kind;
        Reference viewRef = this.viewRef;
        NavController navController = this.navController;
        switch (kind) {
            default: {
                NavigationBarView barView = (NavigationBarView) viewRef.get();
                // A collected view means the screen is gone, so unregistering stops further
                // callbacks and releases this listener from the controller.
                if (barView == null) {
                    navController.removeOnDestinationChangedListener(this);
                } else if (!(destination instanceof FloatingWindow)) {
                    Menu menu = barView.getMenu();
                    int size = menu.size();

                    for (int i = 0; i < size; i++) {
                        MenuItem item = menu.getItem(i);
                        if (matchesDestination(item.getItemId(), destination)) {
                            // Items that do not match are left untouched in this branch, unlike in
                            // the drawer branch below.
                            item.setChecked(true);
                        }
                    }
                }
                break;
            }
            case 0: {
                NavigationView navigationView = (NavigationView) viewRef.get();
                if (navigationView == null) {
                    navController.removeOnDestinationChangedListener(this);
                } else if (!(destination instanceof FloatingWindow)) {
                    Menu menu = navigationView.getMenu();
                    int size = menu.size();

                    for (int i = 0; i < size; i++) {
                        MenuItem item = menu.getItem(i);
                        // Setting every item explicitly clears stale checks. For example, moving
                        // from item A to item B unchecks A and checks B.
                        item.setChecked(matchesDestination(item.getItemId(), destination));
                    }
                }
            }
        }

    }

    // NavigationUI's matchDestination: the item's id is the destination's or one of its parents'.
    static boolean matchesDestination(int id, NavDestination destination) {
        // Walks up the graph from the destination, so an item whose id is a nested graph's id
        // matches any destination inside it. Example: destination X inside graph G matches items
        // with X's id or G's id.
        for (NavDestination d = destination; d != null; d = d.getParent()) {
            if (d.getId() == id) {
                return true;
            }
        }
        return false;
    }
}
