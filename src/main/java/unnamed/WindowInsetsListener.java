package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.alvatia.shipinfo.ui.jobs.vacancies.JobsActivity;

/**
 * The jobs screen's window insets (kind 11), drawn edge to edge: the window's content keeps clear
 * of the status bar and the sides, and a hidden banner's row keeps the navigation bar's height
 * (fullHeight) free at the bottom.
 */
public final class WindowInsetsListener implements OnApplyWindowInsetsListener {
    public final JobsActivity activity;
    public final byte kind;

    public WindowInsetsListener(JobsActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(bars.left, bars.top, bars.right, 0);
        activity.fullHeight = bars.bottom;
        activity.onBannerChanged(activity.getBannerView().getVisibility() == View.GONE);
        return WindowInsetsCompat.CONSUMED;
    }
}
