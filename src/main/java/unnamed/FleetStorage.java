package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;

/** My Fleet on disk: one folder per saved vessel, named by its IMO, under filesDir/MyFleet. */
public final class FleetStorage {
    private FleetStorage() {}

    public static String read(Context context) {
        return context.getFilesDir().getAbsolutePath() + "/MyFleet";
    }

    /** The IMO numbers of the saved vessels; names that are no number are skipped. */
    public static String[] shipIds(String directoryPath) {
        String[] entries = new File(directoryPath).list();
        ArrayList<String> ids = new ArrayList<>();
        if (entries != null) {
            for (String name : entries) {
                try {
                    ids.add(String.valueOf(Long.parseLong(name)));
                } catch (NumberFormatException e) {
                    Log.e("ShipInfo IMO list", name + " is not number");
                }
            }
        }
        return ids.toArray(new String[0]);
    }
}
