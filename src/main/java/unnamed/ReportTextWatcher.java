package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.alvatia.shipinfo.ui.report.ReportFragment;

import kotlin.text.StringsKt;

/**
 * The report form's text watchers. Kind 0 watches the vessel field: a number naming a vessel of
 * the database fills in its id and name and opens the rest of the form. Kind 1 watches the
 * correct-data field. Both then update the send item.
 */
public final class ReportTextWatcher implements TextWatcher {
    public final ReportFragment fragment;
    public final int kind;

    public ReportTextWatcher(ReportFragment fragment, int kind) {
        this.fragment = fragment;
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
        if (kind == 0) {
            Long id = StringsKt.toLongOrNull(text.toString().trim());
            String name = id == null ? "" : fragment.reportStore.getShipName(id);
            fragment.fieldsEnabled = name.length() > 0;
            fragment.shipId = fragment.fieldsEnabled ? id : 0L;
            fragment.shipName = name;
            fragment.lblShipName.setText(name);
            fragment.setOptionsVisible(fragment.fieldsEnabled);
        }
        fragment.updateSendState();
    }
}
