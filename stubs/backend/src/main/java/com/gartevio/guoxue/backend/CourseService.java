/*
 * Stand-in for the app's server: courses, catalogue, favourites, search, teachers, articles and the app version
 * (Course/*, Fav/*, Search/*, Teacher/*, Discover/teachers, Content/*, Index/appVersion).
 */
package com.gartevio.guoxue.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class CourseService {
    private CourseService() {
    }

    // ---- catalogue lookups shared by the other services ----

    static JsonObject course(Store s, int id) {
        JsonObject c = J.byId(s.seed("courses"), id);
        if (c == null) throw new Backend.Fail(0, "课程不存在");
        return c;
    }

    static JsonObject courseByPlan(Store s, int planId) {
        JsonObject c = J.byKey(s.seed("courses"), "plan_id", planId);
        if (c == null) throw new Backend.Fail(0, "教学计划不存在");
        return c;
    }

    /** The course that holds a task, or null. */
    static JsonObject courseOfTask(Store s, int taskId) {
        for (JsonObject c : J.objs(s.seed("courses"))) if (findTask(c, taskId) != null) return c;
        return null;
    }

    static JsonObject findTask(JsonObject course, int taskId) {
        for (JsonObject n : J.objs(J.arr(course, "nodes"))) {
            JsonObject t = J.byId(J.arr(n, "tasks"), taskId);
            if (t != null) return t;
        }
        return null;
    }

    static JsonObject task(Store s, int taskId) {
        JsonObject c = courseOfTask(s, taskId);
        if (c == null) throw new Backend.Fail(0, "课时不存在");
        return findTask(c, taskId);
    }

    static List<JsonObject> tasks(JsonObject course) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : J.objs(J.arr(course, "nodes"))) out.addAll(J.objs(J.arr(n, "tasks")));
        return out;
    }

    static boolean owned(Store.UserState st, JsonObject course) {
        return st.map("plans").has(String.valueOf(J.i(course, "plan_id")));
    }

    /** Whether the user may open a task: free lessons, free courses and joined plans. */
    static boolean unlocked(Store.UserState st, JsonObject course, JsonObject task) {
        return J.i(task, "is_free") == 1 || J.i(course, "is_free") == 1 || owned(st, course);
    }

    static List<JsonObject> teachersOf(Store s, JsonObject course) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : J.arr(course, "teacher_ids")) {
            JsonObject t = J.byId(s.seed("teachers"), id.getAsInt());
            if (t != null) out.add(t);
        }
        return out;
    }

    /** The name of a category or sub-category, or "". */
    private static String categoryName(Store s, int cateId) {
        for (JsonObject cat : J.objs(s.seed("categories"))) {
            if (J.i(cat, "id") == cateId) return J.s(cat, "name");
            JsonObject child = J.byId(J.arr(cat, "children"), cateId);
            if (child != null) return J.s(child, "name");
        }
        return "";
    }

    /** A course as list cards read it (data/CourseListItem): its teachers as author, its category's name. */
    static JsonObject card(Store s, Store.UserState st, JsonObject c) {
        JsonObject o = J.pick(c, "id", "title", "subtitle", "cover", "tags", "cate_id", "student_num", "rating", "rating_num",
                "plan_id", "price", "origin_price", "is_free", "play_count");
        o.addProperty("is_owned", owned(st, c) ? 1 : 0);
        List<String> names = new ArrayList<>();
        for (JsonObject t : teachersOf(s, c)) names.add(J.s(t, "name"));
        o.addProperty("author", String.join("、", names));
        o.addProperty("category", categoryName(s, J.i(c, "cate_id")));
        o.addProperty("course_type", "course");
        return o;
    }

    static JsonArray cards(Store s, Store.UserState st, List<JsonObject> courses) {
        JsonArray a = new JsonArray();
        for (JsonObject c : courses) a.add(card(s, st, c));
        return a;
    }

    private static boolean inCategory(Store s, JsonObject c, int cateId) {
        if (J.i(c, "cate_id") == cateId) return true;
        JsonObject cat = J.byId(s.seed("categories"), cateId);
        if (cat == null) return false;
        return J.byId(J.arr(cat, "children"), J.i(c, "cate_id")) != null;
    }

    static boolean matches(JsonObject o, String keyword, String... keys) {
        if (keyword.isEmpty()) return true;
        for (String k : keys) if (J.s(o, k).contains(keyword)) return true;
        return false;
    }

    private static List<JsonObject> listCourses(Store s, Req r) {
        int cate = r.i("cate_id", 0);
        String tag = r.str("tag");
        String kw = r.str("keyword").trim();
        List<JsonObject> out = J.filter(s.seed("courses"), c ->
                (cate == 0 || inCategory(s, c, cate))
                        && (tag.isEmpty() || List.of(J.s(c, "tags").split(",")).contains(tag))
                        && matches(c, kw, "title", "subtitle", "tags", "summary")
                        && (!r.has("free") || r.i("free") == 0 || J.i(c, "is_free") == 1));
        switch (r.str("sort")) {
            case "new" -> out.sort(Comparator.comparingInt((JsonObject c) -> J.i(c, "created")).reversed());
            case "recommend" -> out.sort(Comparator.comparingInt((JsonObject c) -> J.i(c, "student_num")).reversed());
            default -> { }
        }
        return out;
    }

    static JsonObject courseDetail(Store s, Store.UserState st, JsonObject c) {
        JsonObject o = card(s, st, c);
        for (String k : List.of("summary", "goals", "audiences")) o.add(k, c.get(k));
        JsonArray teachers = new JsonArray();
        for (JsonObject t : teachersOf(s, c)) teachers.add(J.pick(t, "id", "name", "avatar", "title", "intro"));
        o.add("teachers", teachers);
        o.add("stats", J.o("student_num", J.i(c, "student_num"), "rating", J.d(c, "rating"), "rating_num", J.i(c, "rating_num")));
        return o;
    }

    /** A task as the catalogue lists it (data/CatalogTask), with the user's progress. */
    static JsonObject catalogTask(Store.UserState st, JsonObject c, JsonObject t) {
        JsonObject p = J.obj(st.map("progress"), String.valueOf(J.i(t, "id")));
        JsonObject o = J.pick(t, "id", "title", "type", "length", "is_free");
        o.addProperty("is_optional", 0);
        String state = J.s(p, "status");
        o.addProperty("my_status", !unlocked(st, c, t) ? "locked" : state.isEmpty() ? "unlocked" : state);
        o.addProperty("state", state);
        o.addProperty("position", J.i(p, "position"));
        o.addProperty("live_state", "live".equals(J.s(t, "type")) ? StudyService.liveState(t) : "");
        return o;
    }

    static JsonObject teacherCard(JsonObject t) {
        return J.pick(t, "id", "name", "title", "avatar", "intro", "follow_count");
    }

    static JsonObject followed(Store.UserState st, JsonObject t) {
        JsonObject o = teacherCard(t);
        boolean on = st.map("follows").has(J.s(t, "id"));
        o.addProperty("follow_count", J.i(t, "follow_count") + (on ? 1 : 0));
        o.addProperty("followed", on);
        return o;
    }

    private static JsonObject teacherDetail(Store s, Store.UserState st, JsonObject t) {
        int id = J.i(t, "id");
        JsonObject o = followed(st, t);
        for (String k : List.of("lineage", "motto", "banner")) o.add(k, t.get(k));
        o.addProperty("row_layout", "B");
        JsonArray courses = new JsonArray();
        for (JsonObject c : J.objs(s.seed("courses"))) {
            if (!J.arr(c, "teacher_ids").contains(J.tree(id))) continue;
            courses.add(J.o("id", J.i(c, "id"), "title", J.s(c, "title"), "subtitle", J.s(c, "subtitle"), "cover", J.s(c, "cover"),
                    "student_num", J.i(c, "student_num"), "default_plan_id", J.i(c, "plan_id"), "price", J.money(J.d(c, "price")),
                    "origin_price", J.money(J.d(c, "origin_price")), "is_free", J.i(c, "is_free"), "purchased", owned(st, c)));
        }
        o.add("courses", courses);
        JsonArray items = DiscoverService.teacherItems(s, id);
        o.add("items", items);
        JsonObject counts = J.o("all", items.size(), "vlog", 0, "clip", 0, "openvideo", 0, "replay", 0, "live", 0);
        for (JsonObject it : J.objs(items)) counts.addProperty(J.s(it, "type"), J.i(counts, J.s(it, "type")) + 1);
        o.add("counts", counts);
        JsonArray classrooms = new JsonArray();
        for (JsonObject cr : J.filter(s.seed("classrooms"), cr -> J.i(cr, "teacher_id") == id)) {
            JsonObject row = J.pick(cr, "id", "title", "city", "start_date", "seats_total", "student_num", "price", "origin_price", "cover_id", "cover", "venue");
            row.addProperty("summary", J.s(cr, "about"));
            classrooms.add(row);
        }
        o.add("classrooms", classrooms);
        o.add("assistant", J.o("name", J.s(t, "name") + "的助教", "avatar", "/media/img/assistant.png",
                "qr_url", "/media/img/assistant-qr.png", "wecom_userid", "assistant" + id));
        return o;
    }

    static JsonObject article(JsonObject a) {
        JsonObject o = J.pick(a, "id", "title", "cate_id", "cate_name", "summary", "thumbnail", "click", "content");
        long time = J.now() + J.l(a, "time_offset");
        o.addProperty("time", time);
        o.addProperty("date", java.time.LocalDate.ofEpochDay(time / 86400).toString());
        return o;
    }

    static void register(Backend b) {
        Store s = b.store;
        b.api("Course/homeSections", r -> {
            JsonArray sections = new JsonArray();
            for (JsonObject sec : J.objs(s.seed("home_sections"))) {
                List<JsonObject> cs = new ArrayList<>();
                for (JsonElement id : J.arr(sec, "course_ids")) cs.add(course(s, id.getAsInt()));
                sections.add(J.o("key", J.s(sec, "key"), "title", J.s(sec, "title"), "list", cards(s, r.state(), cs)));
            }
            return J.o("sections", sections);
        });
        b.api("Course/categories", r -> s.seed("categories"));
        b.api("Course/list", r -> {
            JsonObject page = J.page(listCourses(s, r), r.i("page", 1), 12, "page_size");
            page.add("list", cards(s, r.state(), J.objs(J.arr(page, "list"))));
            return page;
        });
        b.api("Course/search", r -> {
            String kw = r.str("keyword").trim();
            List<JsonObject> hits = J.filter(s.seed("courses"), c -> matches(c, kw, "title", "subtitle", "tags", "summary"));
            JsonObject page = J.page(hits, r.i("page", 1), 12, "page_size");
            page.add("list", cards(s, r.state(), J.objs(J.arr(page, "list"))));
            return page;
        });
        b.api("Course/detail", r -> courseDetail(s, r.state(), course(s, r.i("set_id"))));
        b.api("Course/catalog", r -> {
            JsonObject c = courseByPlan(s, r.i("plan_id"));
            Store.UserState st = r.state();
            JsonArray nodes = new JsonArray();
            int seq = 0;
            for (JsonObject n : J.objs(J.arr(c, "nodes"))) {
                JsonArray tasks = new JsonArray();
                for (JsonObject t : J.objs(J.arr(n, "tasks"))) tasks.add(catalogTask(st, c, t));
                nodes.add(J.o("id", J.i(n, "id"), "title", J.s(n, "title"), "type", "chapter", "seq", ++seq, "tasks", tasks));
            }
            return J.o("plan_id", J.i(c, "plan_id"), "nodes", nodes, "top_tasks", new JsonArray(), "learn_mode", "free",
                    "is_member", owned(st, c) ? 1 : 0, "catalog_order", "asc");
        });

        // ---- favourites ----
        b.api("Fav/list", r -> {
            List<JsonObject> favs = new ArrayList<>(J.objs(r.state().list("favs")));
            java.util.Collections.reverse(favs);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : favs) {
                if (!"course".equals(J.s(f, "target_type"))) continue;
                JsonObject c = course(s, J.i(f, "target_id"));
                out.add(J.o("fav_id", J.i(f, "id"), "course_set_id", J.i(c, "id"), "title", J.s(c, "title"), "subtitle", J.s(c, "subtitle"),
                        "cover", J.s(c, "cover"), "student_num", J.i(c, "student_num"), "plan_id", J.i(c, "plan_id"),
                        "price", J.d(c, "price"), "origin_price", J.d(c, "origin_price"), "is_free", J.i(c, "is_free"),
                        "created_time", J.l(f, "created_time")));
            }
            return J.page(out, r.i("page", 1), 10, "page_size");
        });
        b.api("Fav/add", r -> {
            r.me();
            course(s, r.i("course_set_id"));
            return J.o("favored", setFav(s, r.state(), "course", r.i("course_set_id"), true));
        });
        b.api("Fav/remove", r -> {
            r.me();
            return J.o("favored", setFav(s, r.state(), "course", r.i("course_set_id"), false));
        });
        b.api("Fav/toggle", r -> {
            r.me();
            String type = r.str("target_type", "course");
            int id = r.i("target_id");
            return J.o("favored", setFav(s, r.state(), type, id, !isFav(r.state(), type, id)));
        });

        // ---- search, teachers, app version ----
        b.api("Search/all", r -> {
            String kw = r.str("keyword").trim();
            if (kw.isEmpty()) throw new Backend.Fail(0, "请输入关键词");
            List<JsonObject> cs = J.filter(s.seed("courses"), c -> matches(c, kw, "title", "subtitle", "tags", "summary"));
            List<JsonObject> as = new ArrayList<>();
            for (JsonObject a : J.filter(s.seed("articles"), a -> matches(a, kw, "title", "summary", "content"))) {
                JsonObject o = article(a);
                o.remove("content");
                as.add(o);
            }
            List<JsonObject> ts = new ArrayList<>();
            for (JsonObject t : J.filter(s.seed("teachers"), t -> matches(t, kw, "name", "title", "intro"))) ts.add(teacherCard(t));
            List<JsonObject> gs = new ArrayList<>();
            for (JsonObject g : J.filter(s.seed("goods"), g -> matches(g, kw, "title", "summary"))) {
                gs.add(J.o("id", J.i(g, "id"), "title", J.s(g, "title"), "summary", J.s(g, "summary"), "thumbnail", ShopService.thumb(g),
                        "price", J.d(g, "price"), "sales", J.i(g, "sales"), "cate_id", J.i(g, "cate_id")));
            }
            return J.o("courses", J.o("list", cards(s, r.state(), cs), "total", cs.size()),
                    "articles", J.o("list", as, "total", as.size()),
                    "teachers", J.o("list", ts, "total", ts.size()),
                    "goods", J.o("list", gs, "total", gs.size()));
        });
        b.api("Search/hotwords", r -> J.o("list", s.seed("hotwords")));
        b.api("Teacher/list", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject t : J.objs(s.seed("teachers"))) all.add(teacherCard(t));
            JsonObject page = J.page(all, r.i("page", 1), 20, "page_size");
            return J.o("list", page.get("list"), "total", all.size());
        });
        b.api("Teacher/detail", r -> {
            JsonObject t = J.byId(s.seed("teachers"), r.i("id"));
            if (t == null) throw new Backend.Fail(0, "老师不存在");
            return teacherDetail(s, r.state(), t);
        });
        b.api("Teacher/follow", r -> {
            r.me();
            JsonObject t = J.byId(s.seed("teachers"), r.i("id"));
            if (t == null) throw new Backend.Fail(0, "老师不存在");
            JsonObject follows = r.state().map("follows");
            if (follows.has(J.s(t, "id"))) follows.remove(J.s(t, "id"));
            else follows.addProperty(J.s(t, "id"), J.now());
            JsonObject f = followed(r.state(), t);
            return J.o("followed", f.get("followed"), "follow_count", f.get("follow_count"),
                    "wx_remind", AuthService.wxRemind(r.state().map("wx")));
        });
        b.api("Discover/teachers", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : J.objs(s.seed("teachers"))) {
                JsonArray items = DiscoverService.teacherItems(s, J.i(t, "id"));
                String status = "";
                for (JsonObject it : J.objs(items)) if ("living".equals(J.s(it, "live_status"))) status = "living";
                out.add(J.o("id", J.i(t, "id"), "name", J.s(t, "name"), "avatar", J.s(t, "avatar"), "title", J.s(t, "title"),
                        "intro", J.s(t, "intro"), "type", "teacher", "status", status,
                        "is_my_teacher", r.state().map("follows").has(J.s(t, "id")), "courses", items));
            }
            return J.o("teachers", out);
        });
        b.api("Index/appVersion", r -> {
            JsonObject v = J.obj(J.obj(s.seed, "app_version"), r.str("plat", "android"));
            if (v.size() == 0) throw new Backend.Fail(0, "无版本信息");
            return v;
        });
        b.api("Content/article", r -> {
            JsonObject a = J.byId(s.seed("articles"), r.i("id"));
            if (a == null) throw new Backend.Fail(0, "文章不存在");
            a.addProperty("click", J.i(a, "click") + 1);
            return article(a);
        });
        b.api("Content/service", r -> {
            JsonObject a = J.byId(s.seed("services"), r.i("id"));
            if (a == null) throw new Backend.Fail(0, "内容不存在");
            return article(a);
        });
    }

    static boolean isFav(Store.UserState st, String type, int id) {
        return !J.filter(st.list("favs"), f -> J.s(f, "target_type").equals(type) && J.i(f, "target_id") == id).isEmpty();
    }

    private static boolean setFav(Store s, Store.UserState st, String type, int id, boolean on) {
        JsonArray favs = st.list("favs");
        for (JsonObject f : J.filter(favs, f -> J.s(f, "target_type").equals(type) && J.i(f, "target_id") == id)) favs.remove(f);
        if (on) favs.add(J.o("id", s.nextId(), "target_type", type, "target_id", id, "created_time", J.now()));
        return on;
    }
}
