package unnamed;

import android.content.Context;
import android.content.res.Configuration;

import com.alvatia.shipinfo.R;
import com.google.android.gms.maps.model.MapStyleOptions;

/** The map's style: the night style in night mode, else the default one (null). */
public final class MapStyles {
    private MapStyles() {}

    public static MapStyleOptions load(Context context) {
        int night = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return night == Configuration.UI_MODE_NIGHT_YES ? MapStyleOptions.loadRawResourceStyle(context, R.raw.map_night) : null;
    }
}
