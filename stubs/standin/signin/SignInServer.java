// Stand-in for the app's sign-in and migration server (the REST API that AuthApi and MigrationApi
// call), not the real service: a small HTTP server on this machine that keeps its users in memory.
// It answers with users and tokens made from the requests; the access token is the custom token
// that the Firebase Auth stand-in reads (a JWT whose payload holds "uid" and "anonymous").
// A wrong password is refused (401). Start it with SignInServer.start(port) (tests), or
// `java -cp <classes>:<gson jar> standin.signin.SignInServer [port]` (start command); port 8089 is
// where BuildConfig's MODEL_SERVER_URL and PD_SERVER_URL point by default.
package standin.signin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Serves JSON over HTTP from one instance whose maps keep users by id, by login key (an email, a
 * device id, or a Google or Facebook token) and by refresh token, plus the pending migration
 * tokens; each request runs under a lock on that instance, so the maps are never touched by two
 * requests at once. handle picks the action by the ending of the request path: it registers, logs
 * in or converts an anonymous user, then issues a new refresh token and an access token in
 * response headers. A taken login answers 409, an unknown path 404, and a missing JSON field 400.
 * A migration token from migration-preparation is removed when it is used, so it works only once.
 */
public final class SignInServer {
    public static final int DEFAULT_PORT = 8089;

    private static final Gson GSON = new Gson();
    private static HttpServer server;

    private static final class User {
        final String id;
        String name = "";
        String email;
        String password;
        String deviceId;
        boolean emailValidated;
        boolean anonymous;

        User(String id) {
            this.id = id;
        }
    }

    private final Map<String, User> usersById = new HashMap<>();
    private final Map<String, User> usersByLogin = new HashMap<>();
    private final Map<String, User> usersByRefreshToken = new HashMap<>();
    private final Map<String, String> migrationTokens = new HashMap<>();

    private SignInServer() {
    }

    /** Starts the server once per process; later calls do nothing. */
    public static synchronized void start(int port) throws IOException {
        if (server != null) return;
        SignInServer api = new SignInServer();
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.createContext("/", exchange -> {
            try {
                synchronized (api) {
                    api.handle(exchange);
                }
            } catch (RuntimeException e) {
                reply(exchange, 400, error(e.getMessage()), null);
            } finally {
                exchange.close();
            }
        });
        s.start();
        server = s;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("Sign-in stand-in server on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/+$", "");
        String refreshToken = exchange.getRequestHeaders().getFirst("x-refresh-token");
        JsonObject body = "POST".equals(exchange.getRequestMethod()) ? readBody(exchange) : new JsonObject();
        User user;
        if (path.endsWith("/migration-preparation")) {
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String token = "migration-" + UUID.randomUUID();
            migrationTokens.put(token, query.get("userId"));
            JsonObject answer = new JsonObject();
            answer.addProperty("token", token);
            reply(exchange, 200, answer.toString(), null);
            return;
        } else if (path.endsWith("/token/logout")) {
            usersByRefreshToken.remove(refreshToken);
            reply(exchange, 200, "", null);
            return;
        } else if (path.endsWith("/users/from-anonymous") || path.endsWith("/google/from-anonymous")
                || path.endsWith("/facebook/from-anonymous")) {
            user = usersByRefreshToken.get(refreshToken);
            if (user == null) {
                reply(exchange, 401, error("Invalid refresh token"), null);
                return;
            }
            String login = loginOf(path, body);
            if (usersByLogin.containsKey(login)) {
                reply(exchange, 409, error("User already exists"), null);
                return;
            }
            usersByLogin.remove("device:" + user.deviceId);
            fill(user, path, body);
            usersByLogin.put(login, user);
        } else if (path.endsWith("/users")) {
            String login = loginOf(path, body);
            if (usersByLogin.containsKey(login)) {
                reply(exchange, 409, error("User already exists"), null);
                return;
            }
            user = newUser();
            fill(user, path, body);
            usersByLogin.put(login, user);
        } else if (path.endsWith("/token/get")) {
            user = usersByLogin.get(loginOf(path, body));
            if (user == null || !user.password.equals(string(body, "password"))) {
                reply(exchange, 401, error("Wrong email or password"), null);
                return;
            }
        } else if (path.endsWith("/token/device-id-get") || path.endsWith("/google/login") || path.endsWith("/facebook/login")) {
            String login = loginOf(path, body);
            user = usersByLogin.get(login);
            if (user == null) {
                user = newUser();
                fill(user, path, body);
                usersByLogin.put(login, user);
            }
        } else if (path.endsWith("/token/get-with-pd-token")) {
            String userId = migrationTokens.remove(string(body, "token"));
            if (userId == null) {
                reply(exchange, 401, error("Invalid token"), null);
                return;
            }
            user = usersById.get(userId);
            if (user == null) {
                user = new User(userId);
                usersById.put(userId, user);
            }
        } else {
            reply(exchange, 404, error("Not found: " + path), null);
            return;
        }
        String newRefreshToken = UUID.randomUUID().toString();
        usersByRefreshToken.put(newRefreshToken, user);
        JsonObject answer = new JsonObject();
        answer.addProperty("id", user.id);
        answer.addProperty("name", user.name);
        answer.addProperty("email", user.email);
        answer.addProperty("emailValidated", user.emailValidated);
        answer.addProperty("deviceId", user.deviceId);
        Map<String, String> headers = new HashMap<>();
        headers.put("x-access-token", accessToken(user));
        headers.put("x-refresh-token", newRefreshToken);
        reply(exchange, 200, answer.toString(), headers);
    }

