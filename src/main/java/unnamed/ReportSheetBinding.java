package unnamed;

import android.view.View;

/** The report sheet's views (layout bottom_sheet_report), set one by one. The kind tells the sheets apart. */
public final class ReportSheetBinding {
    public final int kind;
    public View root;
    public View btnCancel;
    public View btnSend;
    public View disclaimer;
    public View etComment;
    public View radioReasons;
    public View tilComment;

    public ReportSheetBinding(int kind) {
        this.kind = kind;
    }
}
