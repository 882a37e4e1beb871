/*
 * Stand-in for the app's server (every host the app names is a *.example placeholder). A plain JDK HttpServer on
 * 127.0.0.1 with one router: the app's BackendOverride interceptor sends each https://<host>.example/<path>?<query>
 * here as /<path>?<query> with the original host in X-Gx-Host. State lives in memory (Store), seeded from seed.json.
 */
package com.gartevio.guoxue.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.Executors;

public final class Backend {

    /** The envelope each service wraps its answers in, as its callers test success. */
    enum Envelope {
        /** net/ApiResult: code 1 = success. */
        API,
        /** data/OvResp (openvideo): code 0 = success. */
        OV,
        /** shop/ShopResult: code 200 and status "success". */
        SHOP,
        /** track/TrackResponse, AppRecommendEnvelope: code 200, message. */
        CODE200,
        /** The handler writes the whole body itself. */
        RAW
    }

    interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** A failed answer: code and message inside the service's envelope. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** The raw bytes of a file answer (media, uploads). */
    record Bytes(String type, byte[] data) {
    }

    private record Route(Envelope env, Handler handler) {
    }

    /** A started stand-in: its port, and stop(). */
    public static final class Running {
        private final HttpServer server;
        /** The running stand-in's state, for tests in this package to seed. */
        final Store store;

        Running(HttpServer server, Store store) {
            this.server = server;
            this.store = store;
        }

        public int port() {
            return server.getAddress().getPort();
        }

        public String baseUrl() {
            return "http://127.0.0.1:" + port();
        }

        public void stop() {
            server.stop(0);
        }
    }

    private final Map<String, Route> routes = new HashMap<>();
    final Store store;
    private int port;

    private Backend(Store store) {
        this.store = store;
    }

    void on(String path, Envelope env, Handler h) {
        routes.put(path, new Route(env, h));
    }

    /** A route that only answers for one original host, where two hosts share a path. */
    void on(String host, String path, Envelope env, Handler h) {
        routes.put(host + "|" + path, new Route(env, h));
    }

    void api(String path, Handler h) {
        on(path, Envelope.API, h);
    }

    String base() {
        return "http://127.0.0.1:" + port;
    }

    public static Running start(int port) throws IOException {
        Backend b = new Backend(Store.load());
        AuthService.register(b);
        CourseService.register(b);
        StudyService.register(b);
        DiscoverService.register(b);
        MemberService.register(b);
        ShopService.register(b);
        DianjiService.register(b);
        ChartService.register(b);
        DivinationService.register(b);
        DaliurenRecordService.register(b);
        DaliurenAiService.register(b);
        MiscService.register(b);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", b::serve);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        b.port = server.getAddress().getPort();
        log("listening on " + b.base());
        return new Running(server, b.store);
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8091);
    }

    static void log(String line) {
        System.out.println("[backend] " + line);
    }

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            Req req = Req.read(ex, store);
            String host = req.header("X-Gx-Host");
            Route route = routes.get(host + "|" + req.path);
            if (route == null) route = routes.get(req.path);
            for (String p = req.path; route == null && !p.isEmpty(); p = p.contains("/") ? p.substring(0, p.lastIndexOf('/')) : "") {
                route = routes.get(p + "/*");
            }
            if (route == null && MiscService.isMedia(req.path)) route = routes.get("media/*");
            if (route == null) {
                log(req.method + " /" + req.path + " -> 404");
                write(ex, 404, "text/plain", ("no route: " + req.path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object out;
            synchronized (store) {
                try {
                    out = wrap(route.env, route.handler.handle(req));
                } catch (Fail f) {
                    out = failure(route.env, f.code, f.getMessage());
                }
            }
            log(req.method + " /" + req.path + (host.isEmpty() ? "" : " (" + host + ")"));
            if (out instanceof Bytes b) {
                write(ex, 200, b.type(), b.data());
            } else {
                JsonElement tree = absolute(J.tree(out));
                write(ex, 200, "application/json; charset=utf-8", J.GSON.toJson(tree).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            log("error: " + e);
            e.printStackTrace(System.out);
            write(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Object wrap(Envelope env, Object data) {
        return switch (env) {
            case API -> J.o("code", 1, "msg", "ok", "data", data);
            case OV -> J.o("code", 0, "msg", "ok", "data", data);
            case SHOP -> J.o("code", 200, "status", "success", "message", "ok", "data", data);
            case CODE200 -> J.o("code", 200, "message", "ok", "data", data);
            case RAW -> data;
        };
    }

    private static Object failure(Envelope env, int code, String msg) {
        return switch (env) {
            case API -> J.o("code", code, "msg", msg, "data", null);
            case OV -> J.o("code", code == 0 ? -1 : code, "msg", msg, "data", null);
            case SHOP -> J.o("code", code, "status", "error", "message", msg, "data", null);
            case CODE200, RAW -> J.o("code", code, "message", msg, "msg", msg, "data", null);
        };
    }

    /** Paths of this stand-in's own files (/media/..., /files/...) become full URLs. */
    private JsonElement absolute(JsonElement e) {
        if (e == null || e.isJsonNull()) return e;
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isString() && (p.getAsString().startsWith("/media/") || p.getAsString().startsWith("/files/"))) {
                return new JsonPrimitive(base() + p.getAsString());
            }
            return e;
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) out.add(absolute(x));
            return out;
        }
        JsonObject out = new JsonObject();
        for (Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) out.add(en.getKey(), absolute(en.getValue()));
        return out;
    }

    private static void write(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }
}
