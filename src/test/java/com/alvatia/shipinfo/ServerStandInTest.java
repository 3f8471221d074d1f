package com.alvatia.shipinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ShipInfoServer;
import unnamed.Accumulator;
import unnamed.CoroutineBuilders;
import unnamed.LastReviewsViewModel;
import unnamed.LoadVesselInfoBlock;
import unnamed.PromoData;
import unnamed.QueryBuilder;
import unnamed.SelectionEvent;
import unnamed.ShipInfoDatabase;
import unnamed.TrackSource;
import unnamed.VesselSearchViewModel;

/** The app's server requests as the app sends them (the models), answered by the server stand-in that the remote-config defaults point at. */
@RunWith(RobolectricTestRunner.class)
public class ServerStandInTest {
    private ShipInfoServer server;

    @Before
    public void startServer() throws Exception {
        server = new ShipInfoServer(ShipInfoServer.PORT, Paths.get("stubs/server/data"));
        server.start();
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static String names(ArrayList ships) {
        StringBuilder names = new StringBuilder();
        for (Object ship : ships) {
            names.append(((PromoData) ship).shipName).append(';');
        }
        return names.toString();
    }

    /** The Search tab's model stores the server's answer (ShipDataLoader kind 13) in ships.db, then lists it. */
    @Test
    public void searchAddsTheServersShipsToTheLocalSearch() throws Exception {
        ShipInfoDatabase db = QueryBuilder.instance.getDatabase();
        // Other tests of this run may have stored a ship already (ships.db outlives one test here).
        assertFalse(names(db.searchShips("NORDIC", "", "")).contains("NORDIC WIND;"));
        VesselSearchViewModel search = new VesselSearchViewModel();
        search.queryBuilder = db;

        search.search("nordic", "", "");
        assertTrue(names((ArrayList) awaitValue(search.vessels)).endsWith("NORDIC STAR;NORDIC WIND;"));
        search.vessels.setValue(null);
        search.search("Sea Phoenix", "", "");
        assertEquals("SEA PHOENIX;", names((ArrayList) awaitValue(search.vessels)));
        assertEquals("LIBERIA", ((PromoData) db.queryShips(new String[]{"9321483"}, "", "", true).get(0)).country);
    }

    private static Object awaitValue(LiveData<?> data) throws InterruptedException {
        for (int i = 0; i < 250 && data.getValue() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return data.getValue();
    }

    private static String titles(List<SelectionEvent> rows) {
        StringBuilder titles = new StringBuilder();
        for (SelectionEvent row : rows) titles.append(row.title).append(';');
        return titles.toString();
    }

    /** The Reviews tab's model (job 12) lists urecs.php?request=last; the editor's delete (LoadVesselInfoBlock kind 0) removes a record. */
    @Test
    public void latestReviewsComeNewestFirstAndADeletedOneIsGone() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).get();
        LastReviewsViewModel tab = new LastReviewsViewModel();
        tab.load(host);
        List<SelectionEvent> rows = (List<SelectionEvent>) awaitValue(tab.reviews);
        assertEquals("NORDIC STAR · 2nd_eng;ATLANTIC PEARL · chief_m;NORDIC STAR · bosun_k;", titles(rows));

        TrackSource editor = new TrackSource();
        CoroutineBuilders.launch(ViewModelKt.getViewModelScope(editor), null, new LoadVesselInfoBlock(new Accumulator(), 2, editor, null, 0), 3);
        awaitValue(editor.deleteState);
        tab.reviews.setValue(null);
        tab.load(host);
        assertEquals("NORDIC STAR · 2nd_eng;NORDIC STAR · bosun_k;", titles((List<SelectionEvent>) awaitValue(tab.reviews)));
    }

    @Test
    public void unreachableServerRaisesTheFailure() throws Exception {
        server.stop();
        LastReviewsViewModel tab = new LastReviewsViewModel();
        tab.load(Robolectric.buildActivity(Activity.class).get());
        assertEquals(Boolean.TRUE, awaitValue(tab.failed));
        assertNull(tab.reviews.getValue());
    }
}
