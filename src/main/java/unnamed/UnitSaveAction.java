/*
 * When the dialog's button is clicked, stores the dialog's current temperature, length and speed
 * units as enum ordinals under TEMP_UNIT, LENGTH_UNIT and SPEED_UNIT. The values are read from the
 * dialog's fields at click time.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.RadioGroup;

import com.alvatia.shipinfo.ui.settings.UnitFormatDialog;

/** The unit format dialog's OK: the units chosen are stored by their index. */
public final class UnitSaveAction implements DialogInterface.OnClickListener {
    public final UnitFormatDialog dialog;
    public final SharedPreferences settings;

    public UnitSaveAction(UnitFormatDialog dialog, RadioGroup temperatureGroup, SharedPreferences settings, RadioGroup lengthGroup, RadioGroup speedGroup) {
        this.dialog = dialog;
        this.settings = settings;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Stored ints depend on each enum's declaration order, so reordering constants changes
        // what saved values mean. apply writes in the background. The listener stores the units
        // whichever button it is attached to.
        settings.edit()
                .putInt("TEMP_UNIT", dialog.temperatureUnit.ordinal())
                .putInt("LENGTH_UNIT", dialog.lengthUnit.ordinal())
                .putInt("SPEED_UNIT", dialog.speedUnit.ordinal())
                .apply();
    }
}
