package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.alvatia.shipinfo.R;

import com.alvatia.shipinfo.data_list.SecondScreenDataFragment;
import com.alvatia.shipinfo.ui.jobs.vacancies.JobsActivity;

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

    /** Observers of the jobs screen's filter pages (kind 14: ranks, 21: vessel types, 4: crewing companies, 11: nationalities). */
    public Fragment page;

    public FragmentCallback(Fragment page, byte kind) {
        this.fragment = null;
        this.page = page;
        this.kind = kind;
    }

    /** The jobs screen's own observer (kind 7): what its filter menu offers. */
    public JobsActivity jobs;

    public FragmentCallback(JobsActivity jobs, byte kind) {
        this.fragment = null;
        this.jobs = jobs;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (jobs != null) {
            // The crewing and nationality entries of the filter menu show when the server lists any.
            jobs.companyId = ((int[]) value)[0];
            jobs.natId = ((int[]) value)[1];
            return;
        }
        if (page != null) {
            // The loaded rows replace the page list's; the rank page groups them under tabs.
            View root = page.requireView();
            RecyclerView list = kind == 14 ? root.findViewById(R.id.rank_list) : (RecyclerView) root;
            JobsAdapter adapter = (JobsAdapter) list.getAdapter();
            adapter.items = (Object[]) value;
            adapter.notifyDataSetChanged();
            if (kind == 14) RankItem.addGroupTabs(root.findViewById(R.id.tabLayout), (RankItem[]) value);
            ((JobsActivity) page.requireActivity()).hideProgress();
            return;
        }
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
