package com.alvatia.shipinfo.ui.brief;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AddInfoViewModel;
import unnamed.ComplianceViewModel;
import unnamed.HistoryNamesViewModel;
import unnamed.InfoDataType;
import unnamed.InfoLoadTask;
import unnamed.QueryBuilder;
import unnamed.SelectionEvent;

/** The vessel brief's compliance and history pages show what a vessel update stored. */
@RunWith(RobolectricTestRunner.class)
public class AddInfoPagesTest {

    private static SelectionEvent[] load(AddInfoViewModel model, long imo) {
        Context context = RuntimeEnvironment.getApplication();
        new InfoLoadTask(model, context, imo, false, null, (byte) 0).invoke(null, null);
        shadowOf(Looper.getMainLooper()).idle();
        return (SelectionEvent[]) model.items.getValue();
    }

    @Test
    public void sanctionsAndFormerNamesOfAnUpdateAreListed() {
        QueryBuilder.instance.getDatabase().importShipJson(9123456L, "{SHIP_NAME:'NORDIC', EX_NAMES:'', SHIP_TYPE:'TANKER',"
                + " detentions:[], sanctions:[{src:'EU'},{src:'OFAC'}], black_list:[],"
                + " h_names:[{sn:'OLD NORDIC', dt:1500000000}], h_flags:[]}");

        SelectionEvent[] sanctions = load(new ComplianceViewModel(InfoDataType.SANCTION), 9123456L);
        assertEquals(2, sanctions.length);
        assertEquals("OFAC", sanctions[1].title);
        assertEquals("OLD NORDIC", load(new HistoryNamesViewModel(InfoDataType.HISTORY_NAMES), 9123456L)[0].title);
    }

    @Test
    public void aVesselWithoutRecordsGetsTheNoInfoSignal() {
        ComplianceViewModel model = new ComplianceViewModel(InfoDataType.DETENTION);
        assertEquals(0, load(model, 9999998L).length);
        assertEquals(Boolean.TRUE, model.data.getValue());
    }
}
