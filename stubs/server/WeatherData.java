// Part of the stand-in for the app's server (see ShipInfoServer): the weather at sea, from data/weather.json
// (reports at points: air and water temperature, pressure, wind and its direction, gusts, waves and their direction, time).
package server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

final class WeatherData {
    private final List<Map<String, Object>> reports;

    @SuppressWarnings("unchecked")
    WeatherData(Path dataDir) throws IOException {
        reports = (List<Map<String, Object>>) Json.parse(new String(Files.readAllBytes(dataDir.resolve("weather.json")), StandardCharsets.UTF_8));
    }

    /** weather.php?lat=&lon=: the report nearest to the point. */
    Object weather(Map<String, String> query) {
        double lat = Double.parseDouble(query.get("lat"));
        double lon = Double.parseDouble(query.get("lon"));
        Map<String, Object> nearest = null;
        double best = Double.MAX_VALUE;
        for (Map<String, Object> report : reports) {
            double distance = Math.hypot(((Number) report.get("lat")).doubleValue() - lat, ((Number) report.get("lon")).doubleValue() - lon);
            if (distance < best) {
                best = distance;
                nearest = report;
            }
        }
        return nearest;
    }
}
