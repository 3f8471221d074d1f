package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alvatia.shipinfo.ui.MainActivity;

/** Receives the FCM_UPDATE broadcast that MessageService sends; kind 3 refreshes MainActivity's home badges. */
public final class FcmUpdateReceiver extends BroadcastReceiver {
    public final int kind;
    public final MainActivity activity;

    public FcmUpdateReceiver(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.refreshHome();
    }
}
