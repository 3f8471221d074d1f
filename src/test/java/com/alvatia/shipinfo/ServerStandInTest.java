package com.alvatia.shipinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.nio.file.Paths;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ShipInfoServer;
import unnamed.PromoData;
import unnamed.QueryBuilder;
import unnamed.ShipInfoDatabase;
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
}
