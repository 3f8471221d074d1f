package unnamed;

import android.content.DialogInterface;

import com.alvatia.shipinfo.ui.settings.SettingFragment;

public final class SettingClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final SettingFragment fragment;

    public SettingClickListener(SettingFragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int mode = this.mode;
        SettingFragment fragment = this.fragment;
        switch (mode) {
            case 0: {
                long userId = fragment.userId;
                cz dispatcher = a20.a;
                gx1.h(p64.a(qy.s), null, new ClearDataAction(userId, fragment, null), 3);
                break;
            }
            default: {
                FleetAdsHelper helper = new FleetAdsHelper(fragment.p0(), 22);
                cz dispatcher = a20.a;
                gx1.h(p64.a(qy.s), null, new FleetAdsAction(helper, null, 1), 3);
                break;
            }
        }
    }
}
