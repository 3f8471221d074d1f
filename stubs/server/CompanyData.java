// Part of the stand-in for the app's server (see ShipInfoServer): the companies (company.php), which are the owners
// and managers of the stand-in's vessels as their details name them (data/details.json, "owners"), with the vessels'
// names and MMSI from data/vessels.json. Their logos and banners are small plain images in data/img/, served at the
// image addresses the app builds from the tracking base (img/logo_small/<logo>, img/banner/<banner>).
package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class CompanyData {
    /** A vessel's owner roles (1 owner, 2 manager) as the roles of a company's fleet (0 owner, 4 managed). */
    private static final Map<Long, Integer> FLEET_ROLES = Map.of(1L, 0, 2L, 4);

    private final List<Map<String, Object>> vessels;
    private final List<Map<String, Object>> details;
    private final Path images;

    @SuppressWarnings("unchecked")
    CompanyData(Path dataDir, List<Map<String, Object>> vessels) throws IOException {
        this.vessels = vessels;
        this.details = (List<Map<String, Object>>) Json.parse(new String(Files.readAllBytes(dataDir.resolve("details.json")), StandardCharsets.UTF_8));
        this.images = dataDir.resolve("img");
    }

    /** a=list: the companies whose name holds the text; a=fleet: the fleet of the company of that name. */
    Object answer(Map<String, String> query) {
        String name = query.getOrDefault("nm", "").trim();
        return "fleet".equals(query.get("a")) ? fleet(name) : list(name.toUpperCase(Locale.ROOT));
    }

    /** [{name, cnt, logo}]: each company whose name holds the text, with the number of rows in its fleet. */
    private List<Object> list(String text) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Map<String, Object> vessel : details) {
            for (Map<String, Object> owner : owners(vessel)) {
                String company = String.valueOf(owner.get("owner"));
                if (!text.isEmpty() && company.toUpperCase(Locale.ROOT).contains(text) && FLEET_ROLES.containsKey(owner.get("role"))) {
                    counts.merge(company, 1, Integer::sum);
                }
            }
        }
        List<Object> found = new ArrayList<>();
        counts.forEach((company, count) -> {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("name", company);
            row.put("cnt", count);
            row.put("logo", image("logo_small", company));
            found.add(row);
        });
        return found;
    }

    /** {banner, fleet: [{imo, name, mmsi, role}]}: the vessels the company owns or manages. */
    private Map<String, Object> fleet(String company) {
        List<Object> fleet = new ArrayList<>();
        for (Map<String, Object> detail : details) {
            for (Map<String, Object> owner : owners(detail)) {
                if (String.valueOf(owner.get("owner")).equalsIgnoreCase(company) && FLEET_ROLES.containsKey(owner.get("role"))) {
                    for (Map<String, Object> vessel : vessels) {
                        if (vessel.get("imo").equals(detail.get("imo")) && vessel.get("mmsi").equals(detail.get("mmsi"))) {
                            Map<String, Object> row = new LinkedHashMap<>();
                            row.put("imo", vessel.get("imo"));
                            row.put("name", vessel.get("name"));
                            row.put("mmsi", vessel.get("mmsi"));
                            row.put("role", FLEET_ROLES.get(owner.get("role")));
                            fleet.add(row);
                        }
                    }
                }
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("banner", fleet.isEmpty() ? "" : image("banner", company));
        answer.put("fleet", fleet);
        return answer;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> owners(Map<String, Object> detail) {
        return (List<Map<String, Object>>) detail.getOrDefault("owners", List.of());
    }

    /** The company's picture in the folder (its name in lower case, words joined by "_", ".png"), or "" when there is none. */
    private String image(String folder, String company) {
        String file = company.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "_") + ".png";
        return Files.isRegularFile(images.resolve(folder).resolve(file)) ? file : "";
    }

    /** GET .../img/<folder>/<file>: the picture's bytes, or 404. */
    void picture(HttpExchange exchange) throws IOException {
        Path asked = Path.of(exchange.getRequestURI().getPath());
        Path file = images.resolve(asked.getParent().getFileName().toString()).resolve(asked.getFileName().toString());
        byte[] bytes = Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(bytes != null ? 200 : 404, bytes != null ? bytes.length : -1);
        try (OutputStream out = exchange.getResponseBody()) {
            if (bytes != null) {
                out.write(bytes);
            }
        }
    }
}
