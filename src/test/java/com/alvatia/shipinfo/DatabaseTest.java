/*
 * Checks the ship database the application opened at start, reached through the shared
 * QueryBuilder instance: a MID dictionary entry, a flag derived from an MMSI, the stored version,
 * and a name search.
 */
package com.alvatia.shipinfo;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.PromoData;
import unnamed.QueryBuilder;
import unnamed.ShipInfoDatabase;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    @Test
    public void firstStartBuildsShipsDbAndItsMidDictionary() {
        // ShipInfoApplication.onCreate opened it
        ShipInfoDatabase db = QueryBuilder.instance.getDatabase();

        assertEquals("GERMANY", ((Map) db.midDict.get("211")).get("country"));
        // 211345670 begins with 211, the MID the line above maps to GERMANY, and its flag is
        // de.png.
        assertEquals("de.png", db.getFlag(211345670L));
        assertEquals(401, db.versionInfo.version);
        // An MMSI-only vessel (negative IMO) takes its country from the MID of its number.
        ArrayList ships = db.searchShips("BELUGA", "", "");
        assertEquals("RUSSIA", ((PromoData) ships.get(0)).country);
    }
}