    private User newUser() {
        User user = new User(UUID.randomUUID().toString().replace("-", ""));
        usersById.put(user.id, user);
        return user;
    }

    /** Whom a request names: an email, a device, or a Google/Facebook token. */
    private static String loginOf(String path, JsonObject body) {
        if (path.startsWith("/google") || path.contains("/google/")) return "google:" + string(body, "idToken");
        if (path.contains("/facebook/")) return "facebook:" + string(body, "facebookAccessToken");
        if (path.endsWith("/token/device-id-get")) return "device:" + string(body, "deviceId");
        return "email:" + string(body, "email");
    }

    private static void fill(User user, String path, JsonObject body) {
        if (path.endsWith("/token/device-id-get")) {
            user.deviceId = string(body, "deviceId");
            user.anonymous = true;
            return;
        }
        user.anonymous = false;
        if (path.contains("/google/") || path.contains("/facebook/")) {
            user.emailValidated = true;
        } else {
            user.name = string(body, "name");
            user.email = string(body, "email");
            user.password = string(body, "password");
        }
    }

    private static String accessToken(User user) {
        JsonObject claims = new JsonObject();
        claims.addProperty("uid", user.id);
        claims.addProperty("anonymous", user.anonymous);
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        return encoder.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + encoder.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8)) + ".stand-in";
    }

    private static String string(JsonObject body, String name) {
        if (!body.has(name) || body.get(name).isJsonNull()) {
            throw new IllegalArgumentException("Missing " + name);
        }
        return body.get(name).getAsString();
    }

    private static String error(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("msg", message);
        return answer.toString();
    }

    private static JsonObject readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            JsonObject body = text.isEmpty() ? null : GSON.fromJson(text, JsonObject.class);
            return body == null ? new JsonObject() : body;
        }
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> out = new HashMap<>();
        if (rawQuery == null) return out;
        for (String pair : rawQuery.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                out.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return out;
    }

    private static void reply(HttpExchange exchange, int status, String body, Map<String, String> headers) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        if (headers != null) {
            for (Map.Entry<String, String> h : headers.entrySet()) exchange.getResponseHeaders().add(h.getKey(), h.getValue());
        }
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
