/*
 * Lets the user pick temperature, length and speed units. onCreateDialog loads saved unit indices
 * from preferences into the three fields, checks the matching radio buttons and registers this
 * dialog as listener on all three groups. onCheckedChanged keeps the fields in step with the
 * user's choices. The OK button hands the dialog, the groups and the preferences to
 * UnitSaveAction, while cancel uses DialogClickAction.
 */
package com.alvatia.shipinfo.ui.settings;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;

import com.alvatia.shipinfo.ui.user_dialogs.ShipInfoDialog;

import unnamed.DialogClickAction;
import unnamed.LengthUnit;
import unnamed.LengthUnits;
import unnamed.SpeedUnit;
import unnamed.SpeedUnits;
import unnamed.TemperatureUnit;
import unnamed.TemperatureUnits;
import unnamed.UnitSaveAction;
import unnamed.Checks;
import unnamed.PrefsNameProvider;

public final class UnitFormatDialog extends ShipInfoDialog implements RadioGroup.OnCheckedChangeListener {

    /**
     * Defaults used when a preference key is absent; e.g. with no TEMP_UNIT key the field stays C
     * and tc is checked.
     */
    public TemperatureUnit temperatureUnit = TemperatureUnit.C;
    public LengthUnit lengthUnit = LengthUnit.M;
    public SpeedUnit speedUnit = SpeedUnit.KNOTS;

    @Override
    public final Dialog onCreateDialog(
            final Bundle savedInstanceState) {
        Context ctx0 = this.requireContext();
        SharedPreferences settingsStorage = ctx0.getSharedPreferences(PrefsNameProvider.getPrefsName(ctx0), 0);

        // contains() guards each read, so the 0 passed to getInt is never turned into a unit for a
        // missing key and the field default stays instead.
        if (settingsStorage.contains("TEMP_UNIT")) {
            int index = settingsStorage.getInt("TEMP_UNIT", 0);
            temperatureUnit = TemperatureUnits.fromIndex(index);
        }

        if (settingsStorage.contains("LENGTH_UNIT")) {
            int index = settingsStorage.getInt("LENGTH_UNIT", 0);
            lengthUnit = LengthUnits.fromIndex(index);
        }

        if (settingsStorage.contains("SPEED_UNIT")) {
            int index = settingsStorage.getInt("SPEED_UNIT", 0);
            speedUnit = SpeedUnits.fromIndex(index);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        View dlgView = getLayoutInflater().inflate(com.alvatia.shipinfo.R.layout.unit_format_dlg, null);
        RadioGroup tGroup = dlgView.findViewById(com.alvatia.shipinfo.R.id.t_group);
        RadioGroup lGroup = dlgView.findViewById(com.alvatia.shipinfo.R.id.l_group);
        RadioGroup rgGroup = dlgView.findViewById(com.alvatia.shipinfo.R.id.s_group);
        TemperatureUnit temperature = this.temperatureUnit;
        // Only C selects tc; every other temperature unit checks tf. Likewise, below, only M
        // checks lm.
        switch (temperature) {
            case C:
                tGroup.check(com.alvatia.shipinfo.R.id.tc);
                break;
            default:
                tGroup.check(com.alvatia.shipinfo.R.id.tf);
        }

        LengthUnit length = lengthUnit;
        switch (length) {
            case M:
                lGroup.check(com.alvatia.shipinfo.R.id.lm);
                break;
            default:
                lGroup.check(com.alvatia.shipinfo.R.id.lf);
        }

        // Chosen by ordinal: 0 checks sk, 2 checks skm, any other ordinal checks sm.
        switch (speedUnit.ordinal()) {
            case 0:
                rgGroup.check(com.alvatia.shipinfo.R.id.sk);
                break;
            case 2:
                rgGroup.check(com.alvatia.shipinfo.R.id.skm);
                break;
            default:
                rgGroup.check(com.alvatia.shipinfo.R.id.sm);
        }

        tGroup.setOnCheckedChangeListener(this);
        lGroup.setOnCheckedChangeListener(this);
        rgGroup.setOnCheckedChangeListener(this);
        builder.setView(dlgView);
        builder.setPositiveButton(android.R.string.ok,
                new UnitSaveAction(this, tGroup, settingsStorage, lGroup, rgGroup));
        builder.setNegativeButton(android.R.string.cancel, new DialogClickAction((byte) 2));

        AlertDialog dialog = builder.create();
        this.applyDialogStyle(dialog);
        return (Dialog) dialog;
    }

    /**
     * Groups are told apart by their tag "1", "2" or "3", not by view identity. Speed maps sk to
     * KNOTS and any other checked id to MS, so after a change the field holds only one of those
     * two values.
     */
    @Override
    public final void onCheckedChanged(final RadioGroup rgGroup, int checkedId) {
        if (Checks.areEqual(rgGroup.getTag(), "1")) {
            temperatureUnit =
                    checkedId == com.alvatia.shipinfo.R.id.tc ? TemperatureUnit.C : TemperatureUnit.F;
        }

        if (Checks.areEqual(rgGroup.getTag(), "2")) {
            lengthUnit =
                    checkedId == com.alvatia.shipinfo.R.id.lm ? LengthUnit.M : LengthUnit.FT;
        }

        if (Checks.areEqual(rgGroup.getTag(), "3")) {
            speedUnit =
                    checkedId == com.alvatia.shipinfo.R.id.sk ? SpeedUnit.KNOTS : SpeedUnit.MS;
        }

    }
}
