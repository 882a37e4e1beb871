/*
 * Stand-in for the app's server: its in-memory state. The catalogue (courses, teachers, goods, books, ...) is read
 * from seed.json; users, tokens, SMS codes and each user's own records (favourites, notes, orders, ...) are kept here
 * and live as long as the process.
 */
package com.gartevio.guoxue.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

final class Store {
    final JsonObject seed;
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<Integer, UserState> states = new HashMap<>();
    /** Uploaded files by name, served under /files/. */
    final Map<String, Backend.Bytes> files = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 100000;

    /** One user's own records: named lists and maps of JSON objects. */
    static final class UserState {
        final Map<String, JsonArray> lists = new HashMap<>();
        final Map<String, JsonObject> maps = new HashMap<>();

        JsonArray list(String name) {
            return lists.computeIfAbsent(name, k -> new JsonArray());
        }

        JsonObject map(String name) {
            return maps.computeIfAbsent(name, k -> new JsonObject());
        }
    }

    /** When the stand-in started (epoch seconds): seed times are offsets from it. */
    static final long STARTED = J.now();

    private Store(JsonObject seed) {
        this.seed = seed;
        for (JsonObject e : J.objs(seed("enrollments"))) {
            UserState st = state(J.i(e, "user_id"));
            int classroom = J.i(e, "classroom_id");
            st.map("classrooms").add(String.valueOf(classroom), J.o("created_time", STARTED - 86400 * 7));
            JsonObject cr = J.byId(seed("classrooms"), classroom);
            for (var course : J.arr(cr, "course_ids")) {
                JsonObject c = J.byId(seed("courses"), course.getAsInt());
                st.map("plans").add(J.s(c, "plan_id"), J.o("id", nextId(), "joined_type", "classroom", "classroom_id", classroom,
                        "created_time", STARTED - 86400 * 7));
            }
        }
    }

    static Store load() throws IOException {
        try (InputStream in = Store.class.getResourceAsStream("/seed.json")) {
            if (in == null) throw new IOException("seed.json missing");
            return new Store(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        }
    }

    /** A list of the seed (created empty when the seed has none, so what is added to it stays). */
    JsonArray seed(String name) {
        if (!seed.has(name)) seed.add(name, new JsonArray());
        return seed.getAsJsonArray(name);
    }

    int nextId() {
        return ++nextId;
    }

    String orderNo(String prefix) {
        return prefix + System.currentTimeMillis() + nextId();
    }

    /** A user's records; a new user starts with the seed's welcome coupons. */
    UserState state(int uid) {
        UserState st = states.get(uid);
        if (st == null) {
            st = new UserState();
            states.put(uid, st);
            for (JsonObject c : J.objs(seed("coupons"))) {
                if (c.has("welcome") && c.get("welcome").getAsBoolean()) {
                    st.list("coupons").add(J.o("coupon_id", J.i(c, "id"), "status", "available",
                            "created_at", java.time.LocalDate.now().toString(), "used_at", null));
                }
            }
        }
        return st;
    }

    // ---- users and sign-in ----

    JsonObject userByTel(String tel) {
        for (JsonObject u : J.objs(seed("users"))) if (J.s(u, "tel").equals(tel)) return u;
        return null;
    }

    JsonObject userById(int id) {
        return J.byId(seed("users"), id);
    }

    JsonObject userByToken(String token) {
        Integer uid = token == null || token.isEmpty() ? null : tokens.get(token);
        return uid == null ? null : userById(uid);
    }

    JsonObject createUser(String tel) {
        int id = nextId();
        JsonObject u = J.o("id", id, "user_name", "学员" + tel.substring(Math.max(0, tel.length() - 4)), "tel", tel,
                "avatar", "/media/img/avatar-" + id + ".png", "signature", "", "password", "");
        seed("users").add(u);
        return u;
    }

    void deleteUser(JsonObject u) {
        seed("users").remove(u);
        tokens.values().removeIf(id -> id == J.i(u, "id"));
        states.remove(J.i(u, "id"));
    }

    String issueToken(JsonObject user) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, J.i(user, "id"));
        return t;
    }

    void dropToken(String token) {
        tokens.remove(token);
    }

    /** Issues a 6-digit SMS code for a phone number and prints it to the log (no SMS is sent). */
    void sendSms(String phone) {
        if (!phone.matches("1\\d{10}")) throw new Backend.Fail(0, "手机号格式不正确");
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, code);
        Backend.log("SMS code for " + phone + ": " + code);
    }

    /** Checks and uses up the SMS code last issued for a phone number. */
    void checkSms(String phone, String code) {
        String want = smsCodes.get(phone);
        if (want == null || !want.equals(code)) throw new Backend.Fail(0, "验证码错误或已过期");
        smsCodes.remove(phone);
    }

    boolean smsMatches(String phone, String code) {
        return code.equals(smsCodes.get(phone));
    }
}
