package com.alvatia.shipinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.nio.file.Paths;
import java.util.ArrayList;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ShipInfoServer;
import unnamed.Accumulator;
import unnamed.LicenseVerifier;
import unnamed.PromoData;
import unnamed.QueryBuilder;
import unnamed.ShipDataLoader;
import unnamed.ShipInfoDatabase;
import unnamed.VesselSearchViewModel;

/** The app's server requests as ShipDataLoader sends them, answered by the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShipDataLoaderTest {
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

    private static Object run(ShipDataLoader loader) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, loader);
    }

    private static String names(ArrayList ships) {
        StringBuilder names = new StringBuilder();
        for (Object ship : ships) {
            names.append(((PromoData) ship).shipName).append(';');
        }
        return names.toString();
    }

    /** Kind 13 adds the server's answer to ships.db, where the search list reads it. */
    @Test
    public void searchAddsTheServersShipsToTheLocalSearch() throws Exception {
        ShipInfoDatabase db = QueryBuilder.instance.getDatabase();
        assertEquals("NORDIC STAR;", names(db.searchShips("NORDIC", "", "")));

        run(new ShipDataLoader(db, "nordic", new VesselSearchViewModel(), null, 13, false));
        run(new ShipDataLoader(db, " Sea Phoenix ", new VesselSearchViewModel(), null, 13, false));

        assertEquals("NORDIC STAR;NORDIC STAR;NORDIC WIND;", names(db.searchShips("NORDIC", "", "")));
        assertEquals("SEA PHOENIX;", names(db.searchShips("PHOENIX", "", "")));
        assertEquals("LIBERIA", ((PromoData) db.queryShips(new String[]{"9321483"}, "", "", true).get(0)).country);
    }

    /** Kind 5 sends the key to license.php?a=act: the server refuses it and no licence is stored. */
    @Test
    public void licenceActivationIsRefused() throws Exception {
        LicenseVerifier verifier = new LicenseVerifier(RuntimeEnvironment.getApplication(), 0);
        Object error = run(new ShipDataLoader((Object) new Accumulator(), "AB12C-3DE45-FGH67-8JK90", (Object) verifier, null, 5));

        assertTrue(((String) error).contains("not valid"));
        assertFalse(verifier.isValid());
    }
}
