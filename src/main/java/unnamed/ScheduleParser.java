package unnamed;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

/** Reads one schedule object in the form the loader saves: port, locode, terminal, voy, arr, dep, flag. */
public final class ScheduleParser {
    private ScheduleParser() {}

    /** Null when the object names no port. */
    public static ScheduleEntry parse(Context context, JSONObject json) {
        String port = json.optString("port");
        if (port.length() == 0) return null;
        return new ScheduleEntry(port, json.optString("locode"), json.optString("terminal"), json.optString("voy"),
                json.optString("flag"), date(json.optString("arr")), date(json.optString("dep")));
    }

    // "yyyy-MM-dd HH:mm", as ScheduleLoader writes it; "" or another form gives null
    private static Date date(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
