/*
 * Fills the rank list with the model's loaded ranks, filtered to the group whose name is the
 * selected tab's text.
 */
package unnamed;

import com.alvatia.shipinfo.ui.jobs.ranks.RankTabFragment;
import com.google.android.material.tabs.TabLayout;

/** The rank page's tab row: selecting a group's tab lists that group's ranks. */
public final class RankTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final RankTabFragment fragment;

    public RankTabSelectedListener(RankTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        RankItem[] ranks = (RankItem[]) fragment.getModel().items.getValue();
        // Before the ranks have loaded there is nothing to filter, so the list keeps its current
        // rows.
        if (ranks == null) return;
        JobsAdapter adapter = (JobsAdapter) fragment.rankList.getAdapter();
        // Ranks match only when the tab text equals their group exactly, so a tab whose text
        // differs from every group lists no ranks.
        adapter.items = RankItem.ofGroup(ranks, tab.getText());
        adapter.notifyDataSetChanged();
    }

    /**
     * The list changes only when a different tab is selected.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
