package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.core.view.MenuProvider;

/**
 * AndroidX's MenuProvider for a fragment that handles its items under Fragment's menu method names
 * (onCreateOptionsMenu, onOptionsItemSelected), which the fragment already has.
 */
public interface OptionsMenuProvider extends MenuProvider {
    void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater);

    boolean onOptionsItemSelected(MenuItem menuItem);

    @Override
    default void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    default boolean onMenuItemSelected(MenuItem menuItem) {
        return onOptionsItemSelected(menuItem);
    }
}
