/*
 * Settings dialog for choosing between two date formats and two time formats, with a live preview
 * of the current time. onCreateDialog reads D_FORMAT and T_FORMAT from shared preferences, falls
 * back to parsing R.string.def_d_format when a value is 0, checks the matching radio buttons and
 * draws the preview. Radio changes update the fields and redraw the preview. The OK button's
 * FormatOkListener gets this dialog, both groups and the preferences.
 */
package com.alvatia.shipinfo.ui.settings;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.user_dialogs.ShipInfoDialog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import unnamed.Checks;
import unnamed.FormatOkListener;
import unnamed.PrefsNameProvider;
import unnamed.UriUtils;

public final class DateTimeFormatDialog extends ShipInfoDialog implements RadioGroup.OnCheckedChangeListener {

    /**
     * A value of 0 means not loaded; 2 selects the second radio button, and any other value checks
     * the first button while still feeding the preview as is.
     */
    public int dateFormat;
    public int timeFormat;
    public TextView previewText;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        SharedPreferences preferences = context.getSharedPreferences(PrefsNameProvider.getName(context), Context.MODE_PRIVATE);

        // Without the key the field keeps 0, which triggers the fallback below.
        if (preferences.contains("D_FORMAT")) {
            dateFormat = preferences.getInt("D_FORMAT", 0);
        }

        if (dateFormat == 0) {
            // A parse failure is swallowed and leaves 0, which still checks the first button.
            try {
                String defaultValStr = getString(R.string.def_d_format);
                Objects.requireNonNull(defaultValStr);
                dateFormat = Integer.parseInt(defaultValStr);
            } catch (Exception ignored) {
            }
        }

        if (preferences.contains("T_FORMAT")) {
            timeFormat = preferences.getInt("T_FORMAT", 0);
        }

        if (timeFormat == 0) {
            try {
                String defaultValStr = getString(R.string.def_d_format);
                Objects.requireNonNull(defaultValStr);
                timeFormat = Integer.parseInt(defaultValStr);
            } catch (Exception ignored) {
            }
        }

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireContext());

        View vg = getLayoutInflater().inflate(R.layout.dt_format_dlg, null);
        dialogBuilder.setView(vg);
        previewText = vg.findViewById(R.id.dt_example);
        RadioGroup dd = vg.findViewById(R.id.d_group);
        RadioGroup tt = vg.findViewById(R.id.t_group);

        // Only 2 picks dd2; for example, 0, 1 or 3 all check dd1.
        if (dateFormat == 2) {
            dd.check(R.id.dd2);
        } else {
            dd.check(R.id.dd1);
        }

        if (timeFormat == 2) {
            tt.check(R.id.tt2);
        } else {
            tt.check(R.id.tt1);
        }

        // The preview is drawn before the listeners are attached, so the check calls above do not
        // reach onCheckedChanged.
        updatePreview();

        dd.setOnCheckedChangeListener(this);
        tt.setOnCheckedChangeListener(this);

        dialogBuilder.setView(vg);
        dialogBuilder.setPositiveButton(android.R.string.ok, new FormatOkListener(this, dd , preferences, tt));
        dialogBuilder.setNegativeButton(android.R.string.cancel, null);

        AlertDialog d = dialogBuilder.create();
        applyDialogStyle(d);

        return (Dialog) d;
    }

    public final void updatePreview() {
        // The pattern is built from both format codes and two fixed flags and formatted in the
        // device's default locale.
        DateFormat df = new SimpleDateFormat(UriUtils.buildDateTimePattern(requireContext(), dateFormat, timeFormat, true, false), Locale.getDefault());
        TextView textView = previewText;
        // previewText is null if the layout lacks dt_example, and this throws instead of drawing.
        if (textView == null) {
            Checks.throwUninitialized("resText");
            throw null;
        }

        Date date = new Date();
        String format = df.format(date);
        textView.setText(format);
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // The two groups share this listener and are told apart by tag. Example: checking tt2 in
        // the group tagged "2" sets timeFormat to 2, and any other id in that group gives 1.
        if (Checks.areEqual(group.getTag(), "1")) {
            dateFormat = checkedId == R.id.dd1 ? 1 : 2;
        }
        if (Checks.areEqual(group.getTag(), "2")) {
            timeFormat = checkedId == R.id.tt1 ? 1 : 2;
        }
        updatePreview();
    }

}
