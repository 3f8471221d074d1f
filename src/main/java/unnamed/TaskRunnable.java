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
