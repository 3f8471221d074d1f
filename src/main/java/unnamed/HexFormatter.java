package unnamed;

import androidx.lifecycle.Observer;

import com.alvatia.shipinfo.ui.brief.ExplorerFragment;

/** Observes the vessel brief loader's flag data: once it comes, the page's loading ends. */
public final class HexFormatter implements Observer<Object> {
    public final ExplorerFragment fragment;

    public HexFormatter(ExplorerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        fragment.hideProgress();
    }
}
