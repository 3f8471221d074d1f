/*
 * One holder for three view sets: the voyage card's departure and arrival rows with its progress
 * bar, the report form's checkboxes and text fields, and the map pane's map and buttons. Each
 * constructor fills only its own group and leaves the other groups null. A reader must therefore
 * know which constructor built the instance before touching a field. Only root is shared by all
 * three.
 */
package unnamed;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

/**
 * Merged view binding: the views of the voyage card (layout voyage_info), those of the report
 * form (layout fragment_report, ReportFragment), or the map pane of the map screen (MapManagerFragment).
 * Each constructor fills its layout's fields.
 */
public final class MapBaseBinding {
    /**
     * Set by every constructor; the object behind it is a MaterialCardView, a plain View or a
     * ConstraintLayout, depending on the layout.
     */
    public View root;
    public TextView fromFlag;
    public TextView fromLocode;
    public TextView fromPort;
    public TextView fromTime;
    public SeekBar progressVoyage;
    public TextView toFlag;
    public TextView toLocode;
    public TextView toPort;
    public TextView toTime;
    /**
     * Report form fields, typed Object, so callers cast them to their widget types; they are null
     * unless the second constructor built the instance.
     */
    public Object chkEngine;
    public Object chkOthers;
    public Object chkOwner;
    public Object chkParticulars;
    public Object chkShipName;
    public Object editTextMultiLine;
    public Object imoNo;
    public Object lblAddInfo;
    public Object lblShipName;
    public Object whatsWrong;

    /**
     * Voyage card constructor: the from and to rows each get a flag, locode, port and time view.
     * The report and map fields stay null.
     */
    public MapBaseBinding(MaterialCardView root, TextView fromFlag, TextView fromLocode, TextView fromPort, TextView fromTime,
            SeekBar progressVoyage, TextView toFlag, TextView toLocode, TextView toPort, TextView toTime) {
        this.root = root;
        this.fromFlag = fromFlag;
        this.fromLocode = fromLocode;
        this.fromPort = fromPort;
        this.fromTime = fromTime;
        this.progressVoyage = progressVoyage;
        this.toFlag = toFlag;
        this.toLocode = toLocode;
        this.toPort = toPort;
        this.toTime = toTime;
    }

    /**
     * Report form constructor; its root is a plain View, and the voyage and map fields stay null.
     */
    public MapBaseBinding(View root, Object chkEngine, Object chkOthers, Object chkOwner, Object chkParticulars,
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

    /**
     * Map pane fields, null unless the third constructor built the instance.
     */
    public Object helpBinding;
    public Object mapView;
    public Object radarButton;
    public Object scaleView;
    public Object shareButton;
    public Object trackButton;
    public Object vesselButton;
    public Object vesselCount;
    public Object vesselListButton;
    public Object weatherButton;
    public Object weatherBinding;

    /**
     * Map pane constructor; the help panel's binding comes in as helpBinding, and the voyage and
     * report fields stay null.
     */
    public MapBaseBinding(ConstraintLayout root, Object helpBinding, Object mapView, Object radarButton, Object scaleView,
            Object shareButton, Object trackButton, Object vesselButton, Object vesselCount, Object vesselListButton) {
        this.root = root;
        this.helpBinding = helpBinding;
        this.mapView = mapView;
        this.radarButton = radarButton;
        this.scaleView = scaleView;
        this.shareButton = shareButton;
        this.trackButton = trackButton;
        this.vesselButton = vesselButton;
        this.vesselCount = vesselCount;
        this.vesselListButton = vesselListButton;
    }
}
