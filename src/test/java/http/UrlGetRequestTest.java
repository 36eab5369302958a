/*
 * Checks UrlGetRequest in two ways: how buildUrl joins parameters to a URL, and a real GET against
 * a local HTTPS server. The second test makes a self-signed key pair with the JDK's keytool and
 * uses it as both the server's key and the client's trust. It installs that trust as the default
 * HttpsURLConnection socket factory and restores the old factory afterwards. The server echoes the
 * query, a request header and a non-ASCII character, so one response shows what was sent and how
 * the body was decoded.
 */
package http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import response.HttpResponse;

@RunWith(RobolectricTestRunner.class)
public class UrlGetRequestTest {

    @Test
    public void buildUrlAppendsParametersInOrder() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("a", "1");
        params.put("b", null);
        UrlGetRequest request = new UrlGetRequest("https://host/p", params);
        // Parameters keep the LinkedHashMap's order, and a null value becomes an empty one, giving
        // "b=".
        assertEquals("https://host/p?a=1&b=", request.buildUrl("https://host/p", params));
        assertEquals("https://host/p?x=1&a=1&b=", request.buildUrl("https://host/p?x=1", params));
        // When the URL already has a query, parameters follow with "&". A trailing "&" is not
        // doubled, and an empty map leaves the URL as it was.
        assertEquals("https://host/p?x=1&a=1&b=", request.buildUrl("https://host/p?x=1&", params));
        assertEquals("https://host/p", request.buildUrl("https://host/p", Collections.emptyMap()));
    }

    @Test
    public void executeGetsTheBodyOverHttps() throws Exception {
        File dir = Files.createTempDirectory("tls").toFile();
        File store = new File(dir, "server.p12");
        char[] password = "changeit".toCharArray();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "server", "-keyalg", "RSA", "-dname", "CN=localhost", "-ext", "SAN=ip:127.0.0.1",
                "-validity", "1", "-storetype", "PKCS12", "-keystore", store.getPath(),
                "-storepass", "changeit", "-keypass", "changeit").inheritIO().start();
        // Exit code 0 means keytool wrote the keystore. Anything else fails the test here, before
        // any TLS setup.
        assertEquals(0, keytool.waitFor());
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // The self-signed certificate is its own issuer, so trusting the same keystore lets the
        // client accept the server.
        trust.init(keyStore);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), trust.getTrustManagers(), null);

        // Port 0 lets the system choose a free loopback port, which is read back when the URL is
        // built.
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/settings", exchange -> {
            // The é is sent as UTF-8 bytes, so the body matches only if the response is decoded as
            // UTF-8.
            byte[] body = (exchange.getRequestURI().getQuery() + " " + exchange.getRequestHeaders().getFirst("X-Key") + " é")
                    .getBytes(StandardCharsets.UTF_8);
            // The length sent is the byte count, which is one more than the character count
            // because é takes two bytes.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        SSLSocketFactory defaultFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        // The default factory is process-wide, so it is swapped only for this request and put back
        // in the finally block, leaving other tests with the usual trust.
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        try {
            Map<String, String> params = new LinkedHashMap<>();
            params.put("v", "2");
            UrlGetRequest request = new UrlGetRequest("https://127.0.0.1:" + server.getAddress().getPort() + "/settings", params);
            request.headers.put("X-Key", "k1");
            HttpResponse response = request.execute();
            assertEquals(200, response.code);
            assertEquals("v=2 k1 é", response.body);
        } finally {
            HttpsURLConnection.setDefaultSSLSocketFactory(defaultFactory);
            server.stop(0);
        }

        // A URL that does not open an HTTPS connection fails the cast.
        assertThrows(ClassCastException.class, () -> new UrlGetRequest("http://127.0.0.1:1/", Collections.emptyMap()).execute());
    }
}
