package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.fragment.app.FragmentActivity;

import com.alvatia.shipinfo.data_list.SecondScreenDataFragment;
import com.alvatia.shipinfo.data_list.SecondScreenFragment;
import com.alvatia.shipinfo.ui.brief.RegStatusFragment;

/**
 * Lets the host's swipe refresh work only while the page's view is scrolled to its top. Kind 0
 * watches a RegStatusFragment's web view, kind 1 a SecondScreenDataFragment's list.
 */
public final class ScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final SecondScreenFragment fragment;
    public final byte kind;

    public ScrollListener(SecondScreenFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onScrollChanged() {
        FragmentActivity host = fragment.getActivity();
        if (!(host instanceof SnackbarHost)) return;
        View view = kind == 0 ? ((RegStatusFragment) fragment).getWebView()
                : ((SecondScreenDataFragment) fragment).getRecyclerView();
        ((SnackbarHost) host).getRefreshLayout().setEnabled(!view.canScrollVertically(-1));
    }
}
