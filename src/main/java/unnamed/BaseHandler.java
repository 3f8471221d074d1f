/*
 * Wraps HttpURLConnection for the app's calls. Every GET and POST helper ends in request, which
 * sends the method, any headers and any JSON body, and returns the UTF-8 body of a 200 answer. Any
 * other status, or any exception while connecting, writing or reading, gives null after a log
 * line, so callers must handle null. The constructor's kind only decides whether config holds a
 * fresh AppConfig.
 */
package unnamed;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The app's HTTP helpers: a GET and a POST that give the body of a 200 answer, else null. Kind 3 holds the remote config. */
public class BaseHandler {
    public final Object config;

    public BaseHandler(int kind) {
        this.config = kind == 3 ? AppConfig.getInstance() : null;
    }

    public static String httpGet(String url) {
        return request("GET", url, null, new String[0]);
    }

    public static String httpPost(String url, String body) {
        return request("POST", url, body, new String[0]);
    }

    /** Posts the body with each "name:value" entry of headers as a request header. */
    public static String postForm(String url, String body, String[] headers) {
        return request("POST", url, body, headers);
    }

    public static String fetch(String url) {
        return httpGet(url);
    }

    public static String fetchText(String url) {
        return httpGet(url);
    }

    public static String download(String url) {
        return httpGet(url);
    }

    public static String send(String url) {
        return httpGet(url);
    }

    public static String loadCached(String url) {
        return httpGet(url);
    }

    public static String post(String url, String body) {
        return httpPost(url, body);
    }

    public static String postData(String url, String body) {
        return httpPost(url, body);
    }

    private static String request(String method, String url, String body, String[] headers) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // Each entry is split at its first colon, so "Accept:text/plain" sends Accept with the
            // value text/plain. An entry without a colon makes substring throw, which the catch
            // turns into null.
            for (String header : headers) {
                int colon = header.indexOf(':');
                connection.setRequestProperty(header.substring(0, colon), header.substring(colon + 1));
            }
            if (body != null) {
                connection.setDoOutput(true);
                // A body is always sent as UTF-8 JSON, and try-with-resources closes the stream
                // before the response code is read.
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            // Only 200 counts as success, so a 201 or 204 answer also returns null.
            if (connection.getResponseCode() != 200) {
                Log.e("HTTP " + method, "Error: " + connection.getResponseCode() + " " + url);
                return null;
            }
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] chunk = new byte[8192];
                // read returns -1 at the end of the stream, which ends the loop. Each chunk is
                // copied only up to the bytes actually read.
                for (int read = in.read(chunk); read >= 0; read = in.read(chunk)) {
                    buffer.write(chunk, 0, read);
                }
            }
            return buffer.toString("UTF-8");
        } catch (Exception e) {
            Log.e("HTTP " + method, "Error: " + e.getMessage());
            return null;
        } finally {
            // The connection is disconnected on every path, including the null returns.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
