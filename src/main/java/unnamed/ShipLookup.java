package unnamed;

import java.util.HashMap;

/** The gallery's saved pictures by local file path, so the full-screen view finds a picture's high-resolution URL. */
public final class ShipLookup {
    private static final HashMap<String, ImageItem> images = new HashMap<>();

    private ShipLookup() {}

    public static synchronized void register(String path, ImageItem item) {
        images.put(path, item);
    }

    public static synchronized ImageItem findImage(String path) {
        return images.get(path);
    }

    public static ImageItem lookup(String path) {
        return findImage(path);
    }
}
