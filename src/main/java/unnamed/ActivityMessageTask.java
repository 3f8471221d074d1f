package unnamed;

import com.alvatia.shipinfo.ui.MainActivity;

/** A billing message shown on the home screen: with its action flag as a warning, else plain. */
public final class ActivityMessageTask implements Runnable {
    public final MainActivity activity;
    public final int resId;
    public final boolean withAction;
    public final int duration;

    public ActivityMessageTask(MainActivity activity, int resId, boolean withAction, int duration) {
        this.activity = activity;
        this.resId = resId;
        this.withAction = withAction;
        this.duration = duration;
    }

    @Override
    public void run() {
        activity.showSnackbarForResource(resId, withAction ? SnackType.SNACK_TYPE_INFO : SnackType.SNACK_TYPE_NEUTRAL, duration);
    }
}
