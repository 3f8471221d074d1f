package unnamed;

import androidx.lifecycle.Observer;
import androidx.navigation.NavOptions;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.MainActivity;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;

/**
 * MainActivity's observers. With only the activity: start-up has finished, so the loading screen
 * gives way to home. With the update manager: an available update starts the immediate update flow.
 */
public final class ActivityObserver implements Observer<Object>, OnSuccessListener<AppUpdateInfo> {
    public final AppUpdateManager updateManager;
    public final MainActivity activity;

    public ActivityObserver(MainActivity activity) {
        this(null, activity);
    }

    public ActivityObserver(AppUpdateManager updateManager, MainActivity activity) {
        this.updateManager = updateManager;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        // Home replaces everything below it (both loading screens), so Up from later screens returns to it.
        NavOptions options = new NavOptions.Builder().setPopUpTo(R.id.mobile_navigation, true).build();
        activity.navController.navigate(R.id.nav_home, null, options);
    }

    @Override
    public void onSuccess(AppUpdateInfo info) {
        // 2 is UPDATE_AVAILABLE and 1 the IMMEDIATE update type.
        if (info.updateAvailability() == 2 && info.isUpdateTypeAllowed(1)) {
            updateManager.startUpdateFlowForResult(info, 1, activity, activity.resolutionRequestCode);
        }
    }
}
