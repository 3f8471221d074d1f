/*
 * Dialog that lets the user pick one of two date formats and one of two time formats, with a live
 * sample of the current time. onCreateDialog loads the saved choices from shared preferences and
 * falls back to a string-resource default when the result is zero. It then checks the matching
 * radio buttons and makes this fragment the listener of both groups. Each change sets dateFormat
 * or timeFormat according to the group's tag and redraws the preview. The OK button gets a
 * FormatOkListener holding both groups and the preferences.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alvatia.shipinfo.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateTimeFormatDialog extends BaseDialogFragment implements RadioGroup.OnCheckedChangeListener {
    /**
     * The radio groups only ever set 1 or 2 here; a value of 0 triggers the resource default in
     * onCreateDialog.
     */
    public int dateFormat;
    public TextView previewView;
    public int timeFormat;

    public final void updatePreview() {
        // The pattern comes from the current choices with the fixed flags true and false, and is
        // applied in the default locale to the time of this call.
        final String pattern = UriUtils.buildDateTimePattern(
                this.requireContext(),
                this.dateFormat,
                this.timeFormat,
                true,
                false);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        TextView textView = this.previewView;
        // previewView is set in onCreateDialog, so calling this method before then throws.
        if (textView == null) {
            Preconditions.throwUninitialized("resText");
            throw null;
        }
        textView.setText(simpleDateFormat.format(new Date()));
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        radioGroup.getClass();
        // The tag tells which group fired, "1" for dates and "2" for times; any checked id other
        // than the first button counts as choice 2.
        if (Preconditions.areEqual(radioGroup.getTag(), "1")) {
            this.dateFormat = checkedId == R.id.dd1 ? 1 : 2;
        }
        if (Preconditions.areEqual(radioGroup.getTag(), "2")) {
            this.timeFormat = checkedId == R.id.tt1 ? 1 : 2;
        }
        updatePreview();
    }

    @Override // unnamed.BaseDialogFragment
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = this.requireContext();
        SharedPreferences settings = context.getSharedPreferences(PrefsNameProvider.getPreferencesName(context), 0);
        // With no stored key, the field keeps its current value.
        if (settings.contains("D_FORMAT")) {
            this.dateFormat = settings.getInt("D_FORMAT", 0);
        }
        if (this.dateFormat == 0) {
            try {
                String defDFormat = this.getString(R.string.def_d_format);
                defDFormat.getClass();
                // A default that does not parse as an int leaves the format at 0, which later
                // checks the first button.
                this.dateFormat = Integer.parseInt(defDFormat);
            } catch (Exception e) {
                this.dateFormat = 0;
            }
        }
        if (settings.contains("T_FORMAT")) {
            this.timeFormat = settings.getInt("T_FORMAT", 0);
        }
        if (this.timeFormat == 0) {
            try {
                String defTFormat = this.getString(R.string.def_d_format);
                defTFormat.getClass();
                this.timeFormat = Integer.parseInt(defTFormat);
            } catch (Exception e) {
                this.timeFormat = 0;
            }
        }
        final AppAlertDialogBuilder builder = new AppAlertDialogBuilder(this.requireContext());
        final AlertDialogParams params = (AlertDialogParams) builder.params;
        View inflate = this.getLayoutInflater().inflate(R.layout.dt_format_dlg, null);
        params.view = inflate;

        View findViewById = inflate.findViewById(R.id.dt_example);
        findViewById.getClass();
        this.previewView = (TextView) findViewById;
        RadioGroup radioGroup1 = (RadioGroup) inflate.findViewById(R.id.d_group);
        RadioGroup radioGroup2 = (RadioGroup) inflate.findViewById(R.id.t_group);
        // Only the value 2 checks the second button; 0, 1 or any other value checks the first.
        if (this.dateFormat == 2) {
            radioGroup1.check(R.id.dd2);
        } else {
            radioGroup1.check(R.id.dd1);
        }
        if (this.timeFormat == 2) {
            radioGroup2.check(R.id.tt2);
        } else {
            radioGroup2.check(R.id.tt1);
        }
        updatePreview();
        // Listeners are attached only after the first check() calls, so those calls never reach
        // onCheckedChanged; the preview is drawn once just above instead.
        radioGroup1.setOnCheckedChangeListener(this);

        radioGroup2.setOnCheckedChangeListener(this);
        params.view = inflate;
        // OK gets both groups and the preferences; Cancel uses a DialogButtonListener built with
        // 0.
        builder.setPositiveButton(android.R.string.ok, new FormatOkListener(this, radioGroup1, settings, radioGroup2));
        builder.setNegativeButton(android.R.string.cancel, new DialogButtonListener(0));
        final AppAlertDialog dialog = builder.create();
        prepareDialog(dialog);
        return dialog;
    }
}
