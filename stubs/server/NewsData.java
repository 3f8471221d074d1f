// Part of the stand-in for the app's server (see ShipInfoServer): the news feed. news.php lists the items of
// data/news.json (guid, title and descr in HTML, creator, src: the source, img: a picture of data/news/ that it serves
// under the base URL the app asked, ts, imo: the vessel the item is about, 0 for none); newsx.php?request=publish adds
// an item of the app's own source from the texts the app posts; newsa.php?request=del&l=<guid> removes an item.
package server;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class NewsData {
    private final Path folder;
    private final List<Map<String, Object>> items;
    /** How many items were published, for the next one's guid. */
    private int published;

    @SuppressWarnings("unchecked")
    NewsData(Path dataDir) throws IOException {
        this.folder = dataDir.resolve("news");
        this.items = (List<Map<String, Object>>) Json.parse(new String(Files.readAllBytes(dataDir.resolve("news.json")), StandardCharsets.UTF_8));
    }

    /** news.php: the feed, newest first, each picture as a URL; request=img&file=: that picture's bytes. */
    Object feed(Map<String, String> query, String base) {
        if ("img".equals(query.get("request"))) {
            return picture(query.get("file"));
        }
        List<Object> feed = new ArrayList<>();
        for (Map<String, Object> item : items) {
            Map<String, Object> row = new LinkedHashMap<>(item);
            String img = (String) item.get("img");
            if (!img.isEmpty() && !img.contains("/")) {
                row.put("img", base + "news.php?request=img&file=" + img);
            }
            feed.add(row);
        }
        return feed;
    }

    /** newsx.php?request=publish, POST {en, ru, img}: an item of the app's own source, first in the feed. */
    Object publish(String request, String body) {
        if (!"publish".equals(request)) {
            return null;
        }
        Map<?, ?> news = (Map<?, ?>) Json.parse(body);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("guid", "https://news.example/ship-info/" + ++published);
        item.put("title", news.get("en"));
        item.put("descr", news.get("ru"));
        item.put("creator", "Ship Info");
        item.put("src", "Ship Info");
        item.put("img", news.get("img"));
        item.put("ts", System.currentTimeMillis() / 1000);
        item.put("imo", 0L);
        items.add(0, item);
        return Map.of("result", "published");
    }

    /** newsa.php?request=del&l=<guid>: the item leaves the feed. */
    Object delete(Map<String, String> query) {
        if (!"del".equals(query.get("request"))) {
            return null;
        }
        boolean removed = items.removeIf(item -> item.get("guid").equals(query.get("l")));
        return Map.of("result", removed ? "deleted" : "not found");
    }

    /** A picture of the folder that an item names, or null (not found). */
    private byte[] picture(String file) {
        if (items.stream().noneMatch(item -> item.get("img").equals(file))) {
            return null;
        }
        try {
            return Files.readAllBytes(folder.resolve(file));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
