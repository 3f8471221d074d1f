/*
 * Drives the jobs screen's filter menu end to end against the test server, and checks the jobs
 * badge on the launcher. choose opens the floating button's FilterDialog, taps the named entry and
 * returns whatever fragment then sits in frag_place. pick waits for a page's rows and taps one.
 * expectVacancies waits until frag_place holds a JobsFragment with the expected count and the
 * progress bar is gone. Each filter step runs choose, then pick, then expectVacancies, because
 * picking puts the vacancy list back in place of the page. The badge test delivers results for
 * started activities instead of running them.
 */
package com.alvatia.shipinfo.ui.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alvatia.shipinfo.AppRun;
import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.MainActivity;
import com.alvatia.shipinfo.ui.jobs.crewing.CrewingFragment;
import com.alvatia.shipinfo.ui.jobs.nats.NatFragment;
import com.alvatia.shipinfo.ui.jobs.ranks.RankTabFragment;
import com.alvatia.shipinfo.ui.jobs.vacancies.JobsActivity;
import com.alvatia.shipinfo.ui.jobs.vacancies.JobsFragment;
import com.alvatia.shipinfo.ui.jobs.vt.VesselTypeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import server.ShipInfoServer;
import unnamed.PrefsNameProvider;

@RunWith(RobolectricTestRunner.class)
public class JobsFilterPagesTest {

    /** The drawer's jobs screen lists the server's vacancies; each filter page narrows them, and reset brings all back. */
    @Test
    public void eachFilterNarrowsTheVacanciesAndResetBringsAllBack() throws Exception {
        ShipInfoServer server = AppRun.startServer();
        try {
            MainActivity main = AppRun.launch();
            AppRun.drawer(main, R.id.show_jobs);
            JobsActivity jobs = AppRun.started(main, JobsActivity.class);
            expectVacancies(jobs, 6);
            // The crewing and nationality entries show once the server lists crewing companies and nationalities.
            AppRun.await("the filter menu's offer", () -> jobs.companyId == 3 && jobs.natId == 4);

            RankTabFragment ranks = (RankTabFragment) choose(jobs, "Ranks");
            // Row 0 of the four ranks is Master. It leaves one vacancy and stores 1 under RANK in
            // the app's preferences.
            pick(ranks.rankList, 0, 4);
            expectVacancies(jobs, 1);
            assertEquals("Rank: Master", jobs.rankSel.getText().toString());
            assertEquals(1, PrefsNameProvider.getPreferences(jobs).getInt("RANK", -1));

            // Reset returns the list to all six vacancies and the rank label to "any", so the
            // crewing filter that follows starts from the full list.
            choose(jobs, "Reset filter");
            expectVacancies(jobs, 6);
            assertEquals("Rank: any", jobs.rankSel.getText().toString());

            CrewingFragment crewing = (CrewingFragment) choose(jobs, "Crewing companies");
            pick(crewing.getRecyclerView(), 1, 3);
            expectVacancies(jobs, 2);
            assertEquals("Crewing: Manila Maritime Crewing", jobs.crewSel.getText().toString());

            NatFragment nats = (NatFragment) choose(jobs, "Nationality");
            // The crewing filter is still set when the nationality is picked. The list goes from 2
            // vacancies to 1, and NAT is stored as IN.
            pick(nats.getRecyclerView(), 0, 4);
            expectVacancies(jobs, 1);
            assertEquals("IN", PrefsNameProvider.getPreferences(jobs).getString("NAT", ""));

            choose(jobs, "Reset filter");
            expectVacancies(jobs, 6);
            // Up on a page leads back to the list.
            choose(jobs, "Fleet types");
            // Leaving the Fleet types page with Up, without a pick, must bring back the unfiltered
            // list of six.
            up(jobs);
            expectVacancies(jobs, 6);
            VesselTypeFragment types = (VesselTypeFragment) choose(jobs, "Fleet types");
            pick(types.getRecyclerView(), 2, 5);
            expectVacancies(jobs, 2);
            assertEquals("Vessel type: Container Ship", jobs.shipSel.getText().toString());
        } finally {
            server.stop();
        }
    }

