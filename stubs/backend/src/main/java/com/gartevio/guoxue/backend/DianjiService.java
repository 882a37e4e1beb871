/*
 * Stand-in for the app's server: the classics reader's host (api.classics.example: dianji/*, reading/*). Books,
 * volumes, pieces and segments come from seed.json; each piece counts as one page of the original scans, whose
 * images are the stand-in's placeholders. Marks, notes and reading progress are kept per user.
 */
package com.gartevio.guoxue.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class DianjiService {
    private DianjiService() {
    }

    private record Place(JsonObject book, JsonObject volume, JsonObject piece, int pageNo) {
    }

    private static JsonObject book(Store s, int id) {
        JsonObject b = J.byId(s.seed("books"), id);
        if (b == null) throw new Backend.Fail(404, "典籍不存在");
        return b;
    }

    /** Every piece of a book in reading order, with its page number. */
    private static List<Place> places(JsonObject book) {
        List<Place> out = new ArrayList<>();
        for (JsonObject v : J.objs(J.arr(book, "volumes"))) {
            for (JsonObject p : J.objs(J.arr(v, "pieces"))) out.add(new Place(book, v, p, out.size() + 1));
        }
        return out;
    }

    private static Place place(Store s, int pieceId) {
        for (JsonObject b : J.objs(s.seed("books"))) for (Place p : places(b)) if (J.i(p.piece, "id") == pieceId) return p;
        throw new Backend.Fail(404, "篇章不存在");
    }

    private static String segId(JsonObject piece, int index) {
        return J.i(piece, "id") + "-" + (index + 1);
    }

    private static JsonObject progressOf(Store.UserState st, JsonObject book) {
        JsonObject p = J.obj(st.map("reading"), J.s(book, "id"));
        return p.size() == 0 ? null : p;
    }

    private static JsonObject bookData(Store.UserState st, JsonObject b) {
        List<Place> ps = places(b);
        JsonObject prog = progressOf(st, b);
        int finishedVolumes = 0;
        if (prog != null) {
            for (JsonObject v : J.objs(J.arr(b, "volumes"))) {
                if (J.i(v, "no") < J.i(J.byId(J.arr(b, "volumes"), J.i(prog, "volume_id")), "no")) finishedVolumes++;
            }
        }
        return J.o("id", J.i(b, "id"), "title", J.s(b, "title"), "author", J.s(b, "author"), "dynasty", J.s(b, "dynasty"),
                "cover", J.s(b, "cover"), "cate_id", J.i(b, "cate_id"), "intro", J.s(b, "intro"), "status", "published",
                "volume_count", J.arr(b, "volumes").size(), "piece_count", ps.size(), "original_pages", ps.size(), "has_original", true,
                "finished_volumes", finishedVolumes, "percent", prog == null ? 0 : J.i(prog, "percent"),
                "last_read", prog == null ? 0 : J.l(prog, "updated_at"));
    }

    private static JsonArray segments(Place p) {
        JsonArray out = new JsonArray();
        List<JsonObject> segs = J.objs(J.arr(p.piece, "segs"));
        for (int i = 0; i < segs.size(); i++) {
            out.add(J.o("seg_id", segId(p.piece, i), "text", J.s(segs.get(i), "text"), "page_no", p.pageNo, "explain", J.s(segs.get(i), "explain")));
        }
        return out;
    }

    private static JsonObject nav(List<Place> ps, int index) {
        if (index < 0 || index >= ps.size()) return null;
        return J.o("id", J.i(ps.get(index).piece, "id"), "title", J.s(ps.get(index).piece, "title"));
    }

    private static JsonObject progressRow(Store s, JsonObject prog) {
        JsonObject o = prog.deepCopy();
        Place p = place(s, J.i(prog, "piece_id"));
        o.addProperty("page_no", p.pageNo);
        o.addProperty("page_total", places(p.book).size());
        o.addProperty("volume_label", J.s(p.volume, "label"));
        o.addProperty("piece_title", J.s(p.piece, "title"));
        o.addProperty("book_title", J.s(p.book, "title"));
        return o;
    }

    private static String anchor(Req r) {
        return r.i("piece_id") + ":" + r.str("seg_id") + ":" + r.i("start") + ":" + r.i("end");
    }

    private static JsonObject noteView(Store s, JsonObject n) {
        JsonObject o = n.deepCopy();
        Place p = place(s, J.i(n, "piece_id"));
        o.addProperty("book_title", J.s(p.book, "title"));
        o.addProperty("title", J.s(p.piece, "title"));
        o.addProperty("position_label", J.s(p.volume, "label") + " · " + J.s(p.piece, "title"));
        return o;
    }

    static void register(Backend b) {
        Store s = b.store;
        b.api("dianji/cates", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : J.objs(s.seed("dianji_cates"))) {
                list.add(J.o("id", J.i(c, "id"), "name", J.s(c, "name"),
                        "count", J.filter(s.seed("books"), bk -> J.i(bk, "cate_id") == J.i(c, "id")).size()));
            }
            return J.o("list", list);
        });
        b.api("dianji/list", r -> {
            String kw = r.str("kw").trim();
            List<JsonObject> books = J.filter(s.seed("books"), bk -> (!r.has("cate") || J.i(bk, "cate_id") == r.i("cate"))
                    && CourseService.matches(bk, kw, "title", "author", "intro"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject bk : books) rows.add(bookData(r.state(), bk));
            return J.page(rows, r.i("page", 1), Math.max(1, r.i("page_size", 20)), "page_size");
        });
        b.api("dianji/detail", r -> {
            JsonObject bk = book(s, r.i("id"));
            Store.UserState st = r.state();
            JsonArray volumes = new JsonArray();
            List<Place> ps = places(bk);
            for (JsonObject v : J.objs(J.arr(bk, "volumes"))) {
                JsonArray pieces = new JsonArray();
                int sort = 0;
                for (Place p : ps) {
                    if (p.volume != v) continue;
                    int pid = J.i(p.piece, "id");
                    pieces.add(J.o("id", pid, "title", J.s(p.piece, "title"), "sort", ++sort, "page_no", p.pageNo,
                            "note_count", J.filter(st.list("dj_notes"), n -> J.i(n, "piece_id") == pid).size()));
                }
                volumes.add(J.o("id", J.i(v, "id"), "no", J.i(v, "no"), "title", J.s(v, "title"), "label", J.s(v, "label"),
                        "piece_count", pieces.size(), "pieces", pieces));
            }
            JsonObject prog = progressOf(st, bk);
            return J.o("book", bookData(st, bk), "volumes", volumes, "progress", prog == null ? null : progressRow(s, prog),
                    "is_fav", CourseService.isFav(st, "dianji", J.i(bk, "id")));
        });
        b.api("dianji/page", r -> {
            JsonObject bk = book(s, r.i("book"));
            int total = places(bk).size();
            int page = r.i("page_no", 1);
            if (page < 1 || page > total) throw new Backend.Fail(404, "页码超出范围");
            return J.o("page_no", page, "url", "/media/img/page-" + J.i(bk, "id") + "-" + page + ".png", "width", 900, "height", 1400,
                    "prev_page", page > 1 ? page - 1 : 0, "next_page", page < total ? page + 1 : 0);
        });
        b.api("dianji/piece", r -> {
            Place p = place(s, r.i("id"));
            List<Place> ps = places(p.book);
            int index = ps.indexOf(p);
            if (!r.has("book")) {
                JsonArray segs = new JsonArray();
                List<JsonObject> raw = J.objs(J.arr(p.piece, "segs"));
                for (int i = 0; i < raw.size(); i++) {
                    segs.add(J.o("id", J.i(p.piece, "id") * 100 + i + 1, "sort", i + 1, "text", J.s(raw.get(i), "text"),
                            "explain", J.s(raw.get(i), "explain")));
                }
                return J.o("piece", J.o("id", J.i(p.piece, "id"), "book_id", J.i(p.book, "id"), "title", J.s(p.piece, "title"),
                                "book_title", J.s(p.book, "title"), "volume_label", J.s(p.volume, "label"), "seg_count", raw.size()),
                        "segs", segs, "prev", nav(ps, index - 1), "next", nav(ps, index + 1));
            }
            return J.o("piece", J.o("id", J.i(p.piece, "id"), "book_id", J.i(p.book, "id"), "volume_id", J.i(p.volume, "id"),
                            "title", J.s(p.piece, "title"), "volume_label", J.s(p.volume, "label"), "page_no", p.pageNo, "page_total", ps.size()),
                    "segs", segments(p), "prev", nav(ps, index - 1), "next", nav(ps, index + 1));
        });
        b.api("dianji/dict", r -> {
            if (r.has("book")) book(s, r.i("book"));
            return J.o("version", 1, "list", s.seed("dict"));
        });
        b.api("dianji/search", r -> {
            String kw = r.str("kw").trim();
            if (kw.isEmpty()) throw new Backend.Fail(0, "请输入关键词");
            String scope = r.str("scope", "all");
            Map<Integer, List<JsonObject>> byBook = new LinkedHashMap<>();
            for (JsonObject bk : J.objs(s.seed("books"))) {
                if (!scope.equals("all") && r.has("book") && J.i(bk, "id") != r.i("book")) continue;
                for (Place p : places(bk)) {
                    if (r.has("volume") && J.i(p.volume, "id") != r.i("volume")) continue;
                    if (scope.equals("toc")) {
                        if (J.s(p.piece, "title").contains(kw) || J.s(p.volume, "title").contains(kw)) {
                            byBook.computeIfAbsent(J.i(bk, "id"), k -> new ArrayList<>()).add(hit(p, "", J.s(p.piece, "title"), kw, "title"));
                        }
                        continue;
                    }
                    List<JsonObject> segs = J.objs(J.arr(p.piece, "segs"));
                    for (int i = 0; i < segs.size(); i++) {
                        String text = J.s(segs.get(i), "text");
                        String explain = J.s(segs.get(i), "explain");
                        if (text.contains(kw)) byBook.computeIfAbsent(J.i(bk, "id"), k -> new ArrayList<>()).add(hit(p, segId(p.piece, i), text, kw, "text"));
                        else if (explain.contains(kw)) byBook.computeIfAbsent(J.i(bk, "id"), k -> new ArrayList<>()).add(hit(p, segId(p.piece, i), explain, kw, "explain"));
                    }
                }
            }
            JsonArray groups = new JsonArray();
            int total = 0;
            for (Map.Entry<Integer, List<JsonObject>> e : byBook.entrySet()) {
                JsonObject bk = book(s, e.getKey());
                total += e.getValue().size();
                groups.add(J.o("book_id", e.getKey(), "book_title", J.s(bk, "title"), "hit_count", e.getValue().size(),
                        "hit_range", "", "items", J.slice(e.getValue(), r.i("page", 1), Math.max(1, r.i("page_size", 20)))));
            }
            return J.o("total", total, "book_count", byBook.size(), "groups", groups);
        });
        b.api("reading/tags", r -> {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JsonObject n : J.objs(r.state().list("dj_notes"))) {
                for (var t : J.arr(n, "tags")) counts.merge(t.getAsString(), 1, Integer::sum);
            }
            JsonArray list = new JsonArray();
            counts.forEach((k, v) -> list.add(J.o("name", k, "count", v)));
            return J.o("list", list);
        });
        b.api("reading/marks/page", r -> {
            r.me();
            int bookId = r.i("book");
            int pieceOrVolume = r.i("piece");
            Store.UserState st = r.state();
            JsonArray notes = new JsonArray();
            JsonArray favs = new JsonArray();
            JsonArray highlights = new JsonArray();
            for (JsonObject m : J.objs(st.list("dj_marks"))) {
                if (J.i(m, "book_id") != bookId || J.i(m, "piece_id") != pieceOrVolume && J.i(m, "volume_id") != pieceOrVolume) continue;
                ("highlight".equals(J.s(m, "type")) ? highlights : favs).add(m);
            }
            for (JsonObject n : J.objs(st.list("dj_notes"))) {
                if (J.i(n, "book_id") == bookId && (J.i(n, "piece_id") == pieceOrVolume || J.i(n, "volume_id") == pieceOrVolume)) notes.add(noteView(s, n));
            }
            return J.o("notes", notes, "favs", favs, "highlights", highlights, "list", new JsonArray());
        });
        b.api("reading/mark/toggle", r -> {
            r.me();
            Place p = place(s, r.i("piece_id"));
            JsonArray marks = r.state().list("dj_marks");
            String anchor = anchor(r);
            String type = r.str("type", "highlight");
            for (JsonObject m : J.objs(marks)) {
                if (J.s(m, "anchor").equals(anchor) && J.s(m, "type").equals(type)) {
                    marks.remove(m);
                    return J.o("marked", false, "mark", m);
                }
            }
            JsonObject m = J.o("id", s.nextId(), "type", type, "book_id", J.i(p.book, "id"), "volume_id", J.i(p.volume, "id"),
                    "piece_id", J.i(p.piece, "id"), "chapter", J.i(p.piece, "id"), "seg_id", r.str("seg_id"), "start", r.i("start"),
                    "end", r.i("end"), "quote", r.str("quote"), "source_label", r.str("source_label"), "anchor", anchor, "created_at", J.now());
            marks.add(m);
            return J.o("marked", true, "mark", m);
        });
        b.api("reading/note/list", r -> {
            r.me();
            String tag = r.str("tag");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject n : J.objs(r.state().list("dj_notes"))) {
                if (r.has("book") && J.i(n, "book_id") != r.i("book")) continue;
                if (r.has("piece") && J.i(n, "piece_id") != r.i("piece")) continue;
                if (!tag.isEmpty() && !J.arr(n, "tags").contains(J.tree(tag))) continue;
                rows.add(noteView(s, n));
            }
            rows.sort(Comparator.comparingLong((JsonObject o) -> J.l(o, "updated_at")).reversed());
            return J.page(rows, r.i("page", 1), Math.max(1, r.i("page_size", 20)), "page_size");
        });
        b.api("reading/note/save", r -> {
            r.me();
            JsonArray notes = r.state().list("dj_notes");
            JsonObject n = r.i("id") > 0 ? J.byId(notes, r.i("id")) : null;
            if (r.i("id") > 0 && n == null) throw new Backend.Fail(0, "批注不存在");
            if (r.str("text").isBlank()) throw new Backend.Fail(0, "请填写批注内容");
            if (n == null) {
                Place p = place(s, r.i("piece_id"));
                int id = s.nextId();
                n = J.o("id", id, "note_id", id, "book_id", J.i(p.book, "id"), "volume_id", J.i(p.volume, "id"), "piece_id", J.i(p.piece, "id"),
                        "chapter", J.i(p.piece, "id"), "seg_id", r.str("seg_id"), "start", r.i("start"), "end", r.i("end"),
                        "quote", r.str("quote"), "source_label", r.str("source_label"), "anchor", anchor(r), "created_at", J.now());
                notes.add(n);
            }
            JsonArray tags = new JsonArray();
            for (String t : r.str("tags").split("[,，\\s]+")) if (!t.isBlank()) tags.add(t.trim());
            n.addProperty("text", r.str("text"));
            n.addProperty("content", r.str("text"));
            n.add("tags", tags);
            n.addProperty("updated_at", J.now());
            return noteView(s, n);
        });
        b.api("reading/note/delete", r -> {
            r.me();
            JsonObject n = J.byId(r.state().list("dj_notes"), r.i("id"));
            if (n == null) throw new Backend.Fail(0, "批注不存在");
            r.state().list("dj_notes").remove(n);
            return null;
        });
        b.api("reading/progress", r -> {
            JsonObject bk = book(s, r.i("book"));
            JsonObject prog = progressOf(r.state(), bk);
            return J.o("progress", prog == null ? null : progressRow(s, prog), "list", new JsonArray());
        });
        b.api("reading/progress/list", r -> {
            r.me();
            List<JsonObject> rows = new ArrayList<>();
            for (String k : r.state().map("reading").keySet()) rows.add(progressRow(s, r.state().map("reading").getAsJsonObject(k)));
            rows.sort(Comparator.comparingLong((JsonObject o) -> J.l(o, "updated_at")).reversed());
            return J.o("list", J.slice(rows, 1, Math.max(1, r.i("limit", 20))));
        });
        b.api("reading/study/summary", r -> {
            r.me();
            Store.UserState st = r.state();
            return J.o("fav_count", st.list("dj_marks").size(), "note_count", st.list("dj_notes").size(),
                    "offline_count", st.map("dj_offline").size(), "history_count", st.map("reading").size());
        });
        b.api("reading/progress/save", r -> {
            r.me();
            Place p = place(s, r.i("piece_id"));
            JsonObject prog = J.o("book_id", J.i(p.book, "id"), "volume_id", J.i(p.volume, "id"), "piece_id", J.i(p.piece, "id"),
                    "seg_id", r.str("seg_id"), "seg_offset", r.i("seg_offset"), "percent", Math.max(0, Math.min(100, r.i("percent"))),
                    "updated_at", r.l("updated_at", 0) > 0 ? r.l("updated_at", 0) : J.now());
            JsonObject old = progressOf(r.state(), p.book);
            if (old == null || J.l(old, "updated_at") <= J.l(prog, "updated_at")) r.state().map("reading").add(J.s(p.book, "id"), prog);
            JsonObject cur = progressOf(r.state(), p.book);
            return J.o("progress", progressRow(s, cur), "list", new JsonArray());
        });
        b.api("dianji/offline", r -> {
            JsonObject bk = book(s, r.i("book"));
            String version = "v" + Integer.toHexString(bk.toString().hashCode());
            if (version.equals(r.str("since"))) {
                return J.o("version", version, "unchanged", 1, "book", bookData(r.state(), bk), "volumes", new JsonArray(), "pieces", new JsonArray());
            }
            JsonArray volumes = new JsonArray();
            for (JsonObject v : J.objs(J.arr(bk, "volumes"))) volumes.add(J.o("id", J.i(v, "id"), "label", J.s(v, "label")));
            JsonArray pieces = new JsonArray();
            for (Place p : places(bk)) {
                pieces.add(J.o("id", J.i(p.piece, "id"), "volume_id", J.i(p.volume, "id"), "title", J.s(p.piece, "title"),
                        "page_no", p.pageNo, "segs", segments(p)));
            }
            return J.o("version", version, "unchanged", 0, "book", bookData(r.state(), bk), "volumes", volumes, "pieces", pieces);
        });
        b.api("reading/offlineMark", r -> {
            r.me();
            book(s, r.i("book_id"));
            JsonObject off = r.state().map("dj_offline");
            if ("del".equals(r.str("act"))) off.remove(r.str("book_id"));
            else off.addProperty(r.str("book_id"), r.l("size", 0));
            return J.o("offline_count", off.size());
        });
    }

    private static JsonObject hit(Place p, String segId, String text, String kw, String in) {
        return J.o("seg_id", segId, "volume_id", J.i(p.volume, "id"), "piece_id", J.i(p.piece, "id"), "volume_label", J.s(p.volume, "label"),
                "piece_title", J.s(p.piece, "title"), "snippet", text.replace(kw, "<em>" + kw + "</em>"), "page_no", p.pageNo,
                "has_image", true, "note_count", 0, "hit_in", in);
    }
}
