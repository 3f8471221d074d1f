// Part of the stand-in for the app's server (see ShipInfoServer): the settings screen's requests. Users and their
// nicknames (urecs.php request=reg, update, nick), starting from data/users.json and kept as they change; the vessel
// details My Fleet's CSV import and the records sync ask for (mf_data.php), from data/vessels.json; each user's
// recent vessels, My Fleet and settings as the app saves them (fleet_rec.php), answered back to the user's devices.
package server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SettingsRequests {
    private final List<Map<String, Object>> users;
    private final List<Map<String, Object>> vessels;

    @SuppressWarnings("unchecked")
    SettingsRequests(Path dataDir, List<Map<String, Object>> vessels) throws IOException {
        this.users = (List<Map<String, Object>>) Json.parse(new String(Files.readAllBytes(dataDir.resolve("users.json")), StandardCharsets.UTF_8));
        this.vessels = vessels;
    }

    /** reg, POST {id: -1, acc, nick_name}: the account's user id (a new one for a new account), its nickname stored. */
    Object register(String body) {
        Map<?, ?> request = (Map<?, ?>) Json.parse(body);
        Map<String, Object> user = find("acc", request.get("acc"));
        if (user == null) {
            user = new LinkedHashMap<>();
            user.put("id", 1L + users.stream().mapToLong(known -> (Long) known.get("id")).max().orElse(0L));
            user.put("acc", request.get("acc"));
            users.add(user);
        }
        user.put("nick_name", request.get("nick_name"));
        return user.get("id");
    }

    /** Whether the body of an update request is a nickname's ({id, nick_name}). */
    static boolean isNickname(String body) {
        return ((Map<?, ?>) Json.parse(body)).containsKey("nick_name");
    }

    /** update, POST {id, nick_name}: the user's new nickname. */
    Object rename(String body) {
        Map<?, ?> request = (Map<?, ?>) Json.parse(body);
        Map<String, Object> user = find("id", request.get("id"));
        if (user == null) {
            return Map.of("error", "No such user");
        }
        user.put("nick_name", request.get("nick_name"));
        return Map.of("result", "ok");
    }

    /** nick&id=: the user's nickname. */
    Object nickname(String id) {
        Map<String, Object> user = find("id", id);
        return user == null ? Map.of("error", "No such user") : Map.of("nick_name", user.get("nick_name"));
    }

    /** mf_data.php?imos=: the listed vessels that the server knows, as [{imo, name, mmsi, type}]. */
    Object vessels(String imos) {
        List<String> wanted = Arrays.asList(imos.split(","));
        List<Object> found = new ArrayList<>();
        for (Map<String, Object> vessel : vessels) {
            if (wanted.contains(String.valueOf(vessel.get("imo")))) {
                Map<String, Object> details = new LinkedHashMap<>();
                for (String field : new String[]{"imo", "name", "mmsi", "type"}) {
                    details.put(field, vessel.get(field));
                }
                found.add(details);
            }
        }
        return found;
    }

    /**
     * fleet_rec.php: request=save, POST {id, history, my_fleet, setting}, keeps a user's recent vessels and My Fleet
     * (IMOs, comma-separated) and settings (such as the news sources left out); without a request, POST {id}, answers
     * them back as {history, my_fleet, setting} (empty while none is kept, setting only once kept).
     */
    Object records(String request, String body) {
        Map<?, ?> records = (Map<?, ?>) Json.parse(body);
        Map<String, Object> user = find("id", records.get("id"));
        if ("save".equals(request)) {
            if (user == null) {
                user = new LinkedHashMap<>();
                user.put("id", records.get("id"));
                users.add(user);
            }
            user.put("history", records.get("history"));
            user.put("my_fleet", records.get("my_fleet"));
            if (records.get("setting") != null) {
                user.put("setting", records.get("setting"));
            }
            return Map.of("result", "ok");
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("history", user == null ? "" : user.getOrDefault("history", ""));
        answer.put("my_fleet", user == null ? "" : user.getOrDefault("my_fleet", ""));
        if (user != null && user.get("setting") != null) {
            answer.put("setting", user.get("setting"));
        }
        return answer;
    }

    Map<String, Object> find(String field, Object value) {
        for (Map<String, Object> user : users) {
            if (String.valueOf(user.get(field)).equals(String.valueOf(value))) {
                return user;
            }
        }
        return null;
    }
}
