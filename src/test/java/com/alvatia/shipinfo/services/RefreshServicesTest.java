/*
 * Runs the app's intent services synchronously against a ShipInfoServer. It checks what they
 * broadcast and what they leave in ships.db and in the vessel's schedule directory. Each run
 * builds the service with the IMO and SHIP_NAME extras and confirms that the manifest registers
 * it. It then calls handleIntent once and collects the result codes of the broadcasts sent during
 * that run only. The server is started before every test and stopped after it; database checks use
 * raw SQL on the shared database handle.
 */
package com.alvatia.shipinfo.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.IntentService;
import android.content.Intent;
import android.database.Cursor;

import com.alvatia.shipinfo.AppRun;
import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.UpdateShip;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ShipInfoServer;
import unnamed.AppUtils;
import unnamed.QueryBuilder;
import unnamed.ShipInfoDatabase;

/** The background services, started for a vessel as the system starts them, refresh it from the server and say so. */
@RunWith(RobolectricTestRunner.class)
public class RefreshServicesTest {
    private ShipInfoServer server;

    @Before
    public void startServer() throws Exception {
        server = AppRun.startServer();
        // The server's addresses, as Remote Config keeps them from the app's earlier start.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Starts the service with the vessel's IMO (and name) as the system would, runs its work, and gives the results it broadcast. */
    private static List<Integer> run(Class<? extends IntentService> service, long imo, String name) {
        // Counts the broadcasts before the run, so the sublist below holds only this run's
        // broadcasts even though the shadow keeps earlier ones.
        int before = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), service).putExtra("IMO", imo).putExtra("SHIP_NAME", name);
        // Fails early if the manifest lacks the service, since buildIntentService would build it
        // without the manifest.
        assertTrue("registered", RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0) != null);
        // create, handleIntent and destroy run in turn on this thread, so the work and its
        // broadcasts are done when the call returns.
        Robolectric.buildIntentService(service, intent).create().handleIntent().destroy();
        List<Integer> results = new ArrayList<>();
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        for (Intent broadcast : sent.subList(before, sent.size())) {
            // Every broadcast of the run must carry this action; a missing result extra reads as
            // 0.
            assertEquals("com.galasoft.shipinfo", broadcast.getAction());
            results.add(broadcast.getIntExtra("result", 0));
        }
        return results;
    }

    private static ShipInfoDatabase db() {
        return QueryBuilder.getShipDatabase(RuntimeEnvironment.getApplication());
    }

    /** The first column of the query's first row, or null. */
    private static String value(String sql) {
        // Runs on the database handle the app shares through QueryBuilder; only the first row's
        // first column is read, and the cursor is closed in both cases.
        Cursor cursor = db().database.rawQuery(sql, null);
        String value = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        return value;
    }

    private static File vesselFile(long imo, String name) {
        return new File(AppUtils.getScheduleDirectory(RuntimeEnvironment.getApplication(), imo), name);
    }

    @Test
    public void updateShipRefreshesTheVesselsPictureNamesAndDetails() throws Exception {
        List<Integer> results = run(UpdateShip.class, 9321483L, "NORDIC STAR");
        // Result codes in broadcast order; the same vessel run again within the hour gives only
        // the final 111.
        assertEquals(List.of(10, 40, 50, 50, 200, 111), results);
        assertTrue(vesselFile(9321483L, "title_pic.jpg").length() > 0);
        // REGISTER_ID holds three semicolon-separated fields, the last being the registry URL that
        // RegUpdate's broadcast also carries.
        assertEquals("NK;1;https://registry.example/status/9321483", value("select REGISTER_ID from ALL_FLEET where IMO_NO=9321483"));
        assertEquals("Nordic Bulk Carriers AS", value("select OWNER_NAME from SHIPOWNERS where IMO_NO=9321483 and ROLE=1"));
        String file = new String(Files.readAllBytes(vesselFile(9321483L, ".data.txt").toPath()));
        assertTrue(file, file.startsWith("NAME!NORDIC STAR\nDATA!") && file.contains("CALL_SIGN=A8KX7"));
        // Within the hour the vessel is fresh: no second search, only the data again.
        assertEquals(List.of(111), run(UpdateShip.class, 9321483L, "NORDIC STAR"));
    }

    /** A vessel's sister vessels come into ships.db with their data, and its line with them. */
    @Test
    public void updateShipStoresTheVesselsSisters() {
        run(UpdateShip.class, 9811000L, "ATLANTIC PEARL");
        assertEquals("SEA PHOENIX", value("select SHIP_NAME from ALL_FLEET where IMO_NO=9632064"));
        assertEquals("ATLANTIC PHOENIX", value("select EX_NAMES from ALL_FLEET where IMO_NO=9632064"));
        // getSisters joins the vessel's own IMO and its sister's IMO with a semicolon.
        assertEquals("9811000;9632064", db().getSisters(9811000L));
    }

    @Test
    public void regUpdateStoresTheVesselsRegistry() throws Exception {
        run(RegUpdate.class, 9321483L, null);
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(111, sent.getIntExtra("result", 0));
        assertEquals("https://registry.example/status/9321483", sent.getStringExtra("url"));
        assertEquals("NK;1;https://registry.example/status/9321483", value("select REGISTER_ID from ALL_FLEET where IMO_NO=9321483"));
        assertEquals("Nordic Bulk Carriers AS", value("select OWNER_NAME from SHIPOWNERS where IMO_NO=9321483 and ROLE=1"));
        assertTrue(new String(Files.readAllBytes(vesselFile(9321483L, ".data.txt").toPath())).startsWith("NAME!NORDIC STAR\n"));
    }

    /** By IMO the update and then the MMSI (its stamp is months old); a vessel without IMO by its temporary id's MMSI. */
    @Test
    public void updateShipDataStoresTheVesselsData() {
        // A vessel with an IMO gives codes 20 then 201; the negative id below, a vessel known only
        // by MMSI, gives just 201.
        assertEquals(List.of(20, 201), run(UpdateShipData.class, 9321483L, null));
        assertTrue(db().getMoreData(9321483L).contains("CALL_SIGN=A8KX7"));
        assertEquals("POLAR STAR;NORD TRADER", db().getExNames(9321483L));

        assertEquals(List.of(201), run(UpdateShipData.class, -273345120L, null));
        assertEquals("VOLGA 12", db().getShipName(-273345120L));
        // The stored MMSI is the negative id's digits without the sign.
        assertEquals("273345120", db().getMmsi(-273345120L));
    }

    @Test
    public void aVesselTheServerLacksGetsNothingStored() {
        long unknown = 9000001L;
        assertEquals(List.of(201), run(UpdateShipData.class, unknown, null));
        assertEquals(List.of(111), run(RegUpdate.class, unknown, null));
        // For a vessel the server lacks, each service still broadcasts results; UpdateShip gives
        // 15, 200, 111 in place of the 10, 40, 50 seen for a known vessel.
        assertEquals(List.of(15, 200, 111), run(UpdateShip.class, unknown, "NOBODY"));
        assertFalse(db().shipExists(unknown));
        // getMoreData gives an empty string, not null, for a vessel with no row.
        assertEquals("", db().getMoreData(unknown));
        assertEquals(null, value("select OWNER_NAME from SHIPOWNERS where IMO_NO=" + unknown));
    }
}
