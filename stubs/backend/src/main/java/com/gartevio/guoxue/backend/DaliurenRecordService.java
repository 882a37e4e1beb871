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

    /*
     * The 大六壬 chart service (app.example/daliuren/api), computed for real from the time sent: the day
     * and hour pillars (cn.6tail lunar), 月将 from the last 中气, the 天盘 (月将 over the hour branch),
     * the 四课 from the day stem's 寄宫 and the day branch, and the 三传 by 贼克 (one 下贼上 重审, one
     * 上克下 元首; several: 比用 by the day's yin-yang, else the first, 涉害) or, with no 克, 昴星.
     */
    static final String GAN = "甲乙丙丁戊己庚辛壬癸";
    static final String ZHI = "子丑寅卯辰巳午未申酉戌亥";
    /** 中气 -> 月将 branch. */
    static final String[] QI = {"雨水", "春分", "谷雨", "小满", "夏至", "大暑", "处暑", "秋分", "霜降", "小雪", "冬至", "大寒"};
    static final String JIANG = "亥戌酉申未午巳辰卯寅丑子";
    /** 寄宫 of each stem, by GAN index. */
    static final String JIGONG = "寅辰巳未巳未申戌亥丑";

    /** Five-element index: 0 木 1 火 2 土 3 金 4 水. */
    static int wx(char c) {
        int g = GAN.indexOf(c);
        if (g >= 0) return g / 2 == 0 ? 0 : g / 2 == 1 ? 1 : g / 2 == 2 ? 2 : g / 2 == 3 ? 3 : 4;
        return new int[]{4, 2, 0, 0, 2, 1, 1, 2, 3, 3, 2, 4}[ZHI.indexOf(c)];
    }

    static boolean ke(char a, char b) {
        return (wx(a) + 2) % 5 == wx(b);
    }

    static boolean yang(char c) {
        int g = GAN.indexOf(c);
        return g >= 0 ? g % 2 == 0 : ZHI.indexOf(c) % 2 == 0;
    }

    static JsonObject chart(Req r) {
        com.nlf.calendar.Lunar lunar = ChartService.birth(r.str("time"), "阳历", false);
        String day = lunar.getDayInGanZhi();
        String hour = lunar.getTimeInGanZhi();
        String qi = lunar.getPrevQi().getName();
        int q = java.util.Arrays.asList(QI).indexOf(qi);
        char jiang = JIANG.charAt(q < 0 ? 0 : q);
        int shift = ZHI.indexOf(jiang) - ZHI.indexOf(hour.charAt(1));
        java.util.function.IntFunction<Character> over = b -> ZHI.charAt(((b + shift) % 12 + 12) % 12);
        char stem = day.charAt(0);
        char[][] ke = new char[4][2];
        ke[0][0] = stem;
        ke[0][1] = over.apply(ZHI.indexOf(JIGONG.charAt(GAN.indexOf(stem))));
        ke[1][0] = ke[0][1];
        ke[1][1] = over.apply(ZHI.indexOf(ke[1][0]));
        ke[2][0] = day.charAt(1);
        ke[2][1] = over.apply(ZHI.indexOf(ke[2][0]));
        ke[3][0] = ke[2][1];
        ke[3][1] = over.apply(ZHI.indexOf(ke[3][0]));
        List<Character> zei = new ArrayList<>(), kes = new ArrayList<>();
        for (char[] k : ke) {
            if (ke(k[0], k[1]) && !zei.contains(k[1])) zei.add(k[1]);
            if (ke(k[1], k[0]) && !kes.contains(k[1])) kes.add(k[1]);
        }
        List<Character> pick = zei.isEmpty() ? kes : zei;
        char first;
        String name;
        if (pick.size() == 1) {
            first = pick.get(0);
            name = zei.isEmpty() ? "元首课" : "重审课";
        } else if (!pick.isEmpty()) {
            Character same = null;
            for (char c : pick) if (same == null && yang(c) == yang(stem)) same = c;
            first = same != null ? same : pick.get(0);
            name = same != null ? "比用课" : "涉害课";
        } else {
            // 昴星: a yang day takes what stands over 酉, a yin day the branch under 酉.
            first = yang(stem) ? over.apply(9) : ZHI.charAt(((9 - shift) % 12 + 12) % 12);
            name = "昴星课";
        }
        char mid = over.apply(ZHI.indexOf(first));
        char last = over.apply(ZHI.indexOf(mid));
        JsonArray sike = new JsonArray();
        for (char[] k : ke) sike.add(J.o("upper", String.valueOf(k[1]), "lower", String.valueOf(k[0])));
        JsonArray sanchuan = new JsonArray();
        for (char c : new char[]{first, mid, last}) sanchuan.add(J.o("zhi", String.valueOf(c)));
        JsonArray names = new JsonArray();
        names.add(name);
        return J.o("day", J.o("ganzhi", day), "hour", J.o("ganzhi", hour), "yuejiang", String.valueOf(jiang),
                "sike", sike, "sanchuan", sanchuan, "keti", J.o("names", names), "event", r.str("event"),
                "timeInfo", J.o("timeType", r.str("time_type", "current"), "time", r.str("time")));
    }

    static void register(Backend b) {
        Store s = b.store;
        b.on("daliuren/api/*", Backend.Envelope.RAW, r -> {
            try {
                return J.o("code", 200, "message", "Success", "data", chart(r));
            } catch (Backend.Fail e) {
                return J.o("code", 400, "message", e.getMessage());
            }
        });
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
