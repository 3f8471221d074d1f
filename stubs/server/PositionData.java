// Part of the stand-in for the app's server (see ShipInfoServer): the vessels' last positions, from data/positions.json
// (keyed by MMSI: name, lat, lon, speed, course, status, dest, ts): the vessels in the map's bounds and My Fleet's positions.
package server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PositionData {
    private final Map<String, Map<String, Object>> positions;

    @SuppressWarnings("unchecked")
    PositionData(Path dataDir) throws IOException {
        positions = (Map<String, Map<String, Object>>) Json.parse(new String(Files.readAllBytes(dataDir.resolve("positions.json")), StandardCharsets.UTF_8));
    }

    /** myfleet.php, POST the MMSIs (comma-separated): the last positions of those known here, as [{mmsi, lat, lon, status, course}]. */
    Object fleet(String mmsis) {
        List<Object> found = new ArrayList<>();
        for (String mmsi : mmsis.split(",")) {
            Map<String, Object> position = positions.get(mmsi.trim());
            if (position != null) {
                Map<String, Object> vessel = new LinkedHashMap<>();
                vessel.put("mmsi", Long.parseLong(mmsi.trim()));
                for (String field : new String[]{"lat", "lon", "status", "course"}) {
                    vessel.put(field, position.get(field));
                }
                found.add(vessel);
            }
        }
        return found;
    }

    /** area.php?lat1=&lon1=&lat2=&lon2=: the vessels whose last position lies in the bounds (south-west, north-east corners). */
    Object area(Map<String, String> query) {
        double south = Double.parseDouble(query.get("lat1"));
        double west = Double.parseDouble(query.get("lon1"));
        double north = Double.parseDouble(query.get("lat2"));
        double east = Double.parseDouble(query.get("lon2"));
        List<Object> found = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> entry : positions.entrySet()) {
            double lat = ((Number) entry.getValue().get("lat")).doubleValue();
            double lon = ((Number) entry.getValue().get("lon")).doubleValue();
            if (lat >= south && lat <= north && lon >= west && lon <= east) {
                Map<String, Object> vessel = new LinkedHashMap<>();
                vessel.put("mmsi", Long.parseLong(entry.getKey()));
                vessel.putAll(entry.getValue());
                found.add(vessel);
            }
        }
        return found;
    }

    /**
     * pos.php?mmsi= and eta.php?mmsi=: the vessel's last report, or an error: its position (name, lat, lon, speed,
     * course, status, ts, src, extra, gmt offset) and its voyage (dest, draught, eta, eta_lt, rep).
     */
    Object position(String mmsi) {
        Map<String, Object> position = positions.get(mmsi);
        return position == null ? Map.of("error", "No position") : position;
    }
}
