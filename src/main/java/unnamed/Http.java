package unnamed;

/** The app's GET helper under this version's name (see BaseHandler). */
public final class Http {
    private Http() {}

    public static String get(String url) {
        return BaseHandler.httpGet(url);
    }
}
