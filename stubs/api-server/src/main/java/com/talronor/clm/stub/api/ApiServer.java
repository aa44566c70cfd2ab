// Stand-in for the loyalty REST API (a server that can't be had): an HTTP server on 127.0.0.1 with an
// in-memory store seeded from seed.json. This file holds the routing, JSON, auth helpers and the store;
// each app part's endpoints stand in a file of their own, registered in the constructor.
package com.talronor.clm.stub.api;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ApiServer {

    public static final Gson GSON = new Gson();
    /** How long an access token is good (the app reads no expiry; it refreshes when a call answers 401). */
    static final long ACCESS_TOKEN_LIFETIME_MS = 30 * 60 * 1000;

    /** One endpoint: its result is sent as JSON (null sends an empty body); errors are thrown as ApiException. */
    public interface Endpoint {
        Object handle(Call call) throws IOException;
    }

    /** An error answer in the shape the app's error handling parses (error, message, path, status, timestamp). */
    public static class ApiException extends RuntimeException {
        public final int status;
        public final String error;

        public ApiException(int status, String error, String message) {
            super(message);
            this.status = status;
            this.error = error;
        }
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final Endpoint endpoint;

        Route(String method, String path, Endpoint endpoint) {
            this.method = method;
            this.segments = path.split("/");
            this.endpoint = endpoint;
        }

        /** Matches the request path's last segments, so any base path before them is accepted. */
        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals(method) || path.length < segments.length) return null;
            Map<String, String> params = new HashMap<>();
            int offset = path.length - segments.length;
            for (int i = 0; i < segments.length; i++) {
                String segment = segments[i], actual = path[offset + i];
                if (segment.startsWith("{")) params.put(segment.substring(1, segment.length() - 1), actual);
                else if (!segment.equals(actual)) return null;
            }
            return params;
        }
    }

    public final Store store;
    private final List<Route> routes = new ArrayList<>();
    private HttpServer server;

    public ApiServer() {
        store = new Store(loadSeed());
        CoreEndpoints.register(this);
        AccountEndpoints.register(this);
        CmsEndpoints.register(this);
        OffersEndpoints.register(this);
        MessagesEndpoints.register(this);
        RewardsEndpoints.register(this);
        LocationEndpoints.register(this);
        MediaEndpoints.register(this);
        TransactionsEndpoints.register(this);
        EnrollmentEndpoints.register(this);
        OmvMemberEndpoints.register(this);
        OmvPlacesEndpoints.register(this);
        RedemptionEndpoints.register(this);
        PaymentsEndpoints.register(this);
        HouseholdEndpoints.register(this);
        OcrEndpoints.register(this);
        OmvAccountEndpoints.register(this);
        ChatEndpoints.register(this);
    }
    /** Registers an endpoint; path is relative to the base path, e.g. "password-policies/{id}". */
    public void route(String method, String path, Endpoint endpoint) {
        routes.add(new Route(method, path, endpoint));
        // Longer paths first, so "b2c/login-with-social" is tried before a shorter path ending alike
        routes.sort(Comparator.comparingInt((Route r) -> -r.segments.length));
    }

    /** Port 0 takes a free port whose next one, the chat socket's, is free too. */
    public ApiServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        while (port == 0 && !free(port() + 1)) {
            server.stop(0);
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        }
        server.createContext("/", this::dispatch);
        server.start();
        return this;
    }

    private static boolean free(int port) {
        try (ServerSocket socket = new ServerSocket(port, 1, InetAddress.getByName("127.0.0.1"))) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public void stop() {
        server.stop(0);
        ChatEndpoints.stopSocket(this);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The server's root, ending in "/"; the app's base path (e.g. "b2c/") may be appended. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String[] segments = path.replaceAll("^/+|/+$", "").split("/");
        try {
            for (Route route : routes) {
                Map<String, String> params = route.match(exchange.getRequestMethod(), segments);
                if (params != null) {
                    Call call = new Call(exchange, params);
                    Object result;
                    synchronized (store) {
                        result = route.endpoint.handle(call);
                    }
                    send(exchange, call.status, result);
                    return;
                }
            }
            throw new ApiException(404, "NOT_FOUND", "No endpoint " + exchange.getRequestMethod() + " " + path);
        } catch (ApiException e) {
            send(exchange, e.status, error(e.status, e.error, e.getMessage(), path));
        } catch (RuntimeException e) {
            send(exchange, 500, error(500, "Internal Server Error", String.valueOf(e), path));
        }
    }

    private static JsonObject error(int status, String error, String message, String path) {
        JsonObject body = new JsonObject();
        body.addProperty("error", error);
        body.addProperty("message", message);
        body.addProperty("path", path);
        body.addProperty("status", status);
        body.addProperty("timestamp", Instant.now().toString());
        return body;
    }

    private static void send(HttpExchange exchange, int status, Object body) throws IOException {
        if (body == null) {
            exchange.sendResponseHeaders(status, -1);
        } else if (body instanceof byte[]) { // a file, its Content-Type set by the endpoint
            exchange.sendResponseHeaders(status, ((byte[]) body).length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write((byte[]) body);
            }
        } else {
            byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    private static JsonObject loadSeed() {
        try (InputStream in = ApiServer.class.getResourceAsStream("/seed.json")) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One request: its path parameters, query, headers and body, and the logged-in customer. */
    public final class Call {
        public final HttpExchange exchange;
        public final Map<String, String> params;
        public final Map<String, String> query;
        /** The answer's status when the endpoint returns normally. */
        public int status = 200;
        private final String body;
        /** The body as sent, for uploaded files. */
        public final byte[] bytes;

        Call(HttpExchange exchange, Map<String, String> params) throws IOException {
            this.exchange = exchange;
            this.params = params;
            this.query = decode(exchange.getRequestURI().getRawQuery());
            this.bytes = exchange.getRequestBody().readAllBytes();
            this.body = new String(bytes, StandardCharsets.UTF_8);
        }

        public Store store() {
            return store;
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** The form-encoded fields of the body. */
        public Map<String, String> form() {
            return decode(body);
        }

        public JsonElement json() {
            return JsonParser.parseString(body);
        }

        /** The customer whose access token the Authorization header carries ("Bearer <token>"); else 401. */
        public JsonObject customer() {
            String header = header("Authorization");
            String token = header == null ? "" : header.trim().replaceFirst("(?i)^bearer\\s+", "");
            JsonObject customer = store.customerByAccessToken(token);
            if (customer == null) throw new ApiException(401, "UNAUTHORIZED", "Invalid or expired access token");
            return customer;
        }
    }

    private static Map<String, String> decode(String encoded) {
        Map<String, String> values = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) return values;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return values;
    }

    /** A customer's token pair. */
    public static final class Session {
        public final long customerId;
        public final String accessToken;
        public final String refreshToken;
        /** When the access token expires (ms); until then it stays good, also after its pair was refreshed. */
        public final long accessExpiresAt = System.currentTimeMillis() + ACCESS_TOKEN_LIFETIME_MS;

        Session(long customerId, String accessToken, String refreshToken) {
            this.customerId = customerId;
            this.accessToken = accessToken;
            this.refreshToken = refreshToken;
        }
    }

    /**
     * The in-memory data: the seed's sections (customers, programs, ...) as JSON, where the endpoints also keep
     * what is posted, and the live token pairs. Endpoints run one at a time, locked on the store.
     */
    public static final class Store {
        public final JsonObject data;
        public final Map<String, Session> byAccessToken = new HashMap<>();
        public final Map<String, Session> byRefreshToken = new HashMap<>();
        private final SecureRandom random = new SecureRandom();

        Store(JsonObject data) {
            this.data = data;
        }

        /** A list section of the data, created empty when the seed has none. */
        public synchronized JsonArray list(String section) {
            if (!data.has(section)) data.add(section, new JsonArray());
            return data.getAsJsonArray(section);
        }

        /** The first object of a list section whose field has the given value, or null. */
        public synchronized JsonObject find(String section, String field, String value) {
            for (JsonElement element : list(section)) {
                JsonObject item = element.getAsJsonObject();
                if (item.has(field) && item.get(field).getAsString().equals(value)) return item;
            }
            return null;
        }

        public synchronized JsonObject customerByAccessToken(String accessToken) {
            Session session = byAccessToken.get(accessToken);
            if (session != null && session.accessExpiresAt < System.currentTimeMillis()) {
                byAccessToken.remove(accessToken);
                session = null;
            }
            return session == null ? null : find("customers", "id", String.valueOf(session.customerId));
        }

        /** Issues a fresh random token pair to the customer. */
        public synchronized Session issue(JsonObject customer) {
            Session session = new Session(customer.get("id").getAsLong(), newToken(), newToken());
            byAccessToken.put(session.accessToken, session);
            byRefreshToken.put(session.refreshToken, session);
            return session;
        }

        /** Ends the given refresh token alone (a refresh): its access token stays good until it expires. */
        public synchronized Session use(String refreshToken) {
            return byRefreshToken.remove(refreshToken);
        }

        /** Ends the pair of the given refresh token; returns it, or null when it is unknown. */
        public synchronized Session revoke(String refreshToken) {
            Session session = byRefreshToken.remove(refreshToken);
            if (session != null) byAccessToken.remove(session.accessToken);
            return session;
        }

        private String newToken() {
            byte[] bytes = new byte[24];
            random.nextBytes(bytes);
            return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        }
    }

    /** Starts the server on the port given as the first argument (default 8080) until the process ends. */
    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Loyalty API stand-in at " + server.baseUrl());
    }
}
