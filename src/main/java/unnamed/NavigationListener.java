package unnamed;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class NavigationListener implements DestinationListener {
    public final int kind;
    public final WeakReference viewRef;
    public final NavigationController navController;

    public NavigationListener(WeakReference viewRef, NavigationController navController, int kind) {
        this.kind = kind;
        this.viewRef = viewRef;
        this.navController = navController;
    }

    @Override
    public final void onDestinationChanged(NavigationController controller, NavigationDestination destination, Bundle arguments) {
        int kind = this.kind;
        Reference viewRef = this.viewRef;
        NavigationController navController = this.navController;
        switch (kind) {
            default: {
                d61 barView = (d61) viewRef.get();
                if (barView == null) {
                    navController.state.listeners.remove(this);
                } else if (!(destination instanceof FloatingDestination)) {
                    Menu menu = barView.getMenu();
                    int size = menu.size();

                    for (int i = 0; i < size; i++) {
                        MenuItem item = menu.getItem(i);
                        if (ParcelWriter.matchesDestination(item.getItemId(), destination)) {
                            item.setChecked(true);
                        }
                    }
                }
                break;
            }
            case 0: {
                NavigationView navigationView = (NavigationView) viewRef.get();
                if (navigationView == null) {
                    navController.state.listeners.remove(this);
                } else if (!(destination instanceof FloatingDestination)) {
                    Menu menu = navigationView.getMenu();
                    int size = menu.size();

                    for (int i = 0; i < size; i++) {
                        MenuItem item = menu.getItem(i);
                        item.setChecked(ParcelWriter.matchesDestination(item.getItemId(), destination));
                    }
                }
            }
        }

    }
}
