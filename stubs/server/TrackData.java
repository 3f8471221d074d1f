// Part of the stand-in for the app's server (see ShipInfoServer): the vessels' recent tracks, from data/tracks.json
// (keyed by MMSI: points with lat, lon, ts, and calls at ports with id, locode, name, lat, lon, ts).
package server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class TrackData {
    private final Map<String, Map<String, List<Map<String, Object>>>> tracks;

    @SuppressWarnings("unchecked")
    TrackData(Path dataDir) throws IOException {
        tracks = (Map<String, Map<String, List<Map<String, Object>>>>) Json.parse(new String(Files.readAllBytes(dataDir.resolve("tracks.json")), StandardCharsets.UTF_8));
    }

    /**
     * track.php (part "points") and calls.php (part "calls") ?mmsi=&period=: the vessel's track points or port calls
     * within the period (seconds) before its last point; none for a vessel without a track.
     */
    Object recent(Map<String, String> query, String part) {
        List<Object> found = new ArrayList<>();
        Map<String, List<Map<String, Object>>> track = tracks.get(query.get("mmsi"));
        if (track != null) {
            List<Map<String, Object>> points = track.get("points");
            long since = ((Number) points.get(points.size() - 1).get("ts")).longValue() - Long.parseLong(query.get("period"));
            for (Map<String, Object> item : track.get(part)) {
                if (((Number) item.get("ts")).longValue() >= since) {
                    found.add(item);
                }
            }
        }
        return found;
    }
}
