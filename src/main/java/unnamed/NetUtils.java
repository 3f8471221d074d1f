package unnamed;

/** The app's GET helper under this version's name (see BaseHandler). */
public final class NetUtils {
    private NetUtils() {}

    public static String download(String url) {
        return BaseHandler.httpGet(url);
    }
}
