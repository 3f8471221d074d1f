// Part of the stand-in for the app's server (see ShipInfoServer): the vessels' schedules (by imo) and their ports of
// call (by mmsi), from data/schedules.json, each call as port, locode, terminal, voy, arr, dep ("yyyy-MM-dd HH:mm"), flag.
package server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Map;

final class ScheduleData {
    private final Map<String, Map<String, Object>> calls;

    @SuppressWarnings("unchecked")
    ScheduleData(Path dataDir) throws IOException {
        calls = (Map<String, Map<String, Object>>) Json.parse(new String(Files.readAllBytes(dataDir.resolve("schedules.json")), StandardCharsets.UTF_8));
    }

    /** schedule.php?imo= and port_list.php?mmsi=: the vessel's coming calls or its last ones; none for another vessel. */
    Object calls(String list, String vessel) {
        return calls.get(list).getOrDefault(String.valueOf(vessel), new ArrayList<>());
    }
}
