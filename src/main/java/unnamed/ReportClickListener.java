/*
 * Handles both report-sheet buttons. Send passes the checked reason's label and the trimmed
 * comment to the sheet's ReportState, and then either button closes the sheet.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alvatia.shipinfo.ui.reviews.ReportBottomSheet;

/** The report sheet's buttons: 0 cancel, 1 send (a reason must be chosen; the reason and the comment are reported). */
public final class ReportClickListener implements View.OnClickListener {
    public final ReportBottomSheet sheet;
    public final byte kind;

    public ReportClickListener(ReportBottomSheet sheet, byte kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            RadioGroup reasons = (RadioGroup) sheet.binding.radioReasons;
            // With no reason checked, a send click does nothing, and the sheet stays open until a
            // reason is chosen.
            if (reasons.getCheckedRadioButtonId() == View.NO_ID) {
                return;
            }
            // The reason sent is the checked radio button's visible text, not its id.
            String reason = ((RadioButton) reasons.findViewById(reasons.getCheckedRadioButtonId())).getText().toString();
            sheet.reportState.report(reason, ((EditText) sheet.binding.etComment).getText().toString().trim());
        }
        // Cancel reaches this line directly; send reaches it only after the report is passed on.
        sheet.dismiss();
    }
}
