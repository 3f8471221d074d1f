package unnamed;

/** The app's GET helper under this version's name (see BaseHandler). */
public final class PortApi {
    private PortApi() {}

    public static String fetch(String url) {
        return BaseHandler.httpGet(url);
    }
}
