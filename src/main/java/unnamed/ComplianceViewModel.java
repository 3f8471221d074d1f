package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** The vessel's detentions, sanctions or black lists, one row a line, as the last update stored them in MORE. */
public final class ComplianceViewModel extends AddInfoViewModel {
    public final InfoDataType type;

    public ComplianceViewModel(InfoDataType type) {
        this.type = type;
    }

    @Override
    public SelectionEvent[] load(Context context, long vesselId, boolean force) {
        String key = type == InfoDataType.DETENTION ? "detentions" : type == InfoDataType.SANCTION ? "sanctions" : "black_list";
        ShipInfoDatabase db = database(context);
        String lines = db.getDataValue2(db.getMoreData(vesselId), key);
        List<SelectionEvent> rows = new ArrayList<>();
        for (String line : StringUtils.split(lines, new String[]{"\n"})) {
            if (!StringUtils.isBlank(line)) rows.add(new SelectionEvent(line, ""));
        }
        return rows.toArray(new SelectionEvent[0]);
    }
}
