// Stand-in for the Firebase Remote Config server (and the Firebase Installations server the real
// firebase-config library registers with before it fetches), not the real services: a small HTTP
// server on this machine. The library's fetch URLs are fixed (https://firebaseremoteconfig.googleapis.com,
// https://firebaseinstallations.googleapis.com), so start() also routes those two hosts of this
// process to the server; every other https address goes to the JVM's own handler.
// - Installations: a registration answers with the installation id the library sent and tokens.
// - Remote Config: the fetch answers with the project's template: the values set with system
//   properties -DremoteConfig.<key>=<value> and in the properties file -DremoteConfig.file=<file>;
//   a key not set there is left to the app's own defaults (res/xml/remote_config_defaults.xml).
package standin.remoteconfig;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

public final class RemoteConfigServer {
    private static final List<String> HOSTS = Arrays.asList("firebaseremoteconfig.googleapis.com", "firebaseinstallations.googleapis.com");
    private static final String PREFIX = "remoteConfig.";
    private static final Gson GSON = new Gson();
    private static HttpServer server;

    private RemoteConfigServer() {
    }

    /** Starts the server once per process on a free port and routes the two Firebase hosts to it. */
    public static synchronized void start() throws IOException {
        if (server != null) return;
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (RuntimeException e) {
                reply(exchange, 400, "{\"error\":{\"message\":\"" + e.getMessage() + "\"}}");
            } finally {
                exchange.close();
            }
        });
        s.start();
        server = s;
        route(s.getAddress().getPort());
    }

    private static void route(int port) throws IOException {
        // A URL made before the factory is set keeps the JVM's own https handler; addresses made
        // against it use that handler.
        URL jvmHttps = new URL("https://localhost/");
        try {
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) throws IOException {
                    if (HOSTS.contains(url.getHost())) return new URL("http", "127.0.0.1", port, url.getFile()).openConnection();
                    return new URL(jvmHttps, url.toExternalForm()).openConnection();
                }
            });
        } catch (Error alreadyRouted) {
            // An earlier start in this JVM (another test sandbox) routes the hosts to its server.
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JsonObject request = body(exchange);
        if (path.endsWith("/installations")) {
            String fid = request.has("fid") ? request.get("fid").getAsString() : UUID.randomUUID().toString();
            JsonObject answer = new JsonObject();
            answer.addProperty("name", path.substring(path.indexOf("projects/")) + "/" + fid);
            answer.addProperty("fid", fid);
            answer.addProperty("refreshToken", UUID.randomUUID().toString());
            answer.add("authToken", token());
            reply(exchange, 200, GSON.toJson(answer));
        } else if (path.endsWith("/authTokens:generate")) {
            reply(exchange, 200, GSON.toJson(token()));
        } else if (path.endsWith(":fetch")) {
            JsonObject entries = new JsonObject();
            for (String name : template().stringPropertyNames()) entries.addProperty(name, template().getProperty(name));
            JsonObject answer = new JsonObject();
            answer.add("entries", entries);
            answer.addProperty("state", "UPDATE");
            answer.addProperty("templateVersion", "1");
            reply(exchange, 200, GSON.toJson(answer));
        } else {
            reply(exchange, 404, "{}");
        }
    }

    /** The project's values: the file's, then the system properties'. */
    private static Properties template() throws IOException {
        Properties values = new Properties();
        String file = System.getProperty(PREFIX + "file");
        if (file != null && !file.isEmpty()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            }
        }
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith(PREFIX) && !name.equals(PREFIX + "file")) {
                values.setProperty(name.substring(PREFIX.length()), System.getProperty(name));
            }
        }
        return values;
    }

    private static JsonObject token() {
        JsonObject token = new JsonObject();
        token.addProperty("token", UUID.randomUUID().toString());
        token.addProperty("expiresIn", "604800s");
        return token;
    }

    private static JsonObject body(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) in = new GZIPInputStream(in);
        String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        JsonObject json = text.isEmpty() ? null : GSON.fromJson(text, JsonObject.class);
        return json == null ? new JsonObject() : json;
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
