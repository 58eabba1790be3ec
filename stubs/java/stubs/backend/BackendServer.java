// Stand-in for the app's company REST backend, which cannot be reached from this host. A small
// HTTP server (the JDK's com.sun.net.httpserver) on 127.0.0.1 only, serving just the endpoints the
// app and its library call: the v1 API (/v1/open/**, /v1/user/**, see V1Api), the old API
// (/api/<name>, see OldApi), OAuth2 tokens (/oauth/token) and small content files (/static/**).
// State lives in memory (see Store), loaded at start from the class path resource
// "backend/seed.json" (stubs/resources/backend/seed.json); every answer is computed from that
// state and the request. OTP "SMS" messages are logged and kept for lastOtp().
//
// Settings that point the app here: charger.rest.url=http://127.0.0.1:<port>/v1/ and
// charger.api.url=http://127.0.0.1:<port>/api/. Card payments go through stubs.billing.Billing
// (unpaid by default, so they are declined).
package stubs.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {
    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final V1Api v1;
    private final OldApi old;

    private BackendServer(int port) throws IOException {
        store = new Store("backend/seed.json");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        v1 = new V1Api(store, this);
        old = new OldApi(store, v1);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on 127.0.0.1; port 0 takes any free port. */
    public static BackendServer start(int port) {
        try {
            BackendServer server = new BackendServer(port);
            log("listening on " + server.baseUrl());
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last OTP "sent by SMS" to this phone, or null; country code and mobile as the app sends them. */
    public String lastOtp(String countryCode, String mobile) {
        synchronized (store) {
            return store.lastOtps.get(Store.phoneKey(countryCode, mobile));
        }
    }

    /** The id of the user a push token was last sent with (update_token), or null. */
    public Long pushTokenUser(String token) {
        synchronized (store) {
            ObjectNode entry = store.pushTokens.get(token);
            return entry == null || !entry.has("user_id") ? null : entry.get("user_id").asLong();
        }
    }

    /** Publishes an acknowledgement every user is then asked for, as the operator does (type e.g. UPGRADE). */
    public void publishAcknowledge(String type, boolean suspend, String message) {
        synchronized (store) {
            ObjectNode a = Store.JSON.createObjectNode();
            a.put("id", store.newId());
            a.put("type", type);
            a.put("suspend", suspend);
            a.put("message", message);
            store.acknowledges.add(a);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer server = start(port);
        System.out.println(server.baseUrl());
    }

    String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Seed files name content as "/static/..."; answers carry full URLs of this server. */
    String url(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http")) return path;
        return baseUrl() + (path.startsWith("/") ? path.substring(1) : path);
    }

    static void log(String message) {
        System.out.println("[backend] " + message);
    }

    private void handle(HttpExchange exchange) {
        Call call = new Call(exchange);
        try {
            // Read the whole request first, so the connection stays usable for the client's pool
            // even when the answer is a refusal.
            call.body();
            String path = call.path;
            synchronized (store) {
                if (path.startsWith("/v1/")) {
                    call.kind = Kind.V1;
                    v1.handle(call);
                } else if (path.startsWith("/api/")) {
                    call.kind = Kind.OLD;
                    old.handle(call);
                } else if (path.equals("/oauth/token")) {
                    call.kind = Kind.OAUTH;
                    token(call);
                } else if (path.startsWith("/static/") && call.method.equals("GET")) {
                    staticFile(call);
                } else {
                    throw new ApiError(404, "Not Found");
                }
            }
        } catch (ApiError e) {
            call.error(e);
        } catch (RuntimeException e) {
            e.printStackTrace();
            call.error(new ApiError(500, String.valueOf(e)));
        } finally {
            log(call.method + " " + exchange.getRequestURI() + " -> " + call.status);
            exchange.close();
        }
    }

    // ---- OAuth2 tokens (com.evtavia.data.auth.ClientAuthService) -------------------------------

    private void token(Call c) {
        if (!c.method.equals("POST")) throw new ApiError(405, 405, "POST only", "invalid_request");
        Map<String, List<String>> form = parseQuery(new String(c.body(), StandardCharsets.UTF_8));
        String clientId = first(form, "client_id");
        String secret = first(form, "client_secret");
        String basic = c.header("Basic ");
        if (basic != null) {
            String pair = new String(Base64.getDecoder().decode(basic.trim()), StandardCharsets.UTF_8);
            int colon = pair.indexOf(':');
            clientId = colon < 0 ? pair : pair.substring(0, colon);
            secret = colon < 0 ? "" : pair.substring(colon + 1);
        }
        ObjectNode client = Store.byField(store.oauthClients, "client_id", clientId);
        if (client == null || !client.get("client_secret").asText().equals(secret)) {
            throw new ApiError(401, 401, "Bad client credentials", "invalid_client");
        }
        String grant = String.valueOf(first(form, "grant_type"));
        Long userId = null;
        boolean refreshable = true;
        switch (grant) {
            case "client_credentials":
                refreshable = false;
                break;
            case "password": {
                ObjectNode user = store.userByMobile(first(form, "username"));
                if (user == null || !user.get("password").asText().equals(first(form, "password"))) {
                    throw new ApiError(400, 400, "Bad user credentials", "invalid_grant");
                }
                userId = user.get("id").asLong();
                break;
            }
            case "refresh_token": {
                ObjectNode old = store.refreshTokens.remove(String.valueOf(first(form, "refresh_token")));
                if (old == null || !old.get("client_id").asText().equals(clientId)) {
                    throw new ApiError(400, 400, "Invalid refresh token", "invalid_grant");
                }
                userId = old.hasNonNull("user_id") ? old.get("user_id").asLong() : null;
                break;
            }
            default:
                throw new ApiError(400, 400, "Unsupported grant type: " + grant, "unsupported_grant_type");
        }
        long ttl = store.settings.path("token_valid_seconds").asLong(3600);
        ObjectNode grantInfo = Store.JSON.createObjectNode();
        grantInfo.put("client_id", clientId);
        if (userId != null) grantInfo.put("user_id", userId);
        grantInfo.put("expires_at", System.currentTimeMillis() + ttl * 1000);
        String access = store.newToken(20);
        store.accessTokens.put(access, grantInfo);
        // The client reads this body by splitting it on commas: compact JSON, no commas in values.
        ObjectNode out = Store.JSON.createObjectNode();
        out.put("access_token", access);
        out.put("token_type", "bearer");
        if (refreshable) {
            String refresh = store.newToken(20);
            store.refreshTokens.put(refresh, grantInfo.deepCopy());
            out.put("refresh_token", refresh);
        }
        out.put("expires_in", ttl);
        c.reply(200, out);
    }

    /**
     * The user a request speaks for: "Authorization: VELRAVIK <session>" (the app) or "Bearer
     * <token>" (an OAuth2 token; a client token speaks for no user). An unknown bearer token is
     * refused; an unknown session counts as no user.
     */
    ObjectNode caller(Call c) {
        for (String value : c.headers("Authorization")) {
            String v = value.trim();
            if (v.regionMatches(true, 0, "VELRAVIK ", 0, 9)) {
                Long id = store.sessions.get(v.substring(9).trim());
                if (id != null) return store.user(id);
            } else if (v.regionMatches(true, 0, "Bearer ", 0, 7)) {
                ObjectNode t = store.accessTokens.get(v.substring(7).trim());
                if (t == null || t.get("expires_at").asLong() < System.currentTimeMillis()) {
                    throw new ApiError(401, "Invalid access token");
                }
                if (t.hasNonNull("user_id")) return store.user(t.get("user_id").asLong());
            }
        }
        return null;
    }

    // ---- small content files served for notifications, partners and beverages -----------------

    private void staticFile(Call c) {
        String name = c.path.substring("/static/".length());
        if (name.isEmpty() || name.contains("..")) throw new ApiError(404, "Not Found");
        try (InputStream in = BackendServer.class.getClassLoader()
                .getResourceAsStream("backend/static/" + name)) {
            if (in == null) throw new ApiError(404, "Not Found");
            String type = name.endsWith(".png") ? "image/png"
                    : name.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
            c.replyBytes(200, type, in.readAllBytes());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ---- request / reply plumbing -----------------------------------------------------------

    enum Kind { V1, OLD, OAUTH, OTHER }

    static Map<String, List<String>> parseQuery(String raw) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            out.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return out;
    }

    static String first(Map<String, List<String>> params, String name) {
        List<String> values = params.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /** One exchange: what was asked, and the helpers to answer it. */
    static final class Call {
        final HttpExchange exchange;
        final String method;
        final String path;
        final Map<String, List<String>> query;
        final Map<String, String> pathParams = new LinkedHashMap<>();
        Kind kind = Kind.OTHER;
        int status;
        private byte[] body;

        Call(HttpExchange exchange) {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod().toUpperCase();
            this.path = exchange.getRequestURI().getPath();
            this.query = parseQuery(exchange.getRequestURI().getRawQuery());
        }

        /** Matches the method and a path pattern like "/v1/open/device/{cabinet_id}". */
        boolean is(String method, String pattern) {
            if (!this.method.equals(method)) return false;
            String[] want = pattern.split("/");
            String[] have = path.split("/");
            if (want.length != have.length) return false;
            Map<String, String> found = new LinkedHashMap<>();
            for (int i = 0; i < want.length; i++) {
                if (want[i].startsWith("{")) {
                    found.put(want[i].substring(1, want[i].length() - 1), have[i]);
                } else if (!want[i].equals(have[i])) {
                    return false;
                }
            }
            pathParams.clear();
            pathParams.putAll(found);
            return true;
        }

        String pathParam(String name) {
            return pathParams.get(name);
        }

        long pathId(String name) {
            try {
                return Long.parseLong(pathParams.get(name));
            } catch (NumberFormatException e) {
                throw new ApiError(404, "Not Found");
            }
        }

        String q(String name) {
            return first(query, name);
        }

        List<String> qAll(String name) {
            return query.getOrDefault(name, List.of());
        }

        Integer qInt(String name) {
            String v = q(name);
            if (v == null || v.isEmpty()) return null;
            try {
                return Integer.valueOf(v.trim());
            } catch (NumberFormatException e) {
                throw new ApiError(400, name + " must be a number");
            }
        }

        List<String> headers(String name) {
            List<String> values = exchange.getRequestHeaders().get(name);
            return values == null ? List.of() : values;
        }

        /** The rest of the first Authorization header starting with the given scheme, or null. */
        String header(String scheme) {
            for (String v : headers("Authorization")) {
                if (v.regionMatches(true, 0, scheme, 0, scheme.length())) return v.substring(scheme.length());
            }
            return null;
        }

        byte[] body() {
            if (body == null) {
                try {
                    body = exchange.getRequestBody().readAllBytes();
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
            return body;
        }

        /** The JSON body as an object; an empty body reads as {}. */
        ObjectNode json() {
            byte[] raw = body();
            if (raw.length == 0) return Store.JSON.createObjectNode();
            try {
                JsonNode node = Store.JSON.readTree(raw);
                if (node instanceof ObjectNode) return (ObjectNode) node;
            } catch (IOException e) {
                // answered below
            }
            throw new ApiError(400, "Malformed JSON body");
        }

        void reply(int status, JsonNode body) {
            try {
                replyBytes(status, "application/json; charset=utf-8", Store.JSON.writeValueAsBytes(body));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        void replyEmpty(int status) {
            try {
                this.status = status;
                exchange.sendResponseHeaders(status, -1);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        void replyBytes(int status, String type, byte[] bytes) {
            try {
                this.status = status;
                exchange.getResponseHeaders().set("Content-Type", type);
                exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
                if (bytes.length > 0) exchange.getResponseBody().write(bytes);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        void error(ApiError e) {
            if (status != 0) return; // already answered
            ObjectNode out = Store.JSON.createObjectNode();
            if (kind == Kind.OLD) {
                out.put("status", "fail");
                out.put("message", e.getMessage());
            } else if (kind == Kind.OAUTH) {
                out.put("error", e.oauthError != null ? e.oauthError : "invalid_request");
                out.put("error_description", e.getMessage());
            } else {
                out.put("code", e.code);
                out.put("message", e.getMessage());
            }
            try {
                reply(e.status, out);
            } catch (UncheckedIOException ignored) {
                // the client went away
            }
        }
    }
}
