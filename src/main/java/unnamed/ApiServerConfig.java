package unnamed;

/** The server bases (see Accumulator) under this version's name, with the post that answers a user id. */
public final class ApiServerConfig extends Accumulator {
    /** Posts the body; the answer is the user id, or -1 when there is none. */
    public static long post(String body, String url) {
        String response = BaseHandler.httpPost(url, body);
        try {
            return Long.parseLong(response.trim());
        } catch (Exception e) {
            return -1L;
        }
    }
}
