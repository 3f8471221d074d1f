package unnamed;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/** A rank of the jobs filter: the id the vacancies are filtered by, its name and the group whose tab lists it. */
public final class RankItem {
    public final int id;
    public final String name;
    public final String group;

    public RankItem(int id, String name, String group) {
        this.id = id;
        this.name = name;
        this.group = group;
    }

    /** One tab per group, in the ranks' order; adding the first selects it. */
    public static void addGroupTabs(TabLayout tabs, RankItem[] ranks) {
        tabs.removeAllTabs();
        LinkedHashSet<String> groups = new LinkedHashSet<>();
        for (RankItem rank : ranks) {
            if (rank.group != null) groups.add(rank.group);
        }
        for (String group : groups) tabs.addTab(tabs.newTab().setText(group));
    }

    public static RankItem[] ofGroup(RankItem[] ranks, CharSequence group) {
        ArrayList<RankItem> found = new ArrayList<>();
        for (RankItem rank : ranks) {
            if (group.toString().equals(rank.group)) found.add(rank);
        }
        return found.toArray(new RankItem[0]);
    }
}
