/*
 * Exercises the main screen's Reviews tab against a local server. The helpers switch to the tab
 * and wait until its list adapter is the review feed. They also flip the tab's toggle to the chat
 * feed, telling which feed shows by the adapter's class. The tests check row counts and texts,
 * that viewing the tab removes the stored unseen-reviews key, and that a long press starts the
 * vessel screen with its IMO. They also check that a swipe deletes only the user's own chat
 * message on the server. The last test runs without a server and expects the failure to end the
 * progress bar and show the generic error text.
 */
package com.alvatia.shipinfo.ui.reviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatia.shipinfo.AppRun;
import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.MainActivity;
import com.alvatia.shipinfo.ui.VesselInfoActivity;
import com.alvatia.shipinfo.ui.home.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ShipInfoServer;
import unnamed.Accumulator;
import unnamed.BaseHandler;
import unnamed.ChatFeedAdapter;
import unnamed.PrefsNameProvider;
import unnamed.ReviewFeedAdapter;

/** The Reviews tab lists the latest reviews of all vessels and, on its toggle, their chat. */
@RunWith(RobolectricTestRunner.class)
public class ReviewsTabTest {

    /** Touches the Reviews tab; the tab once its reviews have come. */
    private static LastReviewFragment reviewsTab(MainActivity activity) {
        AppRun.tab(activity, R.id.action_reviews);
        LastReviewFragment tab = AppRun.find(activity, LastReviewFragment.class);
        // The adapter is swapped in only once the reviews arrive, so its type serves as the ready
        // signal instead of an item count.
        AppRun.await("the latest reviews", () -> tab.latestList.getAdapter() instanceof ReviewFeedAdapter);
        return tab;
    }

    /** Touches the toggle's chat button; the chat once it is in the list. */
    private static void chat(LastReviewFragment tab) {
        tab.binding.btnFlood.performClick();
        // The chat replaces the reviews in the same list, so the helper waits for the adapter
        // class to change.
        AppRun.await("the chat", () -> tab.latestList.getAdapter() instanceof ChatFeedAdapter);
    }

    /**
     * Looks the view up by id inside the row at that adapter position and casts it, so the id must
     * name a TextView in that row's layout.
     */
    private static String text(RecyclerView list, int position, int view) {
        return ((TextView) AppRun.row(list, position).findViewById(view)).getText().toString();
    }

    @Test
    public void theTabListsTheLatestReviewsOfAllVesselsAndItsToggleTheirChat() throws Exception {
        ShipInfoServer server = AppRun.startServer();
        try {
            MainActivity activity = AppRun.launch();
            // Stored before the tab opens, so the tab's load sees an unseen entry and the test can
            // later check that the key is gone.
            PrefsNameProvider.getPreferences(activity).edit().putString("last_reviews", "9321483").apply();
            LastReviewFragment tab = reviewsTab(activity);
            RecyclerView list = tab.latestList;
            // without a licence the user is not premium: an ad row heads the three reviews, newest first, under their vessels
            assertFalse(tab.isPremium);
            // Four rows: position 0 is the ad row for a non-premium user, so the reviews start at
            // position 1.
            assertEquals(4, list.getAdapter().getItemCount());
            assertEquals("NORDIC STAR", text(list, 1, R.id.user_nick));
            assertEquals("Food improved after the last crew change.", text(list, 1, R.id.topic_text));
            assertEquals("ATLANTIC PEARL", text(list, 2, R.id.user_nick));
            // the reviews are seen: the count that shows the tab's badge goes
            assertFalse(PrefsNameProvider.getPreferences(activity).contains("last_reviews"));

            // The same list object now shows the chat, so the count and texts below are read from
            // the chat adapter.
            chat(tab);
            assertEquals(2, list.getAdapter().getItemCount());
            assertEquals("Anyone joining her at Leixoes next month?", text(list, 1, R.id.topic_text));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aRowOpensItsVesselAndOnlyOnesOwnMessageIsSwipedAway() throws Exception {
        ShipInfoServer server = AppRun.startServer();
        try {
            MainActivity activity = AppRun.launch();
            // the user is chief_m (user 12), who wrote ATLANTIC PEARL's review and its chat message
            PrefsNameProvider.getPreferences(activity).edit().putLong("AUSER_ID", 12L).apply();
            LastReviewFragment tab = reviewsTab(activity);
            RecyclerView list = tab.latestList;
            // Row 1 is another user's review, so swiping it must leave all four rows in place.
            AppRun.swipeRow(list, 1);
            assertEquals(4, list.getAdapter().getItemCount());
            // A long press on a review row starts the vessel screen; the row's IMO travels as a
            // long extra.
            AppRun.row(list, 2).performLongClick();
            AppRun.idle();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(VesselInfoActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(9811000L, started.getLongExtra("IMO", 0L));

            chat(tab);
            AppRun.swipeRow(list, 1);
            // Deletion goes through the server, so the shrinking count is polled; of the two chat
            // rows, one remains.
            AppRun.await("the message deleted", () -> list.getAdapter().getItemCount() == 1);
            // Reading the latest feed straight from the server shows that the message was deleted
            // there, not just dropped from the adapter.
            assertFalse(BaseHandler.fetchText(new Accumulator().baseUrl + "/urecs.php?request=last").contains("Leixoes"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void anUnreachableServerIsToldAndTheProgressEnds() {
        // No server is started here, so the tab's request fails.
        MainActivity activity = AppRun.launch();
        AppRun.tab(activity, R.id.action_reviews);
        LastReviewFragment tab = AppRun.find(activity, LastReviewFragment.class);
        AppRun.await("the failure told", () -> tab.progressBar.getVisibility() == View.GONE);
        // The failure is reported through the home fragment's snackbar, so that fragment is looked
        // up even though the Reviews tab is showing.
        TextView told = AppRun.find(activity, HomeFragment.class).snackbar.getView().findViewById(R.id.snackbar_text);
        assertEquals(activity.getString(R.string.went_wrong), told.getText().toString());
    }
}
