// Part of the stand-in for the app's server (see ShipInfoServer): the ports, from data/ports.json (name, locode, lat, lon).
package server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class PortData {
    private final List<Map<String, Object>> ports;

    @SuppressWarnings("unchecked")
    PortData(Path dataDir) throws IOException {
        ports = (List<Map<String, Object>>) Json.parse(new String(Files.readAllBytes(dataDir.resolve("ports.json")), StandardCharsets.UTF_8));
    }

    /**
     * ports.php?text=: the ports whose name contains the text or whose locode starts with it; ?locode=: the port of
     * that locode; ?list=: the ports of that locode's country (its first two letters).
     */
    Object ports(Map<String, String> query) {
        if (query.containsKey("locode") || query.containsKey("list")) {
            boolean one = query.containsKey("locode");
            String code = (one ? query.get("locode") : query.get("list")).trim().toUpperCase(Locale.ROOT);
            List<Object> found = new ArrayList<>();
            for (Map<String, Object> port : ports) {
                String locode = String.valueOf(port.get("locode"));
                if (one ? locode.equals(code) : code.length() >= 2 && locode.startsWith(code.substring(0, 2))) {
                    found.add(port);
                }
            }
            return found;
        }
        if (!query.containsKey("text")) {
            return null;
        }
        String wanted = query.get("text").trim().toUpperCase(Locale.ROOT);
        List<Object> found = new ArrayList<>();
        for (Map<String, Object> port : ports) {
            if (!wanted.isEmpty() && (String.valueOf(port.get("name")).toUpperCase(Locale.ROOT).contains(wanted)
                    || String.valueOf(port.get("locode")).startsWith(wanted))) {
                found.add(port);
            }
        }
        return found;
    }
}
