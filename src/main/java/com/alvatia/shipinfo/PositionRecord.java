package com.alvatia.shipinfo;

import org.json.JSONArray;
import org.json.JSONObject;

/** A sister vessel in the line of a vessel (sisters.php: imo, name, type, mmsi), with the server's update of it once fetched. */
public final class PositionRecord {
    public long imo;
    public long mmsi;
    public String name;
    public String type;
    /** The server's update of the vessel (JSON), or null. */
    public String data;

    /** The line's vessels; none when the answer is not a list of them. */
    public static PositionRecord[] parse(String json) {
        try {
            JSONArray rows = new JSONArray(json);
            PositionRecord[] members = new PositionRecord[rows.length()];
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                members[i] = new PositionRecord();
                members[i].imo = row.getLong("imo");
                members[i].mmsi = row.optLong("mmsi");
                members[i].name = row.getString("name");
                members[i].type = row.optString("type");
            }
            return members;
        } catch (Exception e) {
            return new PositionRecord[0];
        }
    }

    public long getId() {
        return imo;
    }

    public void setData(String data) {
        this.data = data;
    }
}
