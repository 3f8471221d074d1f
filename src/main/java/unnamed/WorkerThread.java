package unnamed;

import android.os.CountDownTimer;

import com.alvatia.shipinfo.ui.ports.PortSearchDialog;

/** Kind 4: the port search's pause timer; 700 ms after the last keystroke the typed text is searched. */
public final class WorkerThread extends CountDownTimer {
    public final PortSearchDialog dialog;
    public final int kind;

    public WorkerThread(PortSearchDialog dialog, byte kind) {
        super(700, 700);
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        dialog.viewModel.search(dialog.searchText);
    }

    /** The keyboard's search action: no more waiting. */
    public final boolean searchNow() {
        cancel();
        onFinish();
        return true;
    }
}
