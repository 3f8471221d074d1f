package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.functions.Function0;

/** The load step of the jobs screen's vessel-type page (kind 1): the types vessel_types.php lists (id and name each). */
public final class LoadFunction implements Function0<Object> {
    public final byte kind;

    public LoadFunction(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        JSONArray array = DataLoadBlock.list("/vessel_types.php");
        VesselType[] types = new VesselType[array.length()];
        try {
            for (int i = 0; i < types.length; i++) {
                JSONObject type = array.getJSONObject(i);
                types[i] = new VesselType(type.getInt("id"), type.getString("name"));
            }
        } catch (JSONException e) {
            return new VesselType[0];
        }
        return types;
    }
}
