package com.alvatia.shipinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.nio.file.Paths;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ShipInfoServer;
import unnamed.Accumulator;
import unnamed.AppConfig;
import unnamed.BaseHandler;
import unnamed.CoroutineBuilders;
import unnamed.LastReviewsViewModel;
import unnamed.LoadVesselInfoBlock;
import unnamed.SelectionEvent;
import unnamed.ServerApiClient;
import unnamed.TrackSource;
import unnamed.UrlBuilder;

/** The app's server client, pointed at the server stand-in by the app's remote-config defaults. */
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

    /** The request of the vessel search (ShipDataLoader case 13): names found for the text. */
    private String searchNames(String text) throws Exception {
        String url = UrlBuilder.join(AppConfig.getInstance().getString("ServerV7"), "/search") + "/search.php?text=" + text.replace(" ", "%20");
        JSONArray ships = new JSONArray(BaseHandler.httpGet(url));
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < ships.length(); i++) {
            names.append(ships.getJSONObject(i).getString("name")).append(';');
        }
        return names.toString();
    }

    @Test
    public void searchIsAnsweredFromTheServerData() throws Exception {
        assertEquals("NORDIC STAR;NORDIC WIND;", searchNames("nordic"));
        assertEquals("SEA PHOENIX;", searchNames(" Sea Phoenix "));
    }

    /** The licence activation request (ShipDataLoader case 5) gets an error: the key is refused. */
    @Test
    public void licenceActivationIsRefused() throws Exception {
        String body = new JSONObject().put("id", "ABC").put("key", "AB12C-3DE45-FGH67-8JK90").toString();
        String answer = BaseHandler.httpPost(UrlBuilder.join(new Accumulator().licenseUrl, "/license.php?a=act"), body);
        assertFalse(new JSONObject(answer).getString("error").trim().isEmpty());
    }

    @Test
    public void purchaseIsNeverConfirmed() throws Exception {
        String answer = new ServerApiClient().purchase(RuntimeEnvironment.getApplication(), "{\"orderId\":\"GPA.1\",\"purchaseTime\":5}", "c2ln");
        assertNotEquals(2, new JSONObject(answer).getInt("purchaseState"));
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
