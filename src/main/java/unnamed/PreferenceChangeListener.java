/*
 * Asks the user before the internet-check switch may stay off. A click that leaves the switch off
 * opens InternetChkDialog with this object as its listener, and a "no" sets the switch back on.
 */
package unnamed;

import androidx.preference.Preference;
import androidx.preference.SwitchPreference;

import com.alvatia.shipinfo.ui.settings.InternetChkDialog;
import com.alvatia.shipinfo.ui.settings.SettingFragment;

/** Kind 13: turning the internet check off asks first (InternetChkDialog); "no" turns it back on. */
public final class PreferenceChangeListener implements Preference.OnPreferenceClickListener, InternetCheckListener {
    public final SettingFragment fragment;
    public final int kind;
    public final SwitchPreference preference;

    public PreferenceChangeListener(SettingFragment fragment, int kind, SwitchPreference preference) {
        this.fragment = fragment;
        this.kind = kind;
        this.preference = preference;
    }

    @Override
    public boolean onPreferenceClick(Preference clicked) {
        // The switch has already toggled when this runs, so being checked means it was just turned
        // on; false lets that click go on unasked.
        if (preference.isChecked()) return false;
        new InternetChkDialog(this).show(fragment.getParentFragmentManager(), "INTERNET_CHK");
        return true;
    }

    @Override
    public void onAnswer(boolean yes) {
        // A yes leaves the switch off as the user set it.
        if (!yes) preference.setChecked(true);
    }
}
