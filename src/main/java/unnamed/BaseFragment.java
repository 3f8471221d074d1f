package unnamed;

import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/** AndroidX Fragment under the name the app's screens extend. */
public class BaseFragment extends Fragment {
    public final FragmentActivity getHostActivity() {
        return getActivity();
    }

    public final FragmentActivity requireHostActivity() {
        return requireActivity();
    }

    /** The screen's progress indicator, when its layout has one. */
    public ProgressBar progressBar;

    public void showProgress() {
        if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        if (progressBar != null) progressBar.setVisibility(View.GONE);
    }

    public void setLoading(boolean loading) {
        if (loading) showProgress();
        else hideProgress();
    }

    /** The IMO of the vessel the host screen shows (its "IMO" extra); 0 on other screens. */
    public long getShipId() {
        FragmentActivity activity = getActivity();
        return activity == null ? 0L : activity.getIntent().getLongExtra("IMO", 0L);
    }

    public final long getImo() {
        return getShipId();
    }
}
