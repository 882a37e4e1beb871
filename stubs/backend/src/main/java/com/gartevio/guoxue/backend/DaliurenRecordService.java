/*
 * Stand-in for the record service at api.service.example/daliuren/record/*: each user's saved charts of
 * every kind (paipan_type), their groups and notes, kept in the Store. Answers use the service's
 * code/message/content envelope (code 200 = success, 401 = not logged in).
 */
package com.gartevio.guoxue.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class DaliurenRecordService {
    private DaliurenRecordService() {
    }

    private static final String RECORDS = "daliuren_records";
    private static final String GROUPS = "daliuren_groups";
    private static final String NOTES = "daliuren_notes";

    static Object ok(Object content) {
        return J.o("code", 200, "message", "ok", "content", content);
    }

    static String time() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The ids a request names: "ids" as a JSON array, else a single "id". */
    static List<Integer> ids(Req r) {
        List<Integer> out = new ArrayList<>();
        if (r.json != null && r.json.has("ids") && r.json.get("ids").isJsonArray()) {
            for (JsonElement e : r.json.getAsJsonArray("ids")) out.add(e.getAsInt());
        } else if (r.has("id")) {
            out.add(r.i("id"));
        }
        return out;
    }

    static void register(Backend b) {
        Store s = b.store;
        b.on("daliuren/record/list", Backend.Envelope.RAW, r -> {
            Store.UserState st = s.state(r.uid());
            String type = r.str("paipan_type");
            String kw = r.str("keyword");
            List<JsonObject> all = J.filter(st.list(RECORDS), rec ->
                    (type.isEmpty() || type.equals(J.s(rec, "paipan_type")))
                            && (!r.has("group_id") || J.i(rec, "group_id") == r.i("group_id"))
                            && (kw.isEmpty() || J.s(rec, "title").contains(kw) || J.s(rec, "event").contains(kw)));
            // Ids grow with each save, so they order the records by time.
            boolean asc = r.str("sort").equals("time_asc");
            all.sort((a, c) -> asc ? Integer.compare(J.i(a, "id"), J.i(c, "id")) : Integer.compare(J.i(c, "id"), J.i(a, "id")));
            return ok(J.page(all, r.i("page", 1), r.i("size", 20), "size"));
        });
        b.on("daliuren/record/save", Backend.Envelope.RAW, r -> {
            Store.UserState st = s.state(r.uid());
            JsonObject rec = r.has("id") ? J.byId(st.list(RECORDS), r.i("id")) : null;
            if (r.has("id") && rec == null) return J.o("code", 404, "message", "记录不存在", "content", null);
            if (rec == null) {
                rec = J.o("id", s.nextId(), "group_id", 0, "create_time", time());
                st.list(RECORDS).add(rec);
            }
            for (String k : r.json == null ? List.<String>of() : new ArrayList<>(r.json.keySet())) {
                if (!k.equals("id")) rec.add(k, r.json.get(k));
            }
            rec.addProperty("update_time", time());
            return ok(J.o("id", J.i(rec, "id")));
        });
        b.on("daliuren/record/detail", Backend.Envelope.RAW, r -> {
            JsonObject rec = J.byId(s.state(r.uid()).list(RECORDS), r.i("id"));
            return rec == null ? J.o("code", 404, "message", "记录不存在", "content", null) : ok(rec);
        });
        b.on("daliuren/record/delete", Backend.Envelope.RAW, r -> {
            JsonArray list = s.state(r.uid()).list(RECORDS);
            int n = 0;
            for (int id : ids(r)) {
                JsonObject rec = J.byId(list, id);
                if (rec != null && list.remove(rec)) n++;
            }
            return ok(J.o("affected", n));
        });
        b.on("daliuren/record/move", Backend.Envelope.RAW, r -> {
            Store.UserState st = s.state(r.uid());
            int gid = r.i("group_id");
            if (gid != 0 && J.byId(st.list(GROUPS), gid) == null) return J.o("code", 404, "message", "分组不存在", "content", null);
            int n = 0;
            for (int id : ids(r)) {
                JsonObject rec = J.byId(st.list(RECORDS), id);
                if (rec != null) {
                    rec.addProperty("group_id", gid);
                    n++;
                }
            }
            return ok(J.o("affected", n));
        });
        b.on("daliuren/record/groups", Backend.Envelope.RAW, r -> {
            Store.UserState st = s.state(r.uid());
            JsonArray out = new JsonArray();
            for (JsonObject g : J.objs(st.list(GROUPS))) {
                int gid = J.i(g, "id");
                out.add(J.o("id", gid, "name", J.s(g, "name"), "count", J.filter(st.list(RECORDS), rec -> J.i(rec, "group_id") == gid).size()));
            }
            int ungrouped = J.filter(st.list(RECORDS), rec -> J.i(rec, "group_id") == 0).size();
            return ok(J.o("list", out, "ungrouped_count", ungrouped, "total_count", st.list(RECORDS).size()));
        });
        b.on("daliuren/record/group-save", Backend.Envelope.RAW, r -> {
            Store.UserState st = s.state(r.uid());
            String name = r.str("name").trim();
            if (name.isEmpty()) return J.o("code", 400, "message", "请输入分组名称", "content", null);
            JsonObject g = r.has("id") ? J.byId(st.list(GROUPS), r.i("id")) : null;
            if (r.has("id") && g == null) return J.o("code", 404, "message", "分组不存在", "content", null);
            if (g == null) {
                g = J.o("id", s.nextId());
                st.list(GROUPS).add(g);
            }
            g.addProperty("name", name);
            return ok(J.o("id", J.i(g, "id")));
        });
        b.on("daliuren/record/group-delete", Backend.Envelope.RAW, r -> {
            Store.UserState st = s.state(r.uid());
            JsonObject g = J.byId(st.list(GROUPS), r.i("id"));
            if (g == null) return J.o("code", 404, "message", "分组不存在", "content", null);
            st.list(GROUPS).remove(g);
            // The group's records fall back to ungrouped.
            for (JsonObject rec : J.filter(st.list(RECORDS), rec -> J.i(rec, "group_id") == J.i(g, "id"))) rec.addProperty("group_id", 0);
            return ok(J.o("affected", 1));
        });
        b.on("daliuren/record/notes", Backend.Envelope.RAW, r -> {
            int rid = r.i("rid");
            return ok(J.o("list", J.a(J.filter(s.state(r.uid()).list(NOTES), n -> J.i(n, "rid") == rid))));
        });
        b.on("daliuren/record/note-save", Backend.Envelope.RAW, r -> {
            Store.UserState st = s.state(r.uid());
            JsonObject n = r.has("cid") ? J.byId(st.list(NOTES), r.i("cid")) : null;
            if (n == null) {
                if (J.byId(st.list(RECORDS), r.i("rid")) == null) return J.o("code", 404, "message", "记录不存在", "content", null);
                n = J.o("id", s.nextId(), "rid", r.i("rid"), "create_time", time());
                st.list(NOTES).add(n);
            }
            n.addProperty("content", r.str("content"));
            n.addProperty("update_time", time());
            return ok(J.o("id", J.i(n, "id")));
        });
        b.on("daliuren/record/note-delete", Backend.Envelope.RAW, r -> {
            JsonArray list = s.state(r.uid()).list(NOTES);
            JsonObject n = J.byId(list, r.i("id"));
            return ok(J.o("affected", n != null && list.remove(n) ? 1 : 0));
        });
    }
}
