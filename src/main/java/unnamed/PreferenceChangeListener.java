package unnamed;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;
import androidx.preference.SwitchPreference;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.settings.SettingFragment;

/** Kind 13: turning the internet check off asks first; "no" turns it back on. */
public final class PreferenceChangeListener implements Preference.OnPreferenceClickListener {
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
        if (preference.isChecked()) return false;
        new AlertDialog.Builder(fragment.requireActivity()).setMessage(R.string.internet_check_prompt)
                .setPositiveButton(R.string.yes, null)
                .setNegativeButton(R.string.no, (dialog, which) -> preference.setChecked(true)).show();
        return true;
    }
}
