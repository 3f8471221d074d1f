package unnamed;

import android.os.CountDownTimer;

import com.alvatia.shipinfo.ui.ports.PortSearchDialog;
import com.alvatia.shipinfo.ui.search.filter.FilterDialog;

/**
 * A pause timer: 700 ms after the last keystroke the typed text is searched. Kind 1: a filter
 * list dialog (its whole list while the text is blank); kind 4: the port search.
 */
public final class WorkerThread extends CountDownTimer {
    public final PortSearchDialog dialog;
    public final FilterDialog filterDialog;
    public final int kind;

    public WorkerThread(PortSearchDialog dialog, byte kind) {
        super(700, 700);
        this.dialog = dialog;
        this.filterDialog = null;
        this.kind = kind;
    }

    public WorkerThread(FilterDialog filterDialog, byte kind) {
        super(700, 700);
        this.dialog = null;
        this.filterDialog = filterDialog;
        this.kind = kind;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        if (kind != 1) {
            dialog.viewModel.search(dialog.searchText);
        } else if (StringUtils.isBlank(filterDialog.searchText)) {
            filterDialog.filterAll();
        } else {
            filterDialog.filterByText();
        }
    }

    /** The keyboard's search action: no more waiting. */
    public final boolean searchNow() {
        cancel();
        onFinish();
        return true;
    }
}
