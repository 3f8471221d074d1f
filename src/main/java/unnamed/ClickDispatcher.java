package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.VesselInfoActivity;
import com.alvatia.shipinfo.ui.schedule.ScheduleFragment;
import com.alvatia.shipinfo.ui.schedule.SchedulePortMap;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.Locale;

/**
 * Each case casts target and payload to one fixed pair of types, so a listener built with the
 * wrong pair for its action only fails, with ClassCastException, when clicked.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int action;
    public final Object target;
    public final Object payload;

    public ClickDispatcher(Object target, int action, Object payload) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 7:
                ScheduleStateHolder scheduleStateHolder = (ScheduleStateHolder) target;
                ScheduleEntry scheduleItem2 = (ScheduleEntry) payload;
                ScheduleFragment scheduleFragment = (ScheduleFragment) scheduleStateHolder.owner.fragment;
                String portCode = scheduleItem2.locode;

                // Only five-character port codes open the port view; any other length ignores the
                // click.
                if (portCode.length() != 5) return;

                FragmentActivity hostActivity = scheduleFragment.getActivity();
                // The port view opens only when the host is a VesselInfoActivity.
                VesselInfoActivity destinationActivity = hostActivity instanceof VesselInfoActivity ? (VesselInfoActivity) hostActivity : null;

                if (destinationActivity != null) {
                    String portName = scheduleItem2.port;
                    SchedulePortMap vesselFragment = new SchedulePortMap();
                    // Locale.ROOT keeps the uppercase title independent of the device language,
                    // e.g. Turkish dotted i.
                    Locale locale = Locale.ROOT;
                    String uppTName = portName.toUpperCase(locale);
                    uppTName.getClass();
                    destinationActivity.setTitle(uppTName);
                    VesselInfoBinding binding = destinationActivity.binding;
                    if (binding == null) {
                        Checks.throwUninitialized("binding");
                        throw null;
                    }
                    CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) binding.toolbarLayout;
                    String upperCase = portName.toUpperCase(locale);
                    upperCase.getClass();
                    collapsingToolbarLayout.setTitle(upperCase);
                    Bundle bundle = new Bundle();
                    bundle.putString("LOCODE", portCode);
                    vesselFragment.setArguments(bundle);
                    FragmentManager backStack = destinationActivity.getSupportFragmentManager();
                    FragmentTransaction transaction = backStack.beginTransaction();
                    int container = R.id.nav_host_fragment_activity_vessel_info;
                    String tag = destinationActivity.SCHEDULE_MAP_TAG;
                    transaction.add(container, vesselFragment, tag);
                    transaction.commit();
                }
                return;

            default:
        }
    }
}
