// Part of the stand-in for the app's server (see ShipInfoServer): the details of the vessels that search.php answers,
// from data/details.json (particulars, owners, former names, flags and owners, compliance, communication, class
// register, sister vessels), keyed by the vessels' imo and mmsi. upd.php answers a vessel's update by ?imo= or ?mmsi=,
// mmsi.php its MMSI, vds_det.php its class register, sisters.php its sister vessels.
package server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class VesselDetails {
    /** The sections of an update that are lists; a vessel without details has them empty. */
    private static final String[] LISTS = {"owners", "h_owners", "h_names", "h_flags", "detentions", "sanctions", "black_list", "comm"};

    private final List<Map<String, Object>> vessels;
    private final List<Map<String, Object>> details;

    @SuppressWarnings("unchecked")
    VesselDetails(List<Map<String, Object>> vessels, Path dataDir) throws IOException {
        this.vessels = vessels;
        this.details = (List<Map<String, Object>>) Json.parse(new String(Files.readAllBytes(dataDir.resolve("details.json")), StandardCharsets.UTF_8));
    }

    /**
     * upd.php: the vessel (by ?imo=, else by ?mmsi=) with its name, type, MMSI and details; asked by MMSI it also
     * names its IMO_NO (0 when it has none). The owners go out under "name", as the app reads them.
     */
    @SuppressWarnings("unchecked")
    Object update(Map<String, String> query) {
        boolean byImo = query.containsKey("imo");
        Map<String, Object> vessel = vessel(byImo ? "imo" : "mmsi", query.get(byImo ? "imo" : "mmsi"));
        if (vessel == null) {
            return Map.of("error", "No such vessel");
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("SHIP_NAME", vessel.get("name"));
        answer.put("SHIP_TYPE", vessel.get("type") == null ? "" : vessel.get("type"));
        answer.put("MMSI", vessel.get("mmsi"));
        answer.put("EX_NAMES", "");
        if (!byImo) {
            answer.put("IMO_NO", vessel.get("imo"));
        }
        for (String list : LISTS) {
            answer.put(list, new ArrayList<>());
        }
        Map<String, Object> record = details(vessel);
        for (Map.Entry<String, Object> entry : record.entrySet()) {
            if (!entry.getKey().equals("imo") && !entry.getKey().equals("mmsi") && !entry.getKey().equals("REGISTER_ID")) {
                answer.put(entry.getKey(), entry.getValue());
            }
        }
        if (record.containsKey("SISTERS")) {
            answer.put("SISTERS", String.join(";", ((List<Object>) record.get("SISTERS")).stream().map(String::valueOf).toArray(String[]::new)));
        }
        List<Object> owners = new ArrayList<>();
        for (Map<String, Object> owner : (List<Map<String, Object>>) answer.get("owners")) {
            Map<String, Object> row = new LinkedHashMap<>(owner);
            row.put("name", row.remove("owner"));
            owners.add(row);
        }
        answer.put("owners", owners);
        return answer;
    }

    /** mmsi.php: the MMSI of the vessel with the ?imo=. */
    Object mmsi(String imo) {
        Map<String, Object> vessel = vessel("imo", imo);
        return vessel == null ? Map.of("error", "No such vessel") : Map.of("mmsi", vessel.get("mmsi"));
    }

    /** vds_det.php: the class register of the vessel with the ?imo= (code; details flag; status page). */
    Object register(String imo) {
        Map<String, Object> vessel = vessel("imo", imo);
        Object register = vessel == null ? null : details(vessel).get("REGISTER_ID");
        return register == null ? Map.of("error", "No class register for this vessel") : Map.of("IMO_NO", vessel.get("imo"), "REGISTER_ID", register);
    }

    /** sisters.php: the sister vessels of the vessel with the ?imo=, each with its imo, name, type and mmsi. */
    @SuppressWarnings("unchecked")
    Object sisters(String imo) {
        Map<String, Object> vessel = vessel("imo", imo);
        List<Object> found = new ArrayList<>();
        Object sisters = vessel == null ? null : details(vessel).get("SISTERS");
        for (Object sister : sisters == null ? new ArrayList<>() : (List<Object>) sisters) {
            Map<String, Object> other = vessel("imo", String.valueOf(sister));
            if (other != null && !other.get("imo").equals(vessel.get("imo"))) {
                Map<String, Object> row = new LinkedHashMap<>(other);
                row.remove("flag");
                found.add(row);
            }
        }
        return found;
    }

    private Map<String, Object> vessel(String key, String value) {
        for (Map<String, Object> vessel : vessels) {
            if (String.valueOf(vessel.get(key)).equals(value)) {
                return vessel;
            }
        }
        return null;
    }

    private Map<String, Object> details(Map<String, Object> vessel) {
        for (Map<String, Object> record : details) {
            if (record.get("imo").equals(vessel.get("imo")) && record.get("mmsi").equals(vessel.get("mmsi"))) {
                return record;
            }
        }
        return new LinkedHashMap<>();
    }
}
