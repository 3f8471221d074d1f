package unnamed;

import android.content.Intent;
import android.view.MenuItem;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwnerKt;

import com.alvatia.shipinfo.ui.MainActivity;
import com.alvatia.shipinfo.ui.user_dialogs.CorporateDialog;

/**
 * A drawer item that closes the drawer, then: kind 0 shows the licence key dialog, whose answer goes to
 * a LicenseKeyHandler; kind 1 deletes the stored licence and tells the licence server (CoroutineTask
 * task 9, which hides the item given as payload); kind 2 starts its intent through the launcher.
 */
public final class DrawerMenuItemListener implements MenuItem.OnMenuItemClickListener {
    public final DrawerLayout drawer;
    public final Object target;
    public final Object payload;
    public final int kind;

    public DrawerMenuItemListener(DrawerLayout drawer, Object target, Object payload, int kind) {
        this.drawer = drawer;
        this.target = target;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        drawer.closeDrawer(GravityCompat.START);
        switch (kind) {
            case 0:
                new CorporateDialog(new LicenseKeyHandler((MainActivity) target))
                        .show(((MainActivity) target).getSupportFragmentManager(), "CORPORATE");
                break;
            case 1:
                CoroutineBuilders.launch(LifecycleOwnerKt.getLifecycleScope((MainActivity) target), null,
                        new CoroutineTask(new LicenseVerifier((MainActivity) target, 1), payload, null, 9), 3);
                break;
            default:
                ((ActivityResultLauncher<Intent>) target).launch((Intent) payload);
        }
        return true;
    }
}
