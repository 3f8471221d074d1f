package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.RadioGroup;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.reviews.ReportBottomSheet;

/** The report sheet's comment: writing one without a reason chosen makes it "something other". The kind tells the call sites apart. */
public final class TextChangeWatcher implements TextWatcher {
    public final ReportBottomSheet sheet;
    public final byte kind;

    public TextChangeWatcher(ReportBottomSheet sheet, byte kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        RadioGroup reasons = (RadioGroup) sheet.binding.radioReasons;
        if (text.length() > 0 && reasons.getCheckedRadioButtonId() == android.view.View.NO_ID) {
            reasons.check(R.id.smthg_other);
        }
    }
}
