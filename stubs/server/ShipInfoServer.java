// Stand-in for the app's server (the *.php endpoints under the remote-config bases ServerV7, VpsServerV4, ...), which
// is out of reach here. A small HTTP server on the JDK's own com.sun.net.httpserver, listening on 127.0.0.1 on the
// port that res/xml/remote_config_defaults.xml names. It answers from its data files (data/) and from what earlier
// requests stored, in the shapes the app sends and reads. The licence server always refuses; no purchase is confirmed.
// Start: java -cp target/classes server.ShipInfoServer [port] [data dir]
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class ShipInfoServer {
    public static final int PORT = 18080;

    private final HttpServer http;
    private final List<Map<String, Object>> vessels;
    private final List<Object> trialsUsed;
    /** The vessels' reviews (urecs.php) and risk ratings. */
    private final List<Map<String, Object>> reviews;
    private final List<Map<String, Object>> risks;
    /** The owners and managers of the vessels, with their fleets, logos and banners. */
    private final CompanyData companies;
    /** Users' nicknames, their records (recent vessels, My Fleet) and My Fleet's vessel details. */
    private final SettingsRequests settings;
    /** The reviews page's and the review editor's requests (rating, a review written, read back and changed, user ids). */
    private final ReviewRequests reviewRequests;
    /** The vessels' last positions (area.php), the ports (ports.php) and the weather at sea (weather.php). */
    private final PositionData positions;
    private final PortData ports;
    private final WeatherData weather;
    /** Device reports from devs.php, by device id. */
    private final Map<String, List<Object>> devices = new HashMap<>();
    /** The crew jobs and their filters' lists. */
    private final JobsData jobs;
    /** The vessels' photos (pics.php). */
    private final VesselPhotos photos;
    /** The base URL of the request being answered (up to its endpoint), for answers that point back at this server. */
    private String requestBase;
    /** The vessels' details (upd.php, mmsi.php, vds_det.php, sisters.php). */
    private final VesselDetails details;
    /** The vessels' schedules and ports of call. */
    private final ScheduleData schedules;
    /** The vessels' registry records (reg.php). */
    private final RegistryData registry;
    /** The vessels' recent tracks and port calls (track.php, calls.php). */
    private final TrackData tracks;
    /** The news feed (news.php), with what the app publishes and deletes. */
    private final NewsData news;

    @SuppressWarnings("unchecked")
    public ShipInfoServer(int port, Path dataDir) throws IOException {
        this.vessels = (List<Map<String, Object>>) read(dataDir.resolve("vessels.json"));
        this.trialsUsed = (List<Object>) read(dataDir.resolve("trials.json"));
        this.reviews = (List<Map<String, Object>>) read(dataDir.resolve("reviews.json"));
        this.risks = (List<Map<String, Object>>) read(dataDir.resolve("risks.json"));
        this.positions = new PositionData(dataDir);
        this.ports = new PortData(dataDir);
        this.weather = new WeatherData(dataDir);
        this.jobs = new JobsData(dataDir);
        this.companies = new CompanyData(dataDir, vessels);
        this.settings = new SettingsRequests(dataDir, vessels);
        this.reviewRequests = new ReviewRequests(reviews, settings);
        this.photos = new VesselPhotos(dataDir);
        this.details = new VesselDetails(vessels, dataDir);
        this.schedules = new ScheduleData(dataDir);
        this.registry = new RegistryData(dataDir);
        this.tracks = new TrackData(dataDir);
        this.news = new NewsData(dataDir);
        this.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.http.createContext("/", this::handle);
        this.http.createContext("/twinny/img/", companies::picture);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        Path dataDir = Paths.get(args.length > 1 ? args[1] : "stubs/server/data");
        ShipInfoServer server = new ShipInfoServer(port, dataDir);
        server.start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("ShipInfoServer listening on http://127.0.0.1:" + port);
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    private static Object read(Path file) throws IOException {
        return Json.parse(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                query.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] chunk = new byte[8192];
            for (int n = in.read(chunk); n >= 0; n = in.read(chunk)) {
                body.write(chunk, 0, n);
            }
        }
        requestBase = "http://" + exchange.getRequestHeaders().getFirst("Host") + path.substring(0, path.lastIndexOf('/') + 1);
        Object answer;
        int status = 200;
        try {
            answer = answer(path.substring(path.lastIndexOf('/') + 1), query, body.toString("UTF-8"));
        } catch (RuntimeException e) {
            status = 400;
            answer = error("Bad request: " + e.getMessage());
        }
        if (answer == null) {
            status = 404;
            answer = error("Unknown endpoint " + path);
        }
        boolean image = answer instanceof byte[];
        byte[] bytes = image ? (byte[]) answer : Json.write(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", image ? "image/png" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The answer of one endpoint, or null for an unknown one. */
    private Object answer(String endpoint, Map<String, String> query, String body) {
        switch (endpoint) {
            case "devs.php":
                return device(body);
            case "ft.php":
                return freeTrial(query.get("id"));
            case "search.php":
                return search(query.getOrDefault("text", ""));
            case "license.php":
                return license(query.get("a"), body);
            case "purch.php":
                return purchase(body);
            case "urecs.php":
                return reviews(query.get("request"), query, body);
            case "area.php":
                return positions.area(query);
            case "ports.php":
                return ports.ports(query);
            case "weather.php":
                return weather.weather(query);
            case "jobs.php":
                return jobs.vacancies(query);
            case "ranks.php":
                return jobs.list("ranks");
            case "vessel_types.php":
                return jobs.list("vesselTypes");
            case "crewing.php":
                return jobs.list("crewing");
            case "nats.php":
                return jobs.list("nationalities");
            case "company.php":
                return companies.answer(query);
            case "mf_data.php":
                return settings.vessels(query.get("imos"));
            case "fleet_rec.php":
                return settings.records(query.get("request"), body);
            case "myfleet.php":
                return positions.fleet(body);
            case "pics.php":
                return photos.answer(query, requestBase);
            case "upd.php":
                return details.update(query);
            case "mmsi.php":
                return details.mmsi(query.get("imo"));
            case "vds_det.php":
                return details.register(query.get("imo"));
            case "sisters.php":
                return details.sisters(query.get("imo"));
            case "schedule.php":
                return schedules.calls("schedule", query.get("imo"));
            case "port_list.php":
                return schedules.calls("port_list", query.get("mmsi"));
            case "reg.php":
                return registry.registry(query.get("imo"));
            case "pos.php":
                return positions.position(query.get("mmsi"));
            case "eta.php":
                return positions.position(query.get("mmsi"));
            case "track.php":
                return tracks.recent(query, "points");
            case "calls.php":
                return tracks.recent(query, "calls");
            case "news.php":
                return news.feed(query, requestBase);
            case "newsx.php":
                return news.publish(query.get("request"), body);
            case "newsa.php":
                return news.delete(query);
            default:
                return null;
        }
    }

    /** Stores the device report (the JSON the app builds) and answers how many this device has sent. */
    private Object device(String body) {
        Map<?, ?> report = (Map<?, ?>) Json.parse(body);
        String deviceId = String.valueOf(report.get("deviceId"));
        devices.computeIfAbsent(deviceId, id -> new ArrayList<>()).add(report);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("result", "ok");
        answer.put("reports", devices.get(deviceId).size());
        return answer;
    }

    /** 1 once the device (hashed android id) has had its free trial (the app then stores FREE_TRIAL true and offers none), else 0. */
    private Object freeTrial(String deviceId) {
        if (deviceId == null || deviceId.isEmpty()) {
            return error("No device id");
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("freeTrial", trialsUsed.contains(deviceId.toUpperCase(Locale.ROOT)) ? 1 : 0);
        return answer;
    }

    /** Vessels whose name contains the text, or whose IMO or MMSI starts with it. */
    private Object search(String text) {
        String wanted = text.trim().toUpperCase(Locale.ROOT);
        List<Object> found = new ArrayList<>();
        if (wanted.isEmpty()) {
            return found;
        }
        for (Map<String, Object> vessel : vessels) {
            if (String.valueOf(vessel.get("name")).toUpperCase(Locale.ROOT).contains(wanted)
                    || String.valueOf(vessel.get("imo")).startsWith(wanted)
                    || String.valueOf(vessel.get("mmsi")).startsWith(wanted)) {
                found.add(vessel);
            }
        }
        return found;
    }

    /**
     * The reviews' requests: the latest of all vessels (last), a vessel's records (records), its risk (risk), deleting a
     * record (delete); the rating, a review written, read back and changed, and user ids in ReviewRequests.
     */
    private Object reviews(String request, Map<String, String> query, String body) {
        switch (request) {
            case "last":
                return newestFirst(null);
            case "records":
                return newestFirst(query.get("imo"));
            case "risk":
                for (Map<String, Object> risk : risks) {
                    if (String.valueOf(risk.get("imo")).equals(query.get("imo"))) {
                        return risk;
                    }
                }
                return error("No risk rating for this vessel");
            case "delete":
                return reviews.removeIf(review -> String.valueOf(review.get("id")).equals(query.get("id")))
                        ? Map.of("result", "ok") : error("No such record");
            case "reg":
                return settings.register(body);
            case "update":
                return SettingsRequests.isNickname(body) ? settings.rename(body) : reviewRequests.update(query.get("id"), body);
            case "nick":
                return settings.nickname(query.get("id"));
            case "rate":
                return reviewRequests.rate(query.get("imo"));
            case "record":
                return reviewRequests.record(query.get("id"));
            case "new":
                return reviewRequests.create(body);
            case "user":
                return reviewRequests.user(body);
            case "report":
                return reviewRequests.report(body);
            default:
                return null;
        }
    }

    /** The reviews (of one vessel when imo is given), newest first, each with its vessel's name. */
    private List<Map<String, Object>> newestFirst(String imo) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> review : reviews) {
            if (imo == null || String.valueOf(review.get("imo")).equals(imo)) {
                Map<String, Object> row = new LinkedHashMap<>(review);
                for (Map<String, Object> vessel : vessels) {
                    if (vessel.get("imo").equals(review.get("imo"))) {
                        row.put("name", vessel.get("name"));
                    }
                }
                found.add(row);
            }
        }
        found.sort((a, b) -> Long.compare((Long) b.get("time"), (Long) a.get("time")));
        return found;
    }

    /** The licence server: activation (a=act), validation (a=val) and removal (a=del) are all refused. */
    private Object license(String action, String body) {
        Map<?, ?> request = (Map<?, ?>) Json.parse(body);
        if ("act".equals(action)) {
            return error("The licence key " + request.get("key") + " is not valid");
        }
        return error("val".equals(action) ? "The licence is not valid" : "No licence found");
    }

    /** The purchase check: the purchase is never confirmed. */
    private Object purchase(String body) {
        Map<?, ?> purchase = (Map<?, ?>) Json.parse(body);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("purchaseTime", purchase.containsKey("purchaseTime") ? purchase.get("purchaseTime") : 0L);
        answer.put("purchaseState", 0);
        answer.put("error", "The purchase is not confirmed");
        return answer;
    }

    private static Map<String, Object> error(String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("error", message);
        return answer;
    }
}
