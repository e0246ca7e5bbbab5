/*
 * Stand-in for the publisher API (https://publisher.example/api/), which can't be had here: a small
 * HTTPS server on 127.0.0.1:443 for runs and tests. It serves GET /api/apps1.php from
 * stubs/publisher/apps.json, a plain square PNG for GET /api/icons/<name>.png, and keeps every form
 * POSTed to /api/<name>.php (view.php, quote.php, error.php) in memory and as lines
 * "<name>.php<TAB><form>" in target/publisher/posted.txt.
 * Settings, not code, point the app's host name at it: -Djdk.net.hosts.file=stubs/publisher/hosts
 * and -Djavax.net.ssl.trustStore=target/publisher/trust.p12 (password changeit), which trusts the
 * self-signed certificate in target/publisher/server.p12 that the build makes with keytool.
 */
package publisher;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class PublisherServer {
    public static final String DIR = "target/publisher";
    private static final char[] PASS = "changeit".toCharArray();
    private static final List<String[]> forms = new ArrayList<>();
    private static HttpsServer server;

    /** Starts the stand-in once; forms kept by an earlier start are forgotten. */
    public static synchronized void start() throws Exception {
        if (server != null) return;
        KeyStore keys = KeyStore.getInstance("PKCS12", "SUN");
        try (InputStream in = new FileInputStream(DIR + "/server.p12")) {
            keys.load(in, PASS);
        }
        // SunJSSE by name: under Robolectric, Conscrypt may come first among the providers.
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(keys, PASS);
        SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer s = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        s.setHttpsConfigurator(new HttpsConfigurator(ssl));
        s.createContext("/", PublisherServer::handle);
        s.start();
        synchronized (forms) {
            forms.clear();
        }
        server = s;
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** The forms POSTed to name (e.g. "quote.php") since the last start, oldest first. */
    public static List<String> posted(String name) {
        List<String> found = new ArrayList<>();
        synchronized (forms) {
            for (String[] form : forms) if (form[0].equals(name)) found.add(form[1]);
        }
        return found;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] request = exchange.getRequestBody().readAllBytes();
        byte[] answer;
        if ("POST".equals(exchange.getRequestMethod()) && path.startsWith("/api/") && path.endsWith(".php")) {
            String name = path.substring(5);
            String form = new String(request, StandardCharsets.UTF_8);
            synchronized (forms) {
                forms.add(new String[] {name, form});
                Files.createDirectories(Paths.get(DIR));
                Files.write(Paths.get(DIR, "posted.txt"), (name + "\t" + form + "\n").getBytes(StandardCharsets.UTF_8),
                        StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            }
            answer = "OK".getBytes(StandardCharsets.UTF_8);
        } else if (path.equals("/api/apps1.php")) {
            answer = Files.readAllBytes(Paths.get("stubs/publisher/apps.json"));
        } else if (path.startsWith("/api/icons/")) {
            // One solid colour a name, so the listed apps tell apart.
            BufferedImage icon = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.6f, 0.85f);
            for (int y = 0; y < 96; y++) for (int x = 0; x < 96; x++) icon.setRGB(x, y, rgb);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(icon, "png", png);
            answer = png.toByteArray();
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, answer.length);
        exchange.getResponseBody().write(answer);
        exchange.close();
    }

    /** Runs the stand-in on its own until the process is ended. */
    public static void main(String[] args) throws Exception {
        start();
    }
}
