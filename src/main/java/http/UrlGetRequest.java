/*
 * Performs one HTTPS GET and returns the status code and body. execute merges params into the URL
 * through buildUrl, opens the connection with 10-second timeouts and sends whatever is in headers.
 * It then reads the whole body as UTF-8, closing the stream and disconnecting in finally even when
 * a step throws.
 */
package http;

import android.util.Log;

import response.HttpResponse;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class UrlGetRequest {
    public final String url;
    /**
     * Must not be null, since buildUrl iterates it; query order follows the map's iteration order.
     */
    public final Map<String, String> params;
    /**
     * Starts empty; callers add entries to this public map before execute.
     */
    public final Map<String, String> headers;

    public UrlGetRequest(String url, Map<String, String> params) {
        this.url = url;
        this.params = params;
        this.headers = new HashMap<>();
    }

    public final String buildUrl(String str, Map<String, String> map) {
        Map.Entry<String, String> next;
        StringBuilder sb = new StringBuilder();
        Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
        if (it.hasNext()) {
            next = it.next();
            sb.append(next.getKey() + "=" + (next.getValue() != null ? next.getValue() : ""));
        }
        while (it.hasNext()) {
            next = it.next();
            sb.append("&" + next.getKey() + "=" + (next.getValue() != null ? next.getValue() : ""));
        }
        String sb2 = sb.toString();
        if (sb2.isEmpty()) {
            return str;
        }
        if (str.contains("?")) {
            if (!str.endsWith("&")) {
                sb2 = "&" + sb2;
            }
            return str + sb2;
        }
        return str + "?" + sb2;
    }

    public HttpResponse execute() throws IOException {
        HttpsURLConnection httpsURLConnection = null;
        InputStream inputStream = null;
        try {
            String buildUrl = buildUrl(this.url, this.params);
            // The full URL, parameters included, is logged only when verbose logging is enabled
            // for that tag.
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", "GET Request URL: " + buildUrl, null);
            }
            // The cast needs an https URL; another scheme fails here with ClassCastException.
            httpsURLConnection = (HttpsURLConnection) new URL(buildUrl).openConnection();
            httpsURLConnection.setReadTimeout(10000);
            httpsURLConnection.setConnectTimeout(10000);
            httpsURLConnection.setRequestMethod("GET");
            for (Map.Entry<String, String> entry : this.headers.entrySet()) {
                httpsURLConnection.addRequestProperty(entry.getKey(), entry.getValue());
            }
            httpsURLConnection.connect();
            int responseCode = httpsURLConnection.getResponseCode();
            // For error statuses HttpURLConnection.getInputStream throws IOException, so only
            // non-error responses reach the returned HttpResponse.
            inputStream = httpsURLConnection.getInputStream();

            String stringBuilder = null;
            if (inputStream != null) {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                char[] cArr = new char[8192];
                StringBuilder stringBuilder2 = new StringBuilder();
                int read;
                while ((read = bufferedReader.read(cArr)) != -1) {
                    stringBuilder2.append(cArr, 0, read);
                }
                stringBuilder = stringBuilder2.toString();
            }
            // The body stays null if no stream was returned.
            return new HttpResponse(responseCode, stringBuilder);
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
            if (httpsURLConnection != null) {
                httpsURLConnection.disconnect();
            }
        }
    }
}
