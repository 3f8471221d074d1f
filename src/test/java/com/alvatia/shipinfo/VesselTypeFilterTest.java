package com.alvatia.shipinfo;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.PromoData;
import unnamed.QueryBuilder;
import unnamed.ShipInfoDatabase;

@RunWith(RobolectricTestRunner.class)
public class VesselTypeFilterTest {

    @Test
    public void searchFilterOffersTheTypeGroupsOfShipsDb() {
        ShipInfoDatabase db = QueryBuilder.instance.getDatabase();
        TreeSet groups = new TreeSet();
        Cursor cursor = db.database.rawQuery("select distinct SHIP_TYPE_GROUP from SHIP_TYPES", null);
        while (cursor.moveToNext()) {
            groups.add(cursor.getString(0));
        }
        cursor.close();
        String[] offered = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.vessel_types);
        assertEquals(groups, new TreeSet(Arrays.asList(offered)));

        // A word picked in the filter narrows the search to that group.
        ArrayList tankers = db.searchShips("TRADER", "", "TANKER");
        assertEquals(0, tankers.size());
        assertEquals("BALTIC TRADER", ((PromoData) db.searchShips("TRADER", "", "CARGO").get(0)).shipName);
    }
}
