package unnamed;

/** View binding of fragment_report (ReportFragment): the root and the views the form reads. */
public final class MapBaseBinding {
    public final Object root;
    public final Object chkEngine;
    public final Object chkOthers;
    public final Object chkOwner;
    public final Object chkParticulars;
    public final Object chkShipName;
    public final Object editTextMultiLine;
    public final Object imoNo;
    public final Object lblAddInfo;
    public final Object lblShipName;
    public final Object whatsWrong;

    public MapBaseBinding(Object root, Object chkEngine, Object chkOthers, Object chkOwner, Object chkParticulars,
            Object chkShipName, Object editTextMultiLine, Object imoNo, Object lblAddInfo, Object lblShipName,
            Object whatsWrong) {
        this.root = root;
        this.chkEngine = chkEngine;
        this.chkOthers = chkOthers;
        this.chkOwner = chkOwner;
        this.chkParticulars = chkParticulars;
        this.chkShipName = chkShipName;
        this.editTextMultiLine = editTextMultiLine;
        this.imoNo = imoNo;
        this.lblAddInfo = lblAddInfo;
        this.lblShipName = lblShipName;
        this.whatsWrong = whatsWrong;
    }
}
