package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** Reads a licence from its stored form or from the licence server's answer. */
public final class LicenseParser {
    private LicenseParser() {}

    /** The licence, or null when the text holds none (an error answer); text that is no JSON throws. */
    public static License parse(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        if (object.has("data")) {
            object = object.getJSONObject("data");
        }
        if (!object.has("SIGN")) {
            return null;
        }
        License license = new License(object.optString("KEY"), object.getString("COMPANY"),
                object.getLong("EXP"), object.getInt("TST"), object.getString("SIGN"));
        license.device = object.optString("ID", null);
        return license;
    }
}
