// Small working replacement for the downloader's HTTP client (PRDownloader is not served).
package j2;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class a_2 {
    /** Opens a GET connection to url with the timeouts and user agent of config. */
    public HttpURLConnection a(String url, k2.a_2 config) throws IOException {
        // No Range header is set, unlike PRDownloader's client, so no download resumes from its
        // partial file.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setReadTimeout(config.a);
        connection.setConnectTimeout(config.b);
        if (config.c != null) {
            connection.setRequestProperty("User-Agent", config.c);
        }
        return connection;
    }
}
