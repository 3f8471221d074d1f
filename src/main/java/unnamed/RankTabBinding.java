package unnamed;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

/** View binding of fragment_rank_tab: the root, the rank list and the tab row of rank groups. */
public final class RankTabBinding {
    public final LinearLayout root;
    public final RecyclerView rankList;
    public final TabLayout tabLayout;

    public RankTabBinding(LinearLayout root, RecyclerView rankList, TabLayout tabLayout) {
        this.root = root;
        this.rankList = rankList;
        this.tabLayout = tabLayout;
    }
}
