/*
 * Drives the app against a local server. It opens a vessel by its IMO number and opens the report
 * from the detail toolbar. It checks that the correct-data field and the send item stay hidden
 * while nothing is checked. After one item is checked and text is typed, sending must start a
 * chooser that wraps a SENDTO mail intent. That intent's subject and body are built from the
 * vessel's number and name, the checked item and the typed text. The server is stopped in a
 * finally block, so a failed assertion does not leave it running.
 */
package com.alvatia.shipinfo.ui.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.alvatia.shipinfo.AppRun;
import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.VesselInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ShipInfoServer;

/** The vessel screen's report item opens the report on that vessel, which mails the checked items. */
@RunWith(RobolectricTestRunner.class)
public class ReportFragmentTest {

    @Test
    public void reportMailsTheCheckedItemsOfTheVesselAndNothingWhileNoneIsChecked() throws Exception {
        ShipInfoServer server = AppRun.startServer();
        try {
            VesselInfoActivity vessel = AppRun.openVessel(AppRun.launch(), "9321483");
            AppRun.toolbarItem(vessel, R.id.detail_toolbar, R.id.report);
            ReportFragment report = AppRun.find(vessel, ReportFragment.class);
            // The owner checkbox turns visible only once the vessel's data has loaded, so waiting
            // for it before reading the name avoids racing the load.
            AppRun.await("the report's vessel", () -> report.chkOwner.getVisibility() == View.VISIBLE);
            assertEquals("NORDIC STAR", report.lblShipName.getText().toString());

            // Nothing checked: neither the correct-data field nor the send item shows.
            EditText correctData = vessel.findViewById(R.id.imo_no);
            MenuItem send = ((Toolbar) vessel.findViewById(R.id.detail_toolbar)).getMenu().findItem(R.id.send_review);
            assertFalse(correctData.isShown());
            assertFalse(send.isVisible());

            // Checking one item is what brings up the correct-data field and the send item.
            report.chkOwner.performClick();
            correctData.setText("Nordic Bulk Carriers AS sold her in 2024");
            assertTrue(send.isVisible());
            AppRun.toolbarItem(vessel, R.id.detail_toolbar, R.id.send_review);

            Intent chooser = shadowOf(vessel).getNextStartedActivity();
            // The activity may start other intents before the chooser, so started intents are
            // drained until the one with the chooser action comes.
            while (!Intent.ACTION_CHOOSER.equals(chooser.getAction())) {
                chooser = shadowOf(vessel).getNextStartedActivity();
            }
            // The mail intent itself travels inside the chooser as its EXTRA_INTENT, so it is read
            // from there rather than from the started queue.
            Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SENDTO, mail.getAction());
            assertEquals("9321483 (NORDIC STAR) - incorrect data", mail.getStringExtra(Intent.EXTRA_SUBJECT));
            // The body puts each checked item indented under a heading, then a blank line and the
            // typed correction, so this string fixes both the layout and the order.
            assertEquals("What is wrong:\n   - Owner\n\nCorrect data:\n  Nordic Bulk Carriers AS sold her in 2024",
                    mail.getStringExtra(Intent.EXTRA_TEXT));
        } finally {
            server.stop();
        }
    }
}
