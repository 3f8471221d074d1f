/*
 * Exercises the corporate licence flows from the navigation drawer against a ShipInfoServer that
 * refuses every licence request: a key typed and submitted, a stored key deleted, and a stored key
 * checked again at start. Each flow is judged by what the user sees (snackbar text, drawer menu,
 * ad view) and by the CL preference. Server replies are read back from the License log tag.
 */
package com.alvatia.shipinfo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alvatia.shipinfo.AppRun;
import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.home.HomeFragment;
import com.alvatia.shipinfo.ui.user_dialogs.CorporateDialog;
import com.google.android.material.navigation.NavigationView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import server.ShipInfoServer;
import unnamed.LicenseCipher;
import unnamed.PrefsNameProvider;

/** The corporate licence from the drawer: the licence server stand-in refuses every key and action. */
@RunWith(RobolectricTestRunner.class)
public class CorporateLicenceTest {
    private ShipInfoServer server;

    @Before
    public void startServer() throws Exception {
        server = AppRun.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** A licence kept on the device that the server never signed, so it passes no check (no key is made here). */
    private static void storeUnsignedLicence(Context context) throws Exception {
        // Has the same JSON fields as a licence record, with a SIGN value the server never issued;
        // encrypting it with the app's cipher stores it where the app reads its licence.
        String licence = new JSONObject().put("KEY", "AB12C-3DE45-FGH67-8JK90").put("COMPANY", "Nordic Lines")
                .put("EXP", 4102444800L).put("TST", 1).put("SIGN", "c2ln").toString();
        PrefsNameProvider.getPreferences(context).edit().putString("CL", new LicenseCipher(6).encrypt(licence)).commit();
    }

    private static boolean logged(String text) {
        // Matches any License log entry that contains the text, so a substring of the server's
        // message is enough.
        return ShadowLog.getLogsForTag("License").stream().anyMatch(entry -> entry.msg.contains(text));
    }

    @Test
    public void enteredKeyIsRefusedAndAdsStay() {
        MainActivity activity = AppRun.launch();
        AppRun.drawer(activity, R.id.activation_key);
        CorporateDialog dialog = (CorporateDialog) activity.getSupportFragmentManager().findFragmentByTag("CORPORATE");
        ((EditText) dialog.requireDialog().findViewById(R.id.activation_key_edit)).setText("ab12c3de45fgh678jk90");
        Button submit = dialog.requireDialog().findViewById(R.id.submit_button);
        // The key is typed as 20 lower-case characters without dashes; the button is enabled for
        // it, and the refusal shows it upper-cased in groups of five.
        assertTrue(submit.isEnabled());
        submit.performClick();

        AppRun.await("the refusal", () -> activity.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        TextView shown = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("The licence key AB12C-3DE45-FGH67-8JK90 is not valid", shown.getText().toString());
        // The refused key is not written to CL, and the home ad stays visible.
        assertFalse(PrefsNameProvider.getPreferences(activity).contains("CL"));
        assertEquals(View.VISIBLE, AppRun.find(activity, HomeFragment.class).getAdView().getVisibility());
    }

    @Test
    public void deletingTheKeyTellsTheLicenceServer() throws Exception {
        MainActivity activity = AppRun.launch();
        storeUnsignedLicence(activity);
        AppRun.drawer(activity, R.id.delete_key);

        // Waits for the server's answer in the log before checking that CL is gone and the delete
        // item is hidden.
        AppRun.await("the licence server's answer", () -> logged("No licence found"));
        assertFalse(PrefsNameProvider.getPreferences(activity).contains("CL"));
        NavigationView nav = activity.findViewById(R.id.main_nav_view);
        assertFalse(nav.getMenu().findItem(R.id.delete_key).isVisible());
    }

    /** The start sends a stored licence to the server (a=val); the server refuses it and the app forgets it. */
    @Test
    public void startReChecksAStoredLicence() throws Exception {
        storeUnsignedLicence(RuntimeEnvironment.getApplication());
        MainActivity activity = AppRun.launch();
        // No wait is needed here: by the time launch returns, the start-up check has already
        // logged the refusal.
        assertTrue(logged("License is wrong or not exist"));
        assertFalse(PrefsNameProvider.getPreferences(activity).contains("CL"));
    }
}