    /**
     * Back from the jobs screen, the count of new vacancies that the jobs notification set is cleared with its badge;
     * back from settings, both stay.
     */
    @Test
    public void theJobsBadgeGoesOnceTheJobsWereSeen() {
        // A JOB_CNT of 1 stands for one new vacancy counted by the jobs notification. That count
        // makes the badge visible at launch.
        PrefsNameProvider.getPreferences(RuntimeEnvironment.getApplication()).edit().putInt("JOB_CNT", 1).commit();
        MainActivity main = AppRun.launch();
        View badge = main.jobsBadgeView;
        assertEquals(View.VISIBLE, badge.getVisibility());

        AppRun.drawer(main, R.id.show_settings);
        // Settings is not actually run. Its started intent is read from the shadow, and a
        // cancelled result is delivered back. Idling the main looper lets the result handling
        // finish before the checks.
        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(settings.intent, Activity.RESULT_CANCELED, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        // A result from settings leaves JOB_CNT and the badge alone. Only the result for the
        // JobsActivity intent, whose class is checked first, clears them.
        assertEquals(1, PrefsNameProvider.getPreferences(main).getInt("JOB_CNT", -1));
        assertEquals(View.VISIBLE, badge.getVisibility());

        AppRun.drawer(main, R.id.show_jobs);
        ShadowActivity.IntentForResult jobs = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(JobsActivity.class.getName(), jobs.intent.getComponent().getClassName());
        shadowOf(main).receiveResult(jobs.intent, Activity.RESULT_CANCELED, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, PrefsNameProvider.getPreferences(main).getInt("JOB_CNT", -1));
        assertEquals(View.GONE, badge.getVisibility());
    }

    /** Touches the floating button and the filter menu's entry; returns the page put in place of the list. */
    private static Fragment choose(JobsActivity jobs, String entry) {
        jobs.findViewById(R.id.action_btn).performClick();
        // Idling lets the dialog fragment be added before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        FilterDialog menu = AppRun.find(jobs, FilterDialog.class);
        ListView list = ((AlertDialog) menu.getDialog()).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Entries are matched with equals on the adapter's items, so the text must match the
            // menu label exactly.
            if (entry.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                shadowOf(Looper.getMainLooper()).idle();
                // After the click, idling runs the fragment transaction so frag_place already
                // holds the chosen page.
                return jobs.getSupportFragmentManager().findFragmentById(R.id.frag_place);
            }
        }
        // A label absent from the menu fails the test here rather than returning null.
        throw new AssertionError("The filter menu has no " + entry);
    }

    /** Touches the toolbar's Up button. */
    private static void up(JobsActivity jobs) {
        Toolbar toolbar = jobs.findViewById(R.id.job_toolbar);
        // The Up button is found as an ImageButton child of the toolbar, and every such child gets
        // clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the page's rows from the server, then touches the row at the position. */
    private static void pick(RecyclerView rows, int position, int count) {
        // count is the total expected rows, not an index. For example, pick(ranks.rankList, 0, 4)
        // waits for four ranks, then taps the first, so the row always exists when it is tapped.
        AppRun.await(count + " rows", () -> rows.getAdapter().getItemCount() == count);
        AppRun.tapRow(rows, position);
    }

    private static void expectVacancies(JobsActivity jobs, int count) {
        AppRun.await(count + " vacancies", () -> {
            Fragment list = jobs.getSupportFragmentManager().findFragmentById(R.id.frag_place);
            // All conditions must hold at once. A JobsFragment with an adapter must be back in
            // frag_place, it must hold count rows, and the progress bar must be GONE. A list that
            // is still loading does not satisfy the wait.
            return list instanceof JobsFragment && ((JobsFragment) list).list.getAdapter() != null
                    && ((JobsFragment) list).list.getAdapter().getItemCount() == count
                    && jobs.progressBar.getVisibility() == View.GONE;
        });
    }
}
