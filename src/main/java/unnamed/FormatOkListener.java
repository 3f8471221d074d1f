/*
 * Saves the date and time formats chosen in the format dialog when its OK button is pressed.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.RadioGroup;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.settings.DateTimeFormatDialog;

/** The date and time format dialog's OK: the checked formats (1 or 2) are saved as D_FORMAT and T_FORMAT. */
public final class FormatOkListener implements DialogInterface.OnClickListener {
    public final RadioGroup dateGroup;
    public final SharedPreferences preferences;
    public final RadioGroup timeGroup;

    /**
     * The dialog is taken as an argument but not kept.
     */
    public FormatOkListener(DateTimeFormatDialog dialog, RadioGroup dateGroup, SharedPreferences preferences, RadioGroup timeGroup) {
        this.dateGroup = dateGroup;
        this.preferences = preferences;
        this.timeGroup = timeGroup;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Any checked id other than dd1 or tt1 stores 2, and so does no choice at all (-1). apply
        // writes both keys in one edit without blocking the caller.
        preferences.edit()
                .putInt("D_FORMAT", dateGroup.getCheckedRadioButtonId() == R.id.dd1 ? 1 : 2)
                .putInt("T_FORMAT", timeGroup.getCheckedRadioButtonId() == R.id.tt1 ? 1 : 2)
                .apply();
    }
}
