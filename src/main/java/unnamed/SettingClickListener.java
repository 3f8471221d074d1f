/*
 * One listener class serves several settings actions, and the mode fixed at construction picks the
 * branch in every callback. Preference clicks in modes 1, 7 and 12 open a confirmation whose
 * listener runs the deletion in onClick. Mode 0 launches ClearDataAction on the IO dispatcher, 7
 * deletes fleet folders directly, and every other mode launches FleetAdsAction. onPreferenceChange
 * sets night mode in mode 18 and app locales otherwise. onActivityResult writes the fleet CSV in
 * mode 5 and imports numbers from the document in any other mode.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;
import androidx.preference.Preference;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.settings.DateTimeFormatDialog;
import com.alvatia.shipinfo.ui.settings.EditNickFragment;
import com.alvatia.shipinfo.ui.settings.SettingFragment;
import com.google.android.ump.UserMessagingPlatform;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SettingClickListener implements DialogInterface.OnClickListener, Preference.OnPreferenceClickListener,
        Preference.OnPreferenceChangeListener, ActivityResultCallback<Uri> {
    /**
     * Read by whichever callback the instance is registered for, so one instance is built per use.
     */
    public final int mode;
    public final SettingFragment fragment;

    public SettingClickListener(SettingFragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int mode = this.mode;
        SettingFragment fragment = this.fragment;
        switch (mode) {
            case 0: {
                // userId is read when the button is pressed, not when the dialog was built.
                long userId = fragment.userId;
                CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getIO();
                // A new scope is created per click on the IO dispatcher, and nothing here keeps or
                // cancels it.
                CoroutineBuilders.launch(CoroutineScopes.create(dispatcher), null, new ClearDataAction(userId, fragment, null), 3);
                break;
            }
            case 7: {
                // The vessels' folders go; My Fleet's own stays, as the folders of vessels added later are made in it.
                String fleet = AppUtils.getMyFleetDirectory(fragment.requireContext());
                // Unlike the other branches, this deletion runs on the thread delivering the
                // click. Each name listed for the fleet directory is joined to it and removed
                // recursively.
                for (String imo : AppUtils.listImoNumbers(fleet)) {
                    AppUtils.deleteRecursively(new File(fleet, imo));
                }
                break;
            }
            default: {
                // Mode 12, and any mode other than 0 and 7, lands here.
                FleetAdsHelper helper = new FleetAdsHelper(fragment.requireContext(), 22);
                CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getIO();
                CoroutineBuilders.launch(CoroutineScopes.create(dispatcher), null, new FleetAdsAction(helper, null, 1), 3);
                break;
            }
        }
    }

    /** Mode 0: the language setting applies the chosen language to the app; mode 18: dark_mode sets the night mode. */
    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // Any mode other than 18 is treated as the language preference. The value is stringified
        // first, so a String "2" and an Integer 2 both parse to 2. A non-numeric value makes
        // parseInt throw NumberFormatException.
        if (mode == 18) {
            AppCompatDelegate.setDefaultNightMode(Integer.parseInt(String.valueOf(newValue)));
            return true;
        }
        // forLanguageTags takes a comma-separated tag list, so "fr" or "en,de" both work.
        // Returning true lets the preference store the new value.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(String.valueOf(newValue)));
        return true;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        switch (mode) {
            case 1:
            case 7:
            case 12:
                // Mode 1 deletes the user's data (dialog mode 0), 7 My fleet, 12 the history.
                fragment.showClearDataConfirm(new SettingClickListener(fragment, mode == 1 ? 0 : mode));
                break;
            case 2:
                new EditNickFragment().show(fragment.getParentFragmentManager(), "USER_NICK");
                break;
            case 3:
                fragment.createDocumentLauncher.launch("my_fleet.csv");
                break;
            case 6:
                fragment.openDocumentLauncher.launch(new String[]{"text/*"});
                break;
            case 8:
                // Replaces the content of set_frag_place and records the transaction on the back
                // stack, so Back returns to the settings.
                fragment.getParentFragmentManager().beginTransaction()
                        .replace(R.id.set_frag_place, new RestorePurchasesFragment()).addToBackStack(null).commit();
                break;
            case 9:
                // Errors from the form are ignored by the empty listener.
                UserMessagingPlatform.showPrivacyOptionsForm(fragment.requireActivity(), error -> { });
                break;
            case 10:
                // Clears the stored consent information held by the UMP SDK.
                UserMessagingPlatform.getConsentInformation(fragment.requireContext()).reset();
                break;
            case 11:
                new DateTimeFormatDialog().show(fragment.getParentFragmentManager(), "DT_FORMAT");
                break;
            default:
                // False leaves the click to the preference's default handling.
                return false;
        }
        return true;
    }

    /** Mode 4: the imported CSV's IMO numbers join My fleet; mode 5: My fleet is written to the created document. */
    @Override
    public final void onActivityResult(Uri uri) {
        // A null Uri means the picker returned nothing, and then nothing is read or written.
        if (uri == null) return;
        Context context = fragment.requireContext();
        try {
            if (mode == 5) {
                // try-with-resources closes the stream even if the write fails. The CSV text is
                // encoded as UTF-8.
                try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                    out.write(AppUtils.getFleetImoCsv(context).getBytes(StandardCharsets.UTF_8));
                }
                // Returning here keeps the export from falling into the import path below.
                return;
            }
            String text;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                // The \A delimiter matches only at the input's start, so one next() returns the
                // whole stream. An empty file makes hasNext false, and text becomes "".
                java.util.Scanner scanner = new java.util.Scanner(in, "UTF-8").useDelimiter("\\A");
                text = scanner.hasNext() ? scanner.next() : "";
            }
            ArrayList<String> imos = new ArrayList<>();
            // Every run of non-digits is a separator. For example, "IMO\n1234567;7654321" splits
            // into "", "1234567" and "7654321", and the leading empty piece is dropped.
            for (String part : text.split("[^0-9]+")) {
                if (!part.isEmpty()) imos.add(part);
            }
            ResultHolder holder = new ResultHolder();
            // The numbers are rejoined as "1234567,7654321" and reach ShipTaskLambda through the
            // holder. An empty or digit-free file still launches the task, with "".
            holder.value = android.text.TextUtils.join(",", imos);
            CoroutineBuilders.launch(CoroutineScopes.create(kotlinx.coroutines.Dispatchers.getIO()), null,
                    new ShipTaskLambda(holder, fragment, null, 25), 3);
        } catch (java.io.IOException e) {
            // Open, read, write and close failures are all caught here and only logged with "CSV".
            UrlBuilder.logError(e, "CSV");
        }
    }
}
