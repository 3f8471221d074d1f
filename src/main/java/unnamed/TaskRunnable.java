package unnamed;

import android.app.Activity;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.report.ReportFragment;
import com.alvatia.shipinfo.ui.reviews.RateAndInfoFragment;

public final class TaskRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public TaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 12:
                FleetFragment fleetFragment = ((FleetFragment) target);
                final Activity host12 = fleetFragment.getActivity();
                if (host12 != null) {
                    host12.setTitle(fleetFragment.getString(R.string.app_name) + ". " + fleetFragment.getString(R.string.my_fleet));
                }
                fleetFragment.refreshData();
                break;

            case 17:
                refreshData((RateAndInfoFragment) this.target);
                break;

            case 18:
                ReportFragment reportFragment = ((ReportFragment) target);
                final Activity host18 = reportFragment.getActivity();
                if (host18 != null) {
                    host18.setTitle(reportFragment.getString(R.string.report));
                }
                break;

            case 19:
                VesselSearchFragment searchFragment = ((VesselSearchFragment) target);
                final Activity host = searchFragment.getActivity();
                if (host != null) {
                    host.setTitle(searchFragment.getString(R.string.app_name) + ". " + searchFragment.getString(R.string.search));
                }
                break;

            default:
        }
    }

    private static void refreshData(RateAndInfoFragment fragment) {
        fragment.refreshData();
    }
}
