package com.alvatia.shipinfo.ui.settings;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LiveData;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreference;

import com.alvatia.shipinfo.R;

import unnamed.AccentColorListener;
import unnamed.BillingLifecycle;
import unnamed.ObserverAdapter;
import unnamed.PreferenceChangeListener;
import unnamed.PrefsNameProvider;
import unnamed.SettingClickListener;
import unnamed.UiEventDispatcher;

public final class SettingFragment extends PreferenceFragmentCompat {

    /**
     * Any negative value, whether it is the -100 default or a stored negative AUSER_ID, counts as
     * no user and hides post_and_nick below.
     */
    public long userId = -100L;

    public ActivityResultLauncher<String[]> openDocumentLauncher;
    public ActivityResultLauncher<String> createDocumentLauncher;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LiveData subscribed = BillingLifecycle.subscribed;
        UiEventDispatcher dispatcher = new UiEventDispatcher(16, this);
        // The observer is bound to the fragment's own lifecycle, not its view's.
        subscribed.observe(this, new ObserverAdapter(dispatcher, 17));
        ActivityResultContracts.OpenDocument openContract = new ActivityResultContracts.OpenDocument();
        // Both launchers are registered during onCreate, before the fragment starts, as result
        // launchers require.
        openDocumentLauncher = registerForActivityResult(openContract, new SettingClickListener(this, 4));
        ActivityResultContracts.CreateDocument createContract = new ActivityResultContracts.CreateDocument("text/csv");
        createDocumentLauncher = registerForActivityResult(createContract, new SettingClickListener(this, 5));
    }

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) { // For each setting element modifies the related behaviour
        Context context = requireContext();
        String prefsName = PrefsNameProvider.getPrefsName(context);
        boolean gdprApplies = false;
        SharedPreferences prefs = context.getSharedPreferences(prefsName, 0);
        if (prefs.contains("AUSER_ID")) {
            userId = prefs.getLong("AUSER_ID", -1L);
        }
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
        final PrefsNameProvider manager = this.preferenceManager;
        // preferenceManager is null only if this runs before super.onCreate.
        if (manager == null) {
            Assertions.fail("This should be called after super.onCreate.");
        } else {
            Context inflaterContext = requireContext();
            PreferenceScreen rootScreen = this.preferenceManager.preferenceScreen;
            // noCommit stays true during inflation so the pending editor is applied once
            // afterwards. It is then cleared.
            manager.noCommit = true;
            PreferenceInflater inflater = new PreferenceInflater(inflaterContext, manager);
            XmlResourceParser xml = inflaterContext.getResources().getXml(R.xml.settings);
            PreferenceGroup group;
            // The parser is closed even when inflation throws.
            try {
                group = inflater.inflate(xml, rootScreen);
            } finally {
                xml.close();
            }
            PreferenceScreen screen = (PreferenceScreen) group;
            screen.k(manager);
            SharedPreferences.Editor editor = manager.editor;
            if (editor != null) {
                editor.apply();
            }
            manager.noCommit = false;
            PrefsNameProvider currentManager = this.preferenceManager;
            PreferenceGroup oldScreen = currentManager.preferenceScreen;
            // The screen is replaced only when it differs from the current one. The bind message
            // is queued only after init and at most once, guarded by hasMessages.
            if (screen != oldScreen) {
                if (oldScreen != null) {
                    oldScreen.n();
                }
                currentManager.preferenceScreen = screen;
                havePrefs = true;
                if (initDone) {
                    Handler bindHandler = this.handler;
                    if (!bindHandler.hasMessages(1)) {
                        bindHandler.obtainMessage(1).sendToTarget();
                    }
                }
            }
*/
        {
            addPreferencesFromResource(R.xml.settings);

            // Every key looked up here, except internet_chk and post_and_nick, must exist in
            // R.xml.settings, because the results are dereferenced without a null check.
            Preference languagePref = findPreference("language");
            languagePref.setOnPreferenceChangeListener(new SettingClickListener(this, 0));

            Preference darkModePref = findPreference("dark_mode");
            darkModePref.setOnPreferenceChangeListener(new SettingClickListener(this, 18));

            SwitchPreference internetCheckPref = (SwitchPreference) findPreference("internet_chk");
            // The listener is attached only when the switch exists and is on.
            if (internetCheckPref != null && internetCheckPref.isChecked()) {
                internetCheckPref.setOnPreferenceClickListener(new PreferenceChangeListener(this, 13, internetCheckPref));
            }

            Preference privacyPref = findPreference("privacy");
            privacyPref.setOnPreferenceClickListener(new SettingClickListener(this, 9));

            Preference resetConsentPref = findPreference("reset_consent");
            resetConsentPref.setOnPreferenceClickListener(new SettingClickListener(this, 10));
            Context prefsContext = requireContext();
            // Only an IABTCF_gdprApplies value of exactly 1 counts as applying. A missing key
            // reads as 0.
            if (prefsContext.getSharedPreferences(PrefsNameProvider.getPrefsName(prefsContext), 0)
                    .getInt("IABTCF_gdprApplies", 0) == 1) {
                gdprApplies = true;
            }
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
            // The flag is written only on change. Any pending sync is removed before reposting, so
            // it runs once.
            if (resetConsentPref.M != gdprApplies) {
                resetConsentPref.M = gdprApplies;
                PreferenceHandler listener = resetConsentPref.W;
                if (listener != null) {
                    Handler listenerHandler = listener.handler;
                    SyncRunnable syncRunnable = listener.syncRunnable;
                    listenerHandler.removeCallbacks(syncRunnable);
                    listenerHandler.post(syncRunnable);
                }
            }
*/
            resetConsentPref.setVisible(gdprApplies);

            Preference dateFormatPref = findPreference("dt_format");
            dateFormatPref.setOnPreferenceClickListener(new SettingClickListener(this, 11));

            Preference cleanPref = findPreference("clean");
            cleanPref.setOnPreferenceClickListener(new SettingClickListener(this, 12));

            Preference deletePrivacyPref = findPreference("del_privacy");
            deletePrivacyPref.setOnPreferenceClickListener(new SettingClickListener(this, 1));

            Preference nicknamePref = findPreference("my_nickname");
            nicknamePref.setOnPreferenceClickListener(new SettingClickListener(this, 2));

            Preference exportPref = findPreference("export_csv");
            exportPref.setOnPreferenceClickListener(new SettingClickListener(this, 3));

            Preference importPref = findPreference("import_csv");
            importPref.setOnPreferenceClickListener(new SettingClickListener(this, 6));

            Preference cleanFleetPref = findPreference("clean_my_fleet");
            cleanFleetPref.setOnPreferenceClickListener(new SettingClickListener(this, 7));

            Preference subscriptionPref = findPreference("chk_subs");
            subscriptionPref.setOnPreferenceClickListener(new SettingClickListener(this, 8));

            if (userId < 0L) {
                Preference postAndNickPref = findPreference("post_and_nick");
                if (postAndNickPref != null) {
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
                    PreferenceScreen currentScreen = this.preferenceManager.preferenceScreen;
                    // The removal and its follow-up bookkeeping run under the screen's lock. The
                    // screen-level sync is then reposted once, outside the lock.
                    synchronized (currentScreen) {
                        postAndNickPref.x();
                        if (postAndNickPref.Y == currentScreen) {
                            postAndNickPref.Y = null;
                        }
                        if (currentScreen.f0.remove(postAndNickPref)) {
                            String key = postAndNickPref.B;
                            if (key != null) {
                                currentScreen.d0.put(key, postAndNickPref.d());
                                currentScreen.e0.removeCallbacks(currentScreen.k0);
                                currentScreen.e0.post(currentScreen.k0);
                            }
                            if (currentScreen.i0) {
                                postAndNickPref.n();
                            }
                        }
                    }
                    PreferenceHandler screenListener = currentScreen.W;
                    if (screenListener != null) {
                        Handler screenHandler = screenListener.handler;
                        SyncRunnable screenSync = screenListener.syncRunnable;
                        screenHandler.removeCallbacks(screenSync);
                        screenHandler.post(screenSync);
                    }
*/
                    getPreferenceScreen().removePreference(postAndNickPref);
                }
            }
        }
    }

    /**
     * Confirmation before clearing data. Yes runs the caller's listener and No only dismisses. The
     * window background is set only when a window exists, and the accent color is applied when the
     * dialog shows.
     */
    public final void showClearDataConfirm(DialogInterface.OnClickListener ln) {
        AlertDialog.Builder wx = new AlertDialog.Builder(requireActivity());
        wx.setTitle(R.string.clear_data);
        wx.setMessage(R.string.are_you_sure);
        wx.setPositiveButton(R.string.yes, ln);
        wx.setNegativeButton(R.string.no, null);
        Dialog dialog = wx.create();
        Window grayWindow = dialog.getWindow();
        if (grayWindow != null) {
            grayWindow.setBackgroundDrawableResource(R.drawable.dlg_bg);
        }
        int accentColor = requireContext().getColor(R.color.accent_color);
        dialog.setOnShowListener(new AccentColorListener(accentColor, (byte) 1));
        dialog.show();
    }
}
