/*
 * Stand-in for the app's server: one request as its handlers read it (query, form, JSON or multipart body, the
 * bearer token's user).
 */
package com.gartevio.guoxue.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Req {
    final String method;
    final String path;
    private final Map<String, List<String>> params = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();
    /** A JSON body, when one was sent. */
    JsonObject json = new JsonObject();
    /** The first file part of a multipart body. */
    byte[] file;
    String fileName = "";
    String fileType = "application/octet-stream";
    private final Store store;

    private Req(String method, String path, Store store) {
        this.method = method;
        this.path = path;
        this.store = store;
    }

    static Req read(HttpExchange ex, Store store) throws IOException {
        String path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
        path = URLDecoder.decode(path, StandardCharsets.UTF_8).replaceFirst("^api\\.php/", "").replaceFirst("/+$", "");
        Req r = new Req(ex.getRequestMethod(), path, store);
        ex.getRequestHeaders().forEach((k, v) -> r.headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
        r.parseForm(ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = r.header("Content-Type").toLowerCase();
        if (type.startsWith("application/x-www-form-urlencoded")) {
            r.parseForm(new String(body, StandardCharsets.UTF_8));
        } else if (type.startsWith("application/json") && body.length > 0) {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (e.isJsonObject()) {
                r.json = e.getAsJsonObject();
                r.json.entrySet().forEach(en -> {
                    if (en.getValue().isJsonPrimitive()) r.add(en.getKey(), en.getValue().getAsString());
                });
            }
        } else if (type.startsWith("multipart/")) {
            r.parseMultipart(body, type.replaceFirst(".*boundary=", "").replace("\"", ""));
        }
        return r;
    }

    private void add(String k, String v) {
        params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
    }

    private void parseForm(String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            add(k, v);
        }
    }

    /** Reads the parts of a multipart body: text parts become parameters, the first file part is kept. */
    private void parseMultipart(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String sep = "--" + boundary;
        for (String part : text.split(java.util.regex.Pattern.quote(sep))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) continue;
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = head.replaceFirst("(?s).*name=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=")) {
                if (file == null) {
                    file = content.getBytes(StandardCharsets.ISO_8859_1);
                    fileName = head.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1");
                    String ct = head.replaceFirst("(?s).*Content-Type:\\s*([^\\r\\n]+).*", "$1");
                    if (!ct.equals(head)) fileType = ct.trim();
                }
            } else {
                add(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    String header(String name) {
        return headers.getOrDefault(name.toLowerCase(), "");
    }

    boolean has(String k) {
        return params.containsKey(k) && !str(k).isEmpty();
    }

    String str(String k) {
        List<String> v = params.get(k);
        return v == null || v.isEmpty() ? "" : v.get(0);
    }

    String str(String k, String def) {
        return has(k) ? str(k) : def;
    }

    List<String> all(String k) {
        return params.getOrDefault(k, List.of());
    }

    int i(String k, int def) {
        try {
            return has(k) ? (int) Double.parseDouble(str(k)) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    int i(String k) {
        return i(k, 0);
    }

    long l(String k, long def) {
        try {
            return has(k) ? (long) Double.parseDouble(str(k)) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    double d(String k, double def) {
        try {
            return has(k) ? Double.parseDouble(str(k)) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    Map<String, List<String>> params() {
        return params;
    }

    String token() {
        String auth = header("Authorization");
        if (auth.regionMatches(true, 0, "Bearer ", 0, 7)) return auth.substring(7).trim();
        if (!header("token").isEmpty()) return header("token");
        return str("token");
    }

    /** The logged-in user of the bearer token, or null. */
    JsonObject user() {
        return store.userByToken(token());
    }

    /** The logged-in user; answers 401 when there is none. */
    JsonObject me() {
        JsonObject u = user();
        if (u == null) throw new Backend.Fail(401, "请先登录");
        return u;
    }

    int uid() {
        return J.i(me(), "id");
    }

    /** The user's state, or an empty throwaway one for a visitor. */
    Store.UserState state() {
        JsonObject u = user();
        return u == null ? new Store.UserState() : store.state(J.i(u, "id"));
    }
}
