package unnamed;

/** The app's HTTP helpers under this version's names (see BaseHandler). */
public final class HttpRequests {
    private HttpRequests() {}

    public static String postJson(String url, String body) {
        return BaseHandler.httpPost(url, body);
    }

    public static String getText(String url) {
        return BaseHandler.httpGet(url);
    }
}
