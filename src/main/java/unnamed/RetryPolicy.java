package unnamed;

import java.util.ArrayList;

/**
 * Holds splitNames, the app's reader of ex-name lists.
 */
public final class RetryPolicy {

    /**
     * Stored ex-names are separated by ";" and the server's by ","; blank parts are dropped.
     * Example: "SUN;SEA STAR, MIRA" gives SUN, SEA STAR, MIRA.
     */
    public static String[] splitNames(String names) {
        ArrayList<String> list = new ArrayList<>();
        for (String part : names.split("[;,]")) {
            if (!part.trim().isEmpty()) {
                list.add(part.trim());
            }
        }
        return list.toArray(new String[0]);
    }
}
