/*
 * Tests the News tab against the test server. The news helper opens the tab and waits for its
 * adapter. titles reads each row's header in adapter order, so the list comparisons check both
 * content and order. The tests cover opening a vessel from a news row, choosing sources with a
 * registered user's choice kept on the server, deleting an item by swipe, and publishing by long
 * press. Each test starts the server and stops it in finally.
 */
package com.alvatia.shipinfo.ui.news;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvatia.shipinfo.AppRun;
import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.MainActivity;
import com.alvatia.shipinfo.ui.VesselInfoActivity;
import com.alvatia.shipinfo.ui.home.HomeFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ShipInfoServer;

/** The News tab lists the server's news of the chosen sources; a row about a vessel opens it. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    /** Home's News tab once its list has come. */
    private static NewsFragment news(MainActivity activity) {
        AppRun.tab(activity, R.id.action_news);
        NewsFragment news = AppRun.find(activity, NewsFragment.class);
        // Only the adapter's presence is awaited. Tests that need a particular item count wait for
        // it separately.
        AppRun.await("the news", () -> news.getRecyclerView().getAdapter() != null);
        return news;
    }

    /** The titles of the list's rows. */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) AppRun.row(list, i).findViewById(R.id.header_news)).getText().toString());
        }
        return titles;
    }

    @Test
    public void theTabListsTheNewsAndARowAboutAVesselOpensIt() throws Exception {
        ShipInfoServer server = AppRun.startServer();
        try {
            MainActivity activity = AppRun.launch();
            RecyclerView list = news(activity).getRecyclerView();
            assertEquals(Arrays.asList("NORDIC STAR loads grain at Rotterdam", "ATLANTIC PEARL joins a new Atlantic loop",
                    "North Sea container volumes up", "POLAR EXPLORER starts a new research season",
                    "Harbour dues revised for next year"), titles(list));
            // The first row is about NORDIC STAR. Its related_ship view opens the vessel page with
            // IMO 9321483 as the extra.
            TextView vessel = AppRun.row(list, 0).findViewById(R.id.related_ship);
            vessel.performClick();
            AppRun.idle();
            VesselInfoActivity opened = AppRun.started(activity, VesselInfoActivity.class);
            assertEquals(9321483L, opened.getIntent().getLongExtra("IMO", 0L));
        } finally {
            server.stop();
        }
    }

    /** A registered user's choice goes to the server with the user's records; a start on a device without it brings it back. */
    @Test
    public void aSourceLeftOutOfTheChoiceLeavesTheFeedAndTheServerKeepsTheChoice() throws Exception {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // AUSER_ID 11 makes the user a registered one, which is what sends the source choice to
        // the server.
        preferences.edit().putLong("AUSER_ID", 11L).commit();
        ShipInfoServer server = AppRun.startServer();
        try {
            MainActivity activity = AppRun.launch();
            NewsFragment news = news(activity);
            AppRun.toolbarItem(activity, R.id.toolbar, R.id.select_source);
            AlertDialog dialog = (AlertDialog) AppRun.find(activity, SelectRssNewsSources.class).requireDialog();
            ListView sources = dialog.getListView();
            // There are three sources. Tapping position 1, Sea Trade Wire, takes it out of the
            // choice before OK. The feed then drops its two items, going from five to three.
            assertEquals(3, sources.getAdapter().getCount());
            assertEquals("Sea Trade Wire", sources.getAdapter().getItem(1));
            sources.performItemClick(sources.getAdapter().getView(1, null, sources), 1, 1);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            List<String> chosen = Arrays.asList("NORDIC STAR loads grain at Rotterdam", "POLAR EXPLORER starts a new research season",
                    "Harbour dues revised for next year");
            AppRun.await("the news without Sea Trade Wire", () -> news.getRecyclerView().getAdapter().getItemCount() == 3);
            assertEquals(chosen, titles(news.getRecyclerView()));

            // Removing RSS_NEWS locally stands for a device without the choice. The next launch
            // must bring the key back from the server before the list is compared.
            preferences.edit().remove("RSS_NEWS").commit();
            MainActivity again = AppRun.launch();
            AppRun.await("the choice from the server", () -> preferences.contains("RSS_NEWS"));
            assertEquals(chosen, titles(news(again).getRecyclerView()));
        } finally {
            server.stop();
        }
    }

    /** A swipe deletes an item from the feed; a long press offers an item for publishing, and what is sent joins the feed. */
    @Test
    public void aDeletedItemLeavesTheFeedAndAPublishedOneJoinsIt() throws Exception {
        ShipInfoServer server = AppRun.startServer();
        try {
            MainActivity activity = AppRun.launch();
            NewsFragment news = news(activity);
            // Swiping row 0 deletes the NORDIC STAR item, leaving four items in their former
            // order.
            AppRun.swipeRow(news.getRecyclerView(), 0);
            AppRun.await("the news without the swiped item", () -> news.getRecyclerView().getAdapter().getItemCount() == 4);
            assertEquals(Arrays.asList("ATLANTIC PEARL joins a new Atlantic loop", "North Sea container volumes up",
                    "POLAR EXPLORER starts a new research season", "Harbour dues revised for next year"), titles(news.getRecyclerView()));

            // A long press on the new first row opens NewsSenderDialog prefilled with that row's
            // title. Both texts are replaced before OK sends them.
            AppRun.row(news.getRecyclerView(), 0).performLongClick();
            AppRun.idle();
            NewsSenderDialog sender = AppRun.find(activity, NewsSenderDialog.class);
            assertEquals("ATLANTIC PEARL joins a new Atlantic loop", sender.engText.getText().toString());
            sender.engText.setText("ATLANTIC PEARL calls at Halifax");
            sender.ruText.setText("ATLANTIC PEARL calls at Halifax (ru)");
            ((AlertDialog) sender.requireDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            HomeFragment home = AppRun.find(activity, HomeFragment.class);
            // The server's raw JSON reply is shown as the snackbar text, so the wait compares that
            // exact string.
            AppRun.await("the server's answer", () -> home.snackbar != null && "{\"result\":\"published\"}".equals(
                    ((TextView) home.snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString()));

            // A fresh launch reloads the feed: the four remaining items plus the published one
            // make five. The published item comes first, with engText as its title and ruText as
            // its decr text.
            RecyclerView again = news(AppRun.launch()).getRecyclerView();
            assertEquals(5, again.getAdapter().getItemCount());
            assertEquals("ATLANTIC PEARL calls at Halifax", titles(again).get(0));
            assertEquals("ATLANTIC PEARL calls at Halifax (ru)", ((TextView) AppRun.row(again, 0).findViewById(R.id.decr)).getText().toString());
        } finally {
            server.stop();
        }
    }
}
