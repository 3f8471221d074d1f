package unnamed;

import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

/** The views of the voyage card (layout voyage_info). */
public final class MapBaseBinding {
    public final MaterialCardView root;
    public final TextView fromFlag;
    public final TextView fromLocode;
    public final TextView fromPort;
    public final TextView fromTime;
    public final SeekBar progressVoyage;
    public final TextView toFlag;
    public final TextView toLocode;
    public final TextView toPort;
    public final TextView toTime;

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
}
