// Part of the stand-in for the app's server (see ShipInfoServer): pics.php, the vessels' photos. It lists a vessel's
// photos (request=list&imo=, and the header photo's imo=&mmsi=) from data/pics.json, each with its author and source
// link, and serves each photo file of data/pics/ under the base URL the app asked: full size as high, scaled down to a
// thumbnail as low.
package server;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

final class VesselPhotos {
    /** A thumbnail is this many times narrower than its photo. */
    private static final int THUMBNAIL_SCALE = 8;

    private final Path folder;
    private final List<Map<String, Object>> photos;

    @SuppressWarnings("unchecked")
    VesselPhotos(Path dataDir) throws IOException {
        this.folder = dataDir.resolve("pics");
        this.photos = (List<Map<String, Object>>) Json.parse(new String(Files.readAllBytes(dataDir.resolve("pics.json")), StandardCharsets.UTF_8));
    }

    /** A photo's bytes (request=photo&file=, size=low for its thumbnail), else the vessel's list [{low, high, link, author}]. */
    Object answer(Map<String, String> query, String base) {
        if ("photo".equals(query.get("request"))) {
            return photo(query.get("file"), "low".equals(query.get("size")));
        }
        List<Object> found = new ArrayList<>();
        for (Map<String, Object> photo : photos) {
            if (String.valueOf(photo.get("imo")).equals(query.get("imo"))) {
                String url = base + "pics.php?request=photo&file=" + photo.get("file");
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("low", url + "&size=low");
                row.put("high", url);
                row.put("link", photo.get("link"));
                row.put("author", photo.get("author"));
                found.add(row);
            }
        }
        return found;
    }

    /** The listed photo file, or its thumbnail as PNG; null (not found) for a file that pics.json doesn't list. */
    private byte[] photo(String file, boolean thumbnail) {
        if (photos.stream().noneMatch(photo -> photo.get("file").equals(file))) {
            return null;
        }
        try {
            if (!thumbnail) {
                return Files.readAllBytes(folder.resolve(file));
            }
            BufferedImage image = ImageIO.read(folder.resolve(file).toFile());
            int width = Math.max(1, image.getWidth() / THUMBNAIL_SCALE);
            int height = Math.max(1, image.getHeight() / THUMBNAIL_SCALE);
            BufferedImage small = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            Graphics2D graphics = small.createGraphics();
            graphics.drawImage(image, 0, 0, width, height, null);
            graphics.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(small, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
