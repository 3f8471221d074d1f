package com.alvatia.shipinfo.ui.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.jobs.ranks.RankTabFragment;
import com.alvatia.shipinfo.ui.jobs.vt.VesselTypeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.PrefsNameProvider;
import unnamed.RankItem;
import unnamed.VesselType;

@RunWith(RobolectricTestRunner.class)
public class JobsFilterPagesTest {

    @Test
    public void pickedRankAndVesselTypeBecomeTheFilters() {
        JobsActivity jobs = Robolectric.buildActivity(JobsActivity.class).setup().get();
        RankTabFragment ranks = (RankTabFragment) choose(jobs, 0);
        ranks.getModel().items.setValue(new RankItem[]{new RankItem(3, "Master", "Deck"), new RankItem(9, "Oiler", "Engine")});
        assertEquals(2, ranks.tabLayout.getTabCount());
        tapFirstRow(ranks.rankList);
        assertEquals(3, jobs.rankFilter);
        assertEquals("Rank: Master", jobs.rankSel.getText().toString());
        assertEquals(3, jobs.getSharedPreferences(PrefsNameProvider.getPrefsName(jobs), 0).getInt("RANK", -1));
        assertTrue(jobs.getSupportFragmentManager().findFragmentById(R.id.frag_place) instanceof JobsFragment);

        VesselTypeFragment types = (VesselTypeFragment) choose(jobs, 1);
        types.model.vesselTypes.setValue(new VesselType[]{new VesselType(5, "Tanker")});
        tapFirstRow(types.getRecyclerView());
        assertEquals(5, jobs.shipTypeFilter);
        assertEquals("Vessel type: Tanker", jobs.shipSel.getText().toString());
    }

    /** The filter dialog's item, as the FAB's dialog offers it; returns the page it opens. */
    private static Object choose(JobsActivity jobs, int item) {
        JobsActivity.FilterDialogFragment dialog = new JobsActivity.FilterDialogFragment();
        dialog.show(jobs.getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = ((AlertDialog) dialog.getDialog()).getListView();
        list.performItemClick(list.getAdapter().getView(item, null, list), item, item);
        shadowOf(Looper.getMainLooper()).idle();
        return jobs.getSupportFragmentManager().findFragmentById(R.id.frag_place);
    }

    private static void tapFirstRow(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
