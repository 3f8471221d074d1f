/*
 * Opens the settings fragment from a launched main activity and drives its preferences. Each
 * preference click shows a dialog fragment that is found by its tag. The main looper is idled
 * after each click so the dialog and its result are handled before the checks. The tests cover the
 * date-format example, the internet-check switch's confirmation, the nickname dialog with and
 * without a server, and a My Fleet CSV round trip. In that round trip the system document picker
 * is answered with a content URI backed by a cache file. An After method clears the paid store and
 * the billing state, so a subscription set in one test does not reach the next.
 */
package com.alvatia.shipinfo.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.preference.SwitchPreference;

import com.alvatia.shipinfo.AppRun;
import com.alvatia.shipinfo.R;
import com.android.billingclient.api.PaidStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;

import server.ShipInfoServer;
import unnamed.AppUtils;
import unnamed.BillingLifecycle;
import unnamed.BillingPurchaseVerifier;
import unnamed.PrefsNameProvider;

/** Settings, from the launcher's drawer: date format, internet check, nickname, My Fleet's CSV export and import. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @After
    public void reset() {
        PaidStore.clear();
        // The billing instance and its subscribed value are static, so they are reset here;
        // otherwise export would stay visible in later tests.
        BillingLifecycle.Companion.setInstance(null);
        BillingLifecycle.subscribed.setValue(false);
    }

    /** Touches the preference and answers the dialog fragment it shows under the tag. */
    private static AlertDialog open(SettingFragment page, String key, String tag) {
        page.findPreference(key).performClick();
        // Idling runs the click's posted work, so the dialog fragment is attached before it is
        // looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        // requireDialog throws if the fragment has no dialog, so a preference that opened none
        // fails here at once.
        return (AlertDialog) ((DialogFragment) page.getParentFragmentManager().findFragmentByTag(tag)).requireDialog();
    }

    private static void tap(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsHideThePremiumExportAndTheNicknameWithoutAUser() {
        SettingFragment page = AppRun.settings(AppRun.launch());
        // The billing stand-in answers unpaid, so CSV export/import stays hidden.
        assertFalse(page.findPreference("export_import").isVisible());
        // Null, unlike export's merely hidden state: without a stored user this preference is not
        // on the screen at all.
        assertNull(page.findPreference("post_and_nick"));
    }

    @Test
    public void aChosenDateFormatChangesHowADateShows() {
        SettingFragment page = AppRun.settings(AppRun.launch());
        AlertDialog dialog = open(page, "dt_format", "DT_FORMAT");
        TextView example = dialog.findViewById(R.id.dt_example);
        // The default example is day.month.year with a 24-hour time; the message argument prints
        // the actual text when the match fails.
        assertTrue(example.getText().toString(), example.getText().toString().matches("\\d\\d\\.\\d\\d\\.\\d{4} \\d\\d:\\d\\d"));
        // The other date and time choices are picked, so after confirming the example should use
        // slashes and a 12-hour time with AM or PM.
        dialog.findViewById(R.id.dd2).performClick();
        dialog.findViewById(R.id.tt2).performClick();
        tap(dialog, DialogInterface.BUTTON_POSITIVE);

        // The dialog is reopened so that the example reflects the saved choice, not just the state
        // of the old dialog.
        TextView shown = open(page, "dt_format", "DT_FORMAT").findViewById(R.id.dt_example);
        assertTrue(shown.getText().toString(), shown.getText().toString().matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d [AP]M"));
    }

    @Test
    public void turningTheInternetCheckOffAsksFirst() {
        SettingFragment page = AppRun.settings(AppRun.launch());
        SwitchPreference check = page.findPreference("internet_chk");
        AlertDialog prompt = open(page, "internet_chk", "INTERNET_CHK");
        // Declining leaves the switch on; only the positive answer turns it off.
        tap(prompt, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(check.isChecked());
        tap(open(page, "internet_chk", "INTERNET_CHK"), DialogInterface.BUTTON_POSITIVE);
        assertFalse(check.isChecked());
    }

    private static void registered(long userId) {
        // commit rather than apply, so the id is written before the launched activity reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences(PrefsNameProvider.getName(RuntimeEnvironment.getApplication()), 0)
                .edit().putLong("AUSER_ID", userId).commit();
    }

    /** User 11 of the server stand-in renames itself; the server keeps the name and the dialog shows it next time. */
    @Test
    public void aNicknameSetIsStoredOnTheServerAndShown() throws Exception {
        registered(11L);
        ShipInfoServer server = AppRun.startServer();
        try {
            SettingFragment page = AppRun.settings(AppRun.launch());
            page.findPreference("my_nickname").performClick();
            shadowOf(Looper.getMainLooper()).idle();
            EditNickFragment nick = (EditNickFragment) page.getParentFragmentManager().findFragmentByTag("USER_NICK");
            // The dialog fetches the stored nickname from the server, so its text is polled for.
            AppRun.await("the stored nickname", () -> nick.getNickEdit().getText().toString().equals("bosun_k"));
            nick.getNickEdit().setText("Bosun Kowalski");
            nick.okButton.performClick();
            // The server is queried directly on its port to read what it stored, independently of
            // the app.
            URL stored = new URL("http://127.0.0.1:" + ShipInfoServer.PORT + "/v7/urecs.php?request=nick&id=11");
            // The new name reaches the server asynchronously, so the query is repeated until it
            // shows.
            AppRun.await("the server's nickname", () -> read(stored).contains("Bosun Kowalski"));

            page.findPreference("my_nickname").performClick();
            shadowOf(Looper.getMainLooper()).idle();
            EditNickFragment again = (EditNickFragment) page.getParentFragmentManager().findFragmentByTag("USER_NICK");
            AppRun.await("the new nickname", () -> again.getNickEdit().getText().toString().equals("Bosun Kowalski"));
        } finally {
            server.stop();
        }
    }

    private static String read(URL url) {
        try {
            return new String(url.openStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            // Wrapping the IO failure lets read be called from a lambda without declaring a
            // checked exception.
            throw new AssertionError(e);
        }
    }

    @Test
    public void anEmptyNicknameIsRefused() {
        registered(11L);
        SettingFragment page = AppRun.settings(AppRun.launch());
        page.findPreference("my_nickname").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditNickFragment nick = (EditNickFragment) page.getParentFragmentManager().findFragmentByTag("USER_NICK");
        // A name of spaces only counts as empty: the OK button is hidden, and even a click on it
        // leaves the dialog open.
        nick.getNickEdit().setText("   ");
        assertEquals(View.GONE, nick.okButton.getVisibility());
        nick.okButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(nick.requireDialog().isShowing());
    }

    /**
     * With a subscription set by the test (owned, and its signature stored as confirmed before), My Fleet goes out to a
     * file, is cleared, and comes back from the file.
     */
    @Test
    public void anExportedFleetImportedIntoAnEmptyOneGivesTheSameVessels() throws Exception {
        AppRun.ownSubscription();
        BillingPurchaseVerifier.saveDump(5L, RuntimeEnvironment.getApplication(), "c2ln");
        File fleet = new File(AppUtils.getMyFleetDirectory(RuntimeEnvironment.getApplication()));
        // Each My Fleet vessel is a directory named by its IMO number under the fleet directory;
        // two are made here.
        new File(fleet, "9321483").mkdirs();
        new File(fleet, "9702089").mkdirs();
        File csv = new File(RuntimeEnvironment.getApplication().getCacheDir(), "my_fleet.csv");
        ShipInfoServer server = AppRun.startServer();
        try {
            SettingFragment page = AppRun.settings(AppRun.launch());
            assertTrue(page.findPreference("export_import").isVisible());
            Activity screen = page.requireActivity();
            page.findPreference("export_csv").performClick();
            // answerPicker must come after the click, because it takes the picker intent that the
            // click started.
            answerPicker(screen, csv);
            // Export is checked right away, because answerPicker idles the main looper after
            // delivering the result.
            assertTrue(csv.exists());

            page.findPreference("clean_my_fleet").performClick();
            tap((AlertDialog) ShadowAlertDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
            // Confirming the clean dialog removes every vessel directory.
            assertEquals(0, AppUtils.listImoNumbers(fleet.getPath()).length);

            // an empty file adds no vessel
            File empty = new File(RuntimeEnvironment.getApplication().getCacheDir(), "empty.csv");
            // createNewFile leaves a zero-length file for the import to read.
            empty.createNewFile();
            page.findPreference("import_csv").performClick();
            answerPicker(screen, empty);
            assertEquals(0, AppUtils.listImoNumbers(fleet.getPath()).length);

            page.findPreference("import_csv").performClick();
            answerPicker(screen, csv);
            // The directory count is polled until both vessels appear.
            AppRun.await("the imported fleet", () -> AppUtils.listImoNumbers(fleet.getPath()).length == 2);
            String[] imported = AppUtils.listImoNumbers(fleet.getPath());
            // Sorted because the order of a directory listing is not fixed.
            Arrays.sort(imported);
            assertEquals("[9321483, 9702089]", Arrays.toString(imported));
        } finally {
            server.stop();
        }
    }

    /** Answers the system's document picker the app started, as the platform does: a document whose streams are the file's. */
    private static void answerPicker(Activity screen, File file) {
        // The URI has the external-storage document form with the file name as the document's
        // path; the resolver's shadow ties it to the real file below.
        Uri document = Uri.parse("content://com.android.externalstorage.documents/document/primary%3A" + file.getName());
        ShadowContentResolver provider = shadowOf(screen.getContentResolver());
        // Each supplier opens a new stream per request, so the export writes to and the import
        // reads from the same cache file.
        provider.registerOutputStreamSupplier(document, () -> stream(() -> new FileOutputStream(file)));
        provider.registerInputStreamSupplier(document, () -> stream(() -> new FileInputStream(file)));
        // Takes the next intent started for a result, which must be the picker opened by the
        // preference click.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(document));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Turns the checked exception of opening a file into an AssertionError, so the opening fits
     * inside the supplier lambdas.
     */
    private static <T> T stream(Callable<T> opening) {
        try {
            return opening.call();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
