package unnamed;

import android.view.View;

import androidx.lifecycle.Observer;

import com.alvatia.shipinfo.data_list.SecondScreenDataFragment;

import java.util.Arrays;

/**
 * Observers of a vessel list page's view model. Kind 18 watches data: a load that found nothing
 * ends the progress and calls onDataLoaded. Kind 1 watches the rows: they are shown grouped under
 * their headers, and the loading ends.
 */
public final class FragmentCallback implements Observer<Object> {
    public final SecondScreenDataFragment fragment;
    public final byte kind;

    public FragmentCallback(SecondScreenDataFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 1) {
            InfoListAdapter adapter = new InfoListAdapter(
                    SecondScreenDataFragment.groupItems(Arrays.asList((SelectionEvent[]) value)), (byte) 3);
            adapter.listener = fragment::onItemSelected;
            fragment.getRecyclerView().setAdapter(adapter);
            fragment.getRecyclerView().setVisibility(View.VISIBLE);
        } else if (!Checks.areEqual(value, Boolean.TRUE)) {
            return;
        }
        fragment.hideProgressBar();
        fragment.stopRefreshing();
        if (kind == 18) fragment.onDataLoaded();
    }
}
