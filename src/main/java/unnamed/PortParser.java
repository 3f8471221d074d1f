package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** Reads one port of ports.php (name, locode, lat, lon; an id where the server gives one). */
public final class PortParser {
    private PortParser() {}

    public static PortInfo fromJson(JSONObject json) throws JSONException {
        return new PortInfo(json.optLong("id"), json.getString("locode"), json.getString("name"), json.getDouble("lat"), json.getDouble("lon"));
    }
}
