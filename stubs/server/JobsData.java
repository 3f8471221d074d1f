// Part of the stand-in for the app's server (see ShipInfoServer): the crew jobs under the TwinnyTracking base, from
// data/jobs.json. jobs.php lists the vacancies that match its filters; ranks.php, vessel_types.php, crewing.php and
// nats.php list what the filters choose from.
package server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class JobsData {
    private final Map<String, Object> data;

    @SuppressWarnings("unchecked")
    JobsData(Path dataDir) throws IOException {
        this.data = (Map<String, Object>) Json.parse(new String(Files.readAllBytes(dataDir.resolve("jobs.json")), StandardCharsets.UTF_8));
    }

    /** A list the filters choose from: ranks, vesselTypes, crewing or nationalities. */
    Object list(String name) {
        return data.get(name);
    }

    /**
     * The vacancies of the rank, vessel type and crewing company (ids; -1 or none: any) that take seafarers of the
     * nationality (a code; "" or none: any), newest first as stored.
     */
    @SuppressWarnings("unchecked")
    Object vacancies(Map<String, String> query) {
        String nat = query.getOrDefault("nat", "");
        List<Object> found = new ArrayList<>();
        for (Map<String, Object> vacancy : (List<Map<String, Object>>) data.get("vacancies")) {
            if (matches(vacancy.get("rank"), query.get("rank")) && matches(vacancy.get("vt"), query.get("vt"))
                    && matches(vacancy.get("cr"), query.get("cr"))
                    && (nat.isEmpty() || ((List<Object>) vacancy.get("nat")).contains(nat))) {
                found.add(vacancy);
            }
        }
        return found;
    }

    private static boolean matches(Object id, String wanted) {
        return wanted == null || wanted.equals("-1") || String.valueOf(id).equals(wanted);
    }
}
