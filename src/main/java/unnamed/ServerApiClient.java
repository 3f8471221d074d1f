/*
 * Talks to the app's server, whose base URL comes from the config key ServerV7 and is resolved
 * once in the constructor. fetchPictures sends a GET for a vessel's pictures by IMO and MMSI, and
 * purchase posts a payload with the caller's signature and a value mixed from the stored user id.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public final class ServerApiClient extends BaseHandler {
    public final String mmsiUrl;
    public final String picsUrl;
    public final String serverUrl;

    public ServerApiClient() {
        super(3);
        String server = ((AppConfig) config).getString("ServerV7");
        this.serverUrl = server;
        UrlBuilder.join(server, "/upd");
        this.mmsiUrl = UrlBuilder.join(server, "/mmsi");
        UrlBuilder.join(server, "/search");
        UrlBuilder.join(server, "/schedule");
        this.picsUrl = UrlBuilder.join(server, "/pics");
    }

    public final void fetchPictures(long imo, long mmsi) {
        // Both ids go into the query, so imo 7 and mmsi 9 give pics.php?imo=7&mmsi=9 under the
        // pics path.
        String url = this.picsUrl + "/pics.php?imo=" + imo + "&mmsi=" + mmsi;
        HttpURLConnection connection = null;
        try {
            URLConnection openConnection = new URL(url).openConnection();
            openConnection.getClass();
            connection = (HttpURLConnection) openConnection;
            connection.setRequestMethod("GET");
            // Connecting and each read wait at most 15 seconds before failing into the catch
            // below.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.connect();
            int responseCode = connection.getResponseCode();
            if (responseCode != 200) {
                // A non-200 answer is only logged; its body is not read.
                Log.e("HTTP GET", "Error: " + responseCode);
            } else {
                InputStream inputStream = connection.getInputStream();
                inputStream.getClass();
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, CharsetConstants.charset), 8192);
                try {
                    // The response body is read completely but not used
                    StringWriter stringWriter = new StringWriter();
                    char[] buffer = new char[8192];
                    int read = reader.read(buffer);
                    while (read >= 0) {
                        stringWriter.write(buffer, 0, read);
                        read = reader.read(buffer);
                    }
                    stringWriter.toString().getClass();
                } catch (Throwable th) {
                    // On a read failure Kotlin's closeFinally closes the reader, keeping any close
                    // error as suppressed, before the failure is rethrown to the outer catch.
                    kotlin.io.CloseableKt.closeFinally(reader, th);
                    throw th;
                }
                reader.close();
            }
        } catch (Exception e) {
            // Any exception, timeouts included, is logged and not rethrown, so the caller sees no
            // failure.
            Log.e("HTTP GET", "Error: " + e.getMessage());
            e.printStackTrace();
        } finally {
            if (connection != null) {
                // The connection is released whether the request succeeded, got an error code or
                // threw.
                connection.disconnect();
            }
        }
    }

    public final String purchase(Context context, String payload, String signature) {
        // getClass throws NullPointerException for a null context or signature; a null payload
        // instead returns null before any request.
        context.getClass();
        signature.getClass();
        if (payload == null) {
            return null;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(PrefsNameProvider.prefsName(context), 0);
        // -1 stands for no stored user id.
        long userId = -1;
        if (sharedPreferences.contains("AUSER_ID")) {
            userId = sharedPreferences.getLong("AUSER_ID", -1L);
        }
        // Two header strings go with the form: the signature after sign:, and HashMixer's value
        // for the user id with the User: label; postForm's result is returned as is.
        return BaseHandler.postForm(UrlBuilder.join(this.serverUrl, "/purch.php"), payload, new String[]{"sign:".concat(signature), HashMixer.mix(userId, "User:")});
    }
}
