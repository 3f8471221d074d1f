// Part of the stand-in for the app's server (see ShipInfoServer): reg.php, a vessel's registry record, from the class
// register and owners that data/details.json gives it: reg (the register, as REGISTER_ID), url (its status page),
// url2 (none here) and owner (the owner, role 1).
package server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RegistryData {
    private final List<Map<String, Object>> details;

    @SuppressWarnings("unchecked")
    RegistryData(Path dataDir) throws IOException {
        this.details = (List<Map<String, Object>>) Json.parse(new String(Files.readAllBytes(dataDir.resolve("details.json")), StandardCharsets.UTF_8));
    }

    /** reg.php?imo=: the registry record of the vessel with a class register. */
    @SuppressWarnings("unchecked")
    Object registry(String imo) {
        for (Map<String, Object> record : details) {
            if (String.valueOf(record.get("imo")).equals(imo) && record.containsKey("REGISTER_ID")) {
                String register = String.valueOf(record.get("REGISTER_ID"));
                String[] fields = register.split(";");
                String owner = "";
                for (Map<String, Object> row : (List<Map<String, Object>>) record.getOrDefault("owners", List.of())) {
                    if (((Number) row.get("role")).intValue() == 1) {
                        owner = String.valueOf(row.get("owner"));
                    }
                }
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("reg", register);
                answer.put("url", fields.length > 2 && !fields[2].equals("0") ? fields[2] : "");
                answer.put("url2", "");
                answer.put("owner", owner);
                return answer;
            }
        }
        return Map.of("error", "No registry record for this vessel");
    }
}
