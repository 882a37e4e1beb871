/*
 * Stand-in for the app's server: learning (Study/*), classrooms (Classroom/*), exams and homework (Exam/*), Q&A (Qa/*),
 * lesson notes (Note/*) and certificates (Cert/*). Exams are graded against the answers in seed.json. The offline
 * licence endpoints always refuse: Study/offlineGrant issues no licence and Study/offlineVerify answers every licence
 * it is shown as revoked.
 */
package com.gartevio.guoxue.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class StudyService {
    private StudyService() {
    }

    /** A live lesson's state from its start offset (seconds from the stand-in's start) and length. */
    static String liveState(JsonObject t) {
        long start = Store.STARTED + J.l(t, "live_offset");
        long now = J.now();
        if (now < start) return "not_started";
        if (now < start + J.l(t, "length")) return "living";
        return "replay_ready";
    }

    static long liveStart(JsonObject t) {
        return Store.STARTED + J.l(t, "live_offset");
    }

    private static String clock(int seconds) {
        return seconds >= 3600 ? String.format("%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
                : String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    static JsonArray qualities(String url) {
        return J.a(J.o("quality", "sd", "label", "标清", "url", url, "height", 480),
                J.o("quality", "hd", "label", "高清", "url", url, "height", 720));
    }

    /** Where a lesson plays from: the stand-in's own tiny media file. */
    static String mediaUrl(String kind, int id) {
        return "/media/" + kind + "-" + id + ".wav";
    }

    private static JsonObject progress(Store.UserState st, int taskId) {
        JsonObject all = st.map("progress");
        String k = String.valueOf(taskId);
        if (!all.has(k)) all.add(k, J.o("task_id", taskId, "status", "learning", "position", 0, "watched", 0, "last_time", J.now()));
        return all.getAsJsonObject(k);
    }

    static JsonObject planProgress(Store.UserState st, JsonObject c) {
        List<JsonObject> tasks = CourseService.tasks(c);
        int finished = 0;
        JsonObject last = null;
        for (JsonObject t : tasks) {
            JsonObject p = J.obj(st.map("progress"), J.s(t, "id"));
            if ("finish".equals(J.s(p, "status"))) finished++;
            if (p.size() > 0 && (last == null || J.l(p, "last_time") >= J.l(J.obj(st.map("progress"), J.s(last, "id")), "last_time"))) last = t;
        }
        return J.o("total", tasks.size(), "finished", finished, "percent", tasks.isEmpty() ? 0 : finished * 100 / tasks.size(),
                "last_task_id", last == null ? 0 : J.i(last, "id"), "last_task_title", last == null ? "" : J.s(last, "title"));
    }

    private static void finish(Store.UserState st, int taskId) {
        JsonObject p = progress(st, taskId);
        p.addProperty("status", "finish");
        p.addProperty("last_time", J.now());
    }

    private static JsonObject unlockedTask(Store s, Req r, int taskId) {
        JsonObject c = CourseService.courseOfTask(s, taskId);
        if (c == null) throw new Backend.Fail(0, "课时不存在");
        JsonObject t = CourseService.findTask(c, taskId);
        if (!CourseService.unlocked(r.state(), c, t)) throw new Backend.Fail(0, "请先加入或购买课程");
        return t;
    }

    static JsonObject watermark(JsonObject user) {
        return J.o("fields", J.a(J.s(user, "tel").replaceAll("(\\d{3})\\d{4}(\\d+)", "$1****$2")), "position", "random", "opacity", 32,
                "speed", "mid", "interval_sec", 8, "first_delay_sec", null, "cycle_sec", null, "show_sec", null);
    }

    // ---- exams ----

    private static JsonObject paper(Store s, String kind, int taskId) {
        JsonObject p = J.byKey(s.seed(kind), "task_id", taskId);
        if (p == null) throw new Backend.Fail(0, "试卷不存在");
        return p;
    }

    private static JsonArray examItems(JsonObject paper) {
        JsonArray items = new JsonArray();
        int seq = 0;
        for (JsonObject q : J.objs(J.arr(paper, "questions"))) {
            items.add(J.o("seq", ++seq, "score", J.d(q, "score"),
                    "question", J.pick(q, "id", "type", "stem", "options")));
        }
        return items;
    }

    private static double totalScore(JsonObject paper) {
        double sum = 0;
        for (JsonObject q : J.objs(J.arr(paper, "questions"))) sum += J.d(q, "score");
        return sum;
    }

    private static Set<String> answerSet(JsonElement e) {
        Set<String> out = new HashSet<>();
        if (e == null || e.isJsonNull()) return out;
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsString().trim());
        else if (!e.getAsString().isBlank()) out.add(e.getAsString().trim());
        // judge answers arrive as true/false; the paper keys them T/F
        if (out.remove("true")) out.add("T");
        if (out.remove("false")) out.add("F");
        return out;
    }

    /** Grades answers against the paper: choice questions by set equality, essays wait for a teacher. */
    private static JsonObject grade(JsonObject paper, JsonObject answers, JsonObject result) {
        double score = 0;
        boolean essay = false;
        JsonArray items = new JsonArray();
        for (JsonObject q : J.objs(J.arr(paper, "questions"))) {
            JsonElement mine = answers.get(J.s(q, "id"));
            Set<String> got = answerSet(mine);
            String status;
            double qs = 0;
            if ("essay".equals(J.s(q, "type"))) {
                essay = true;
                status = got.isEmpty() ? "none" : "reviewing";
            } else if (got.isEmpty()) {
                status = "none";
            } else if (got.equals(answerSet(q.get("answer")))) {
                status = "right";
                qs = J.d(q, "score");
            } else {
                status = "wrong";
            }
            score += qs;
            items.add(J.o("question_id", J.i(q, "id"), "stem", J.s(q, "stem"), "type", J.s(q, "type"), "options", J.arr(q, "options"),
                    "my_answer", mine, "answer", J.arr(q, "answer"), "analysis", J.s(q, "analysis"), "score", qs,
                    "status", status, "teacher_say", ""));
        }
        result.addProperty("status", essay ? "reviewing" : "finished");
        result.addProperty("score", score);
        result.addProperty("pass", essay ? "" : score >= J.d(paper, "pass_score") ? "yes" : "no");
        result.add("items", items);
        result.add("paper", J.o("title", J.s(paper, "title"), "total_score", totalScore(paper), "pass_score", J.d(paper, "pass_score")));
        result.addProperty("teacher_say", "");
        result.addProperty("submit_time", J.now());
        return result;
    }

    private static JsonObject answersOf(Req r) {
        JsonObject a = J.obj(r.json, "answers");
        if (a.size() == 0 && r.json.size() > 0 && !r.json.has("answers")) a = r.json;
        return a;
    }

    private static JsonObject examResult(Store.UserState st, int resultId) {
        JsonObject res = J.obj(st.map("exam_results"), String.valueOf(resultId));
        if (res.size() == 0) throw new Backend.Fail(0, "考试记录不存在");
        return res;
    }

    // ---- classrooms ----

    static JsonObject classroom(Store s, int id) {
        JsonObject c = J.byId(s.seed("classrooms"), id);
        if (c == null) throw new Backend.Fail(0, "班级不存在");
        return c;
    }

    static boolean member(Store.UserState st, int classroomId) {
        return st.map("classrooms").has(String.valueOf(classroomId));
    }

    private static List<JsonObject> classCourses(Store s, JsonObject cr) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : J.arr(cr, "course_ids")) out.add(CourseService.course(s, id.getAsInt()));
        return out;
    }

    private static long studySeconds(Store.UserState st) {
        long sum = 0;
        for (String k : st.map("progress").keySet()) sum += J.l(st.map("progress").getAsJsonObject(k), "watched");
        return sum;
    }

    private static int finishedCount(Store.UserState st) {
        int n = 0;
        for (String k : st.map("progress").keySet()) if ("finish".equals(J.s(st.map("progress").getAsJsonObject(k), "status"))) n++;
        return n;
    }

    private static JsonObject homeworkRow(Store.UserState st, JsonObject hw) {
        JsonObject res = J.obj(st.map("homework_results"), J.s(hw, "task_id"));
        return J.o("task_id", J.i(hw, "task_id"), "title", J.s(hw, "title"), "status", res.size() == 0 ? "todo" : J.s(res, "status"),
                "score", res.size() == 0 || "reviewing".equals(J.s(res, "status")) ? "" : J.money(J.d(res, "score")),
                "pass", J.s(res, "pass"), "teacher_say", J.s(res, "teacher_say"), "submit_time", J.l(res, "submit_time"));
    }

    static void register(Backend b) {
        Store s = b.store;
        b.api("Study/mycourses", r -> {
            Store.UserState st = r.state();
            r.me();
            JsonArray out = new JsonArray();
            for (String plan : st.map("plans").keySet()) {
                JsonObject c = CourseService.courseByPlan(s, Integer.parseInt(plan));
                JsonObject join = st.map("plans").getAsJsonObject(plan);
                JsonObject pp = planProgress(st, c);
                long last = 0;
                for (JsonObject t : CourseService.tasks(c)) last = Math.max(last, J.l(J.obj(st.map("progress"), J.s(t, "id")), "last_time"));
                out.add(J.o("course_id", J.i(c, "plan_id"), "course_set_id", J.i(c, "id"),
                        "member", J.o("id", J.i(join, "id"), "classroom_id", J.i(join, "classroom_id"), "joined_type", J.s(join, "joined_type"),
                                "created_time", J.l(join, "created_time"), "finished_time", 0, "deadline", 0),
                        "plan", J.o("id", J.i(c, "plan_id"), "title", J.s(c, "title"), "price", J.money(J.d(c, "price")),
                                "origin_price", J.money(J.d(c, "origin_price")), "is_free", J.i(c, "is_free"), "status", "published"),
                        "set", J.o("id", J.i(c, "id"), "title", J.s(c, "title"), "cover", J.s(c, "cover"),
                                "teacher_ids", J.arr(c, "teacher_ids").toString().replaceAll("[\\[\\]]", "")),
                        "progress", pp, "last_learn_time", last));
            }
            return out;
        });
        b.api("Study/playurl", r -> {
            JsonObject t = unlockedTask(s, r, r.i("task_id"));
            String url = mediaUrl("lesson", J.i(t, "id"));
            return J.o("url", url, "url_type", "file", "expire_at", J.now() + 3600, "duration", clock(J.i(t, "length")),
                    "quality", r.str("quality", "sd"), "qualities", qualities(url), "audio_url", url);
        });
        b.api("Study/report", r -> {
            r.me();
            int taskId = r.i("task_id");
            JsonObject t = unlockedTask(s, r, taskId);
            Store.UserState st = r.state();
            JsonObject p = progress(st, taskId);
            p.addProperty("position", r.l("position", 0));
            p.addProperty("watched", J.l(p, "watched") + Math.max(0, r.i("duration")));
            p.addProperty("last_time", J.now());
            int length = J.i(t, "length");
            if ("finish".equals(r.str("type")) || length > 0 && (J.l(p, "watched") >= length * 0.8 || r.l("position", 0) >= length - 5)) {
                p.addProperty("status", "finish");
            }
            return J.o("status", J.s(p, "status"));
        });
        b.api("Study/history", r -> {
            r.me();
            Store.UserState st = r.state();
            List<JsonObject> rows = new ArrayList<>();
            for (String k : st.map("progress").keySet()) {
                JsonObject p = st.map("progress").getAsJsonObject(k);
                JsonObject c = CourseService.courseOfTask(s, Integer.parseInt(k));
                if (c == null || J.l(p, "last_time") <= J.l(st.map("history"), "cleared_at")) continue;
                JsonObject t = CourseService.findTask(c, Integer.parseInt(k));
                rows.add(J.o("task_id", J.i(t, "id"), "plan_id", J.i(c, "plan_id"), "course_set_id", J.i(c, "id"),
                        "status", J.s(p, "status"), "position", J.l(p, "position"), "last_time", J.l(p, "last_time"),
                        "task_title", J.s(t, "title"), "plan_title", J.s(c, "title"), "set_title", J.s(c, "title"), "cover", J.s(c, "cover"),
                        "type", J.s(t, "type"), "source", "course", "duration", J.l(t, "length")));
            }
            rows.sort(Comparator.comparingLong((JsonObject o) -> J.l(o, "last_time")).reversed());
            return J.page(rows, r.i("page", 1), 10, "page_size");
        });
        b.api("Study/historyClear", r -> {
            r.me();
            r.state().map("history").addProperty("cleared_at", J.now());
            return null;
        });
        b.api("Study/task", r -> {
            int taskId = r.i("task_id");
            JsonObject t = unlockedTask(s, r, taskId);
            JsonObject user = r.user();
            String type = J.s(t, "type");
            JsonObject p = J.obj(r.state().map("progress"), String.valueOf(taskId));
            JsonObject o = J.o("type", type, "title", J.s(t, "title"), "content", J.s(t, "content"), "file_url", "", "cover",
                    J.s(CourseService.courseOfTask(s, taskId), "cover"), "files", new JsonArray(), "paper_title", "", "item_count", 0,
                    "do_times", 0, "status", "", "play_hls", "", "play_flv", "", "current_page", 0, "replay_vod_id", "",
                    "start_time", 0, "end_time", 0, "is_trial", false, "trial_seconds", 0, "has_audio", "video".equals(type),
                    "audio_definition", "", "watermark", user == null ? null : watermark(user), "screen_mode", "landscape",
                    "live_interrupted", false, "last_position", J.i(p, "position"));
            switch (type) {
                case "text" -> {
                    if (user != null) finish(r.state(), taskId);
                }
                case "download" -> {
                    o.addProperty("file_url", "/media/handout-" + taskId + ".pdf");
                    o.add("files", J.a(J.o("id", taskId, "title", J.s(t, "title") + ".pdf", "file_url", "/media/handout-" + taskId + ".pdf",
                            "size", MiscService.pdf(J.s(t, "title")).length)));
                    if (user != null) finish(r.state(), taskId);
                }
                case "testpaper", "homework" -> {
                    JsonObject paper = paper(s, type.equals("testpaper") ? "papers" : "homeworks", taskId);
                    o.addProperty("paper_title", J.s(paper, "title"));
                    o.addProperty("item_count", J.arr(paper, "questions").size());
                    JsonObject res = type.equals("homework") ? J.obj(r.state().map("homework_results"), String.valueOf(taskId)) : null;
                    int doTimes = 0;
                    String status = "";
                    for (String k : r.state().map("exam_results").keySet()) {
                        JsonObject er = r.state().map("exam_results").getAsJsonObject(k);
                        if (J.i(er, "task_id") == taskId) {
                            doTimes++;
                            status = J.s(er, "status");
                        }
                    }
                    if (res != null && res.size() > 0) {
                        doTimes = 1;
                        status = J.s(res, "status");
                    }
                    o.addProperty("do_times", doTimes);
                    o.addProperty("status", status);
                }
                case "live" -> {
                    String state = liveState(t);
                    o.addProperty("status", state);
                    o.addProperty("play_hls", state.equals("living") ? mediaUrl("live", taskId) : "");
                    o.addProperty("replay_vod_id", state.equals("replay_ready") ? "vod-" + taskId : "");
                    o.addProperty("start_time", liveStart(t));
                    o.addProperty("end_time", liveStart(t) + J.l(t, "length"));
                }
                default -> o.addProperty("play_hls", "");
            }
            return o;
        });
        b.api("Study/join", r -> {
            r.me();
            JsonObject c = CourseService.courseByPlan(s, r.i("plan_id"));
            Store.UserState st = r.state();
            if (CourseService.owned(st, c)) return J.o("joined", true);
            if (J.i(c, "is_free") != 1) throw new Backend.Fail(0, "该课程需购买后学习");
            st.map("plans").add(J.s(c, "plan_id"), J.o("id", s.nextId(), "joined_type", "free", "classroom_id", 0, "created_time", J.now()));
            return J.o("joined", true);
        });
        b.api("Study/planprogress", r -> planProgress(r.state(), CourseService.courseByPlan(s, r.i("plan_id"))));
        b.api("Study/offlineGrant", r -> {
            r.me();
            throw new Backend.Fail(403, "离线缓存授权不可用");
        });
        b.api("Study/offlineVerify", r -> {
            r.me();
            JsonArray items = new JsonArray();
            for (String license : r.all("licenses[]")) items.add(J.o("license", license, "revoked", 1, "reason", "离线许可校验未通过"));
            return J.o("items", items);
        });
        b.api("Study/offlineRelease", r -> {
            r.me();
            return null;
        });

        // ---- classrooms ----
        b.api("Classroom/mine", r -> {
            r.me();
            JsonArray out = new JsonArray();
            for (String id : r.state().map("classrooms").keySet()) {
                JsonObject cr = classroom(s, Integer.parseInt(id));
                long joined = J.l(r.state().map("classrooms").getAsJsonObject(id), "created_time");
                long deadline = joined + J.l(cr, "expiry_days") * 86400;
                out.add(J.o("classroom_id", J.i(cr, "id"), "title", J.s(cr, "title"), "about", J.s(cr, "about"), "price", J.s(cr, "price"),
                        "expiry_days", J.i(cr, "expiry_days"), "course_num", J.arr(cr, "course_ids").size(), "student_num", J.i(cr, "student_num"),
                        "deadline", deadline, "is_expired", deadline < J.now() ? 1 : 0));
            }
            return out;
        });
        b.api("Classroom/catalog", r -> {
            int cate = r.i("cate_id", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject cr : J.filter(s.seed("classrooms"), cr -> cate == 0 || J.i(cr, "cate_id") == cate)) {
                JsonObject o = J.pick(cr, "id", "title", "about", "cover", "cate_id", "cate_name", "price", "origin_price", "student_num", "price_mode");
                o.addProperty("course_num", J.arr(cr, "course_ids").size());
                o.addProperty("is_closed", J.i(cr, "seats_taken") >= J.i(cr, "seats_total") ? 1 : 0);
                o.addProperty("price_display", "¥" + J.s(cr, "price"));
                rows.add(o);
            }
            return J.page(rows, r.i("page", 1), 12, "page_size");
        });
        b.api("Classroom/homeworks", r -> {
            r.me();
            JsonObject cr = classroom(s, r.i("classroom_id"));
            String status = r.str("status");
            JsonArray out = new JsonArray();
            for (JsonObject c : classCourses(s, cr)) {
                for (JsonObject t : CourseService.tasks(c)) {
                    if (!"homework".equals(J.s(t, "type"))) continue;
                    JsonObject row = homeworkRow(r.state(), paper(s, "homeworks", J.i(t, "id")));
                    if (status.isEmpty() || status.equals("all") || status.equals(J.s(row, "status"))) out.add(row);
                }
            }
            return out;
        });
        b.api("Classroom/enrolling", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject cr : J.filter(s.seed("classrooms"), cr -> cr.get("enrolling").getAsBoolean())) {
                JsonObject o = J.pick(cr, "id", "title", "about", "cover", "cate_id", "city", "start_date", "seats_total", "price",
                        "origin_price", "consult_entry");
                o.addProperty("seats_left", J.i(cr, "seats_total") - J.i(cr, "seats_taken"));
                o.addProperty("course_num", J.arr(cr, "course_ids").size());
                rows.add(o);
            }
            return J.o("total", rows.size(), "list", rows);
        });
        b.api("Classroom/rank", r -> {
            JsonObject me = r.me();
            JsonObject cr = classroom(s, r.i("classroom_id"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject u : J.objs(s.seed("users"))) {
                Store.UserState st = s.state(J.i(u, "id"));
                if (!member(st, J.i(cr, "id"))) continue;
                rows.add(J.o("nickname", J.s(u, "user_name"), "avatar", J.s(u, "avatar"), "seconds", studySeconds(st),
                        "finished", finishedCount(st), "is_me", J.i(u, "id") == J.i(me, "id") ? 1 : 0));
            }
            rows.sort(Comparator.comparingLong((JsonObject o) -> J.l(o, "seconds")).reversed());
            int myRank = 0;
            for (int i = 0; i < rows.size(); i++) {
                rows.get(i).addProperty("rank", i + 1);
                if (J.i(rows.get(i), "is_me") == 1) myRank = i + 1;
            }
            Store.UserState mine = r.state();
            return J.o("list", rows, "my_rank", myRank, "my_seconds", studySeconds(mine), "my_finished", finishedCount(mine), "total", rows.size());
        });
        b.api("Classroom/announcements", r -> {
            JsonObject cr = classroom(s, r.i("classroom_id"));
            JsonArray out = new JsonArray();
            for (JsonObject a : J.objs(J.arr(cr, "announcements"))) {
                out.add(J.o("id", J.i(a, "id"), "title", J.s(a, "title"), "content", J.s(a, "content"), "created_time", Store.STARTED + J.l(a, "offset")));
            }
            return out;
        });
        b.api("Classroom/schedule", r -> {
            JsonObject cr = classroom(s, r.i("classroom_id"));
            JsonArray courses = new JsonArray();
            JsonArray lives = new JsonArray();
            JsonArray replays = new JsonArray();
            for (JsonObject c : classCourses(s, cr)) {
                courses.add(J.o("course_set_id", J.i(c, "id"), "plan_id", J.i(c, "plan_id"), "title", J.s(c, "title"), "cover", J.s(c, "cover"),
                        "progress", planProgress(r.state(), c)));
                for (JsonObject t : CourseService.tasks(c)) {
                    if (!"live".equals(J.s(t, "type"))) continue;
                    String state = liveState(t);
                    lives.add(J.o("task_id", J.i(t, "id"), "title", J.s(t, "title"), "start_time", liveStart(t),
                            "end_time", liveStart(t) + J.l(t, "length"), "status", state, "has_replay", state.equals("replay_ready") ? 1 : 0));
                    if (state.equals("replay_ready")) replays.add(J.o("task_id", J.i(t, "id"), "title", J.s(t, "title"), "start_time", liveStart(t)));
                }
            }
            return J.o("courses", courses, "lives", lives, "replays", replays);
        });
        b.api("Classroom/publicDetail", r -> {
            JsonObject cr = classroom(s, r.i("id"));
            JsonObject o = J.pick(cr, "id", "title", "about", "cover", "cate_id", "cate_name", "price", "origin_price", "city", "start_date",
                    "consult_entry", "student_num");
            o.addProperty("about_text", J.s(cr, "about"));
            o.addProperty("course_num", J.arr(cr, "course_ids").size());
            o.addProperty("is_closed", J.i(cr, "seats_taken") >= J.i(cr, "seats_total") ? 1 : 0);
            JsonArray courses = new JsonArray();
            for (JsonObject c : classCourses(s, cr)) {
                courses.add(J.o("course_set_id", J.i(c, "id"), "title", J.s(c, "title"), "cover", J.s(c, "cover"),
                        "student_num", J.i(c, "student_num"), "plan_id", J.i(c, "plan_id"), "browsable", 1));
            }
            o.add("courses", courses);
            return o;
        });

        // ---- exams and homework ----
        b.api("Exam/start", r -> {
            r.me();
            int taskId = r.i("task_id");
            unlockedTask(s, r, taskId);
            JsonObject paper = paper(s, "papers", taskId);
            int resultId = s.nextId();
            r.state().map("exam_results").add(String.valueOf(resultId), J.o("result_id", resultId, "task_id", taskId, "status", "doing"));
            return J.o("result_id", resultId, "paper", J.o("title", J.s(paper, "title"), "total_score", totalScore(paper),
                    "pass_score", J.d(paper, "pass_score"), "item_count", J.arr(paper, "questions").size()), "items", examItems(paper));
        });
        b.api("Exam/submit", r -> {
            r.me();
            JsonObject res = examResult(r.state(), r.i("result_id"));
            if (!"doing".equals(J.s(res, "status"))) throw new Backend.Fail(0, "试卷已提交");
            JsonObject paper = res.has("redo") ? res.getAsJsonObject("redo") : paper(s, "papers", J.i(res, "task_id"));
            grade(paper, answersOf(r), res);
            if ("yes".equals(J.s(res, "pass"))) finish(r.state(), J.i(res, "task_id"));
            JsonObject c = CourseService.courseOfTask(s, J.i(res, "task_id"));
            recordWrong(r.state(), res, c == null ? 0 : J.i(c, "plan_id"));
            return J.o("score", J.d(res, "score"), "pass", J.s(res, "pass"), "status", J.s(res, "status"));
        });
        b.api("Exam/result", r -> {
            r.me();
            JsonObject res = examResult(r.state(), r.i("result_id"));
            if ("doing".equals(J.s(res, "status"))) throw new Backend.Fail(0, "试卷尚未提交");
            return res;
        });
        b.api("Exam/homeworkstart", r -> {
            r.me();
            int taskId = r.i("task_id");
            unlockedTask(s, r, taskId);
            JsonObject hw = paper(s, "homeworks", taskId);
            return J.o("paper_title", J.s(hw, "title"), "requirement", J.obj(hw, "requirement"), "items", examItems(hw));
        });
        b.api("Exam/homeworksubmit", r -> {
            r.me();
            int taskId = r.i("task_id");
            JsonObject hw = paper(s, "homeworks", taskId);
            JsonObject res = J.o("result_id", s.nextId(), "task_id", taskId);
            grade(hw, answersOf(r), res);
            r.state().map("homework_results").add(String.valueOf(taskId), res);
            return J.o("status", J.s(res, "status"));
        });
        b.api("Exam/homeworkresult", r -> {
            r.me();
            JsonObject res = J.obj(r.state().map("homework_results"), String.valueOf(r.i("task_id")));
            if (res.size() == 0) throw new Backend.Fail(0, "作业尚未提交");
            return res;
        });
        b.api("Exam/redo", r -> {
            r.me();
            Set<String> ids = new HashSet<>(List.of(r.str("question_id").split(",")));
            JsonArray items = new JsonArray();
            JsonArray questions = new JsonArray();
            int seq = 0;
            for (JsonObject p : J.objs(s.seed("papers"))) {
                for (JsonObject q : J.objs(J.arr(p, "questions"))) {
                    if (!ids.contains(J.s(q, "id"))) continue;
                    questions.add(q);
                    items.add(J.o("seq", ++seq, "score", J.d(q, "score"), "question", J.pick(q, "id", "type", "stem", "options")));
                }
            }
            if (items.isEmpty()) throw new Backend.Fail(0, "题目不存在");
            int resultId = s.nextId();
            JsonObject redoPaper = J.o("task_id", 0, "title", "错题重做", "pass_score", 0, "questions", questions);
            r.state().map("exam_results").add(String.valueOf(resultId), J.o("result_id", resultId, "task_id", 0, "status", "doing", "redo", redoPaper));
            return J.o("result_id", resultId, "paper", J.o("title", "错题重做", "total_score", totalScore(redoPaper), "pass_score", 0,
                    "item_count", items.size()), "items", items);
        });
        b.api("Exam/wrongbook", r -> {
            r.me();
            int plan = r.i("plan_id", 0);
            JsonArray out = new JsonArray();
            for (JsonObject w : J.objs(r.state().list("wrongbook"))) if (plan == 0 || J.i(w, "plan_id") == plan) out.add(w);
            return out;
        });

        // ---- Q&A ----
        b.api("Qa/list", r -> {
            JsonObject me = r.user();
            int plan = r.i("plan_id", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : J.objs(s.seed("qa_threads"))) {
                if (J.i(t, "del") == 1) continue;
                if (r.i("mine", 0) == 1 && (me == null || J.i(t, "user_id") != J.i(me, "id"))) continue;
                if (plan != 0 && J.i(t, "course_id") != plan) continue;
                if (r.i("replied", 0) == 1 && (me == null || J.i(t, "user_id") != J.i(me, "id") || J.i(t, "post_num") == 0)) continue;
                rows.add(t);
            }
            rows.sort(Comparator.comparingLong((JsonObject o) -> J.l(o, "updated_time")).reversed());
            return J.page(rows, r.i("page", 1), 10, "page_size");
        });
        b.api("Qa/detail", r -> {
            JsonObject t = J.byId(s.seed("qa_threads"), r.i("id"));
            if (t == null || J.i(t, "del") == 1) throw new Backend.Fail(0, "问题不存在");
            List<JsonObject> posts = J.filter(s.seed("qa_posts"), p -> J.i(p, "thread_id") == J.i(t, "id") && J.i(p, "del") == 0);
            return J.o("thread", t, "posts", J.page(posts, r.i("page", 1), 10, "page_size"));
        });
        b.api("Qa/create", r -> {
            JsonObject me = r.me();
            if (r.str("content").isBlank() && r.str("title").isBlank()) throw new Backend.Fail(0, "请填写问题内容");
            JsonObject c = r.has("plan_id") ? CourseService.courseByPlan(s, r.i("plan_id"))
                    : CourseService.course(s, r.i("course_set_id"));
            long now = J.now();
            JsonObject t = J.o("id", s.nextId(), "course_id", J.i(c, "plan_id"), "course_set_id", J.i(c, "id"), "task_id", 0,
                    "user_id", J.i(me, "id"), "title", r.str("title"), "content", r.str("content"), "type", "question", "status", "open",
                    "is_elite", 0, "is_stick", 0, "post_num", 0, "created_time", now, "updated_time", now, "del", 0,
                    "nickname", J.s(me, "user_name"), "avatar", J.s(me, "avatar"));
            s.seed("qa_threads").add(t);
            return t;
        });
        b.api("Qa/reply", r -> {
            JsonObject me = r.me();
            JsonObject t = J.byId(s.seed("qa_threads"), r.i("thread_id"));
            if (t == null) throw new Backend.Fail(0, "问题不存在");
            if (r.str("content").isBlank()) throw new Backend.Fail(0, "请填写内容");
            JsonObject p = J.o("id", s.nextId(), "thread_id", J.i(t, "id"), "user_id", J.i(me, "id"), "is_admin", 0, "content", r.str("content"),
                    "is_adopted", 0, "created_time", J.now(), "del", 0, "nickname", J.s(me, "user_name"), "avatar", J.s(me, "avatar"));
            s.seed("qa_posts").add(p);
            t.addProperty("post_num", J.i(t, "post_num") + 1);
            t.addProperty("updated_time", J.now());
            return p;
        });

        // ---- lesson notes ----
        b.api("Note/save", r -> {
            r.me();
            JsonArray notes = r.state().list("notes");
            JsonObject n = r.has("id") ? J.byId(notes, r.i("id")) : null;
            if (r.has("id") && n == null) throw new Backend.Fail(0, "笔记不存在");
            if (n == null) {
                int taskId = r.i("task_id");
                // A note written from 我的笔记 names neither a lesson nor a plan and stands alone.
                JsonObject c = taskId > 0 ? CourseService.courseOfTask(s, taskId) : r.i("plan_id") > 0 ? CourseService.courseByPlan(s, r.i("plan_id")) : null;
                if (c == null && taskId > 0) throw new Backend.Fail(0, "课时不存在");
                JsonObject t = taskId > 0 ? CourseService.findTask(c, taskId) : null;
                n = J.o("id", s.nextId(), "task_id", taskId, "plan_id", c == null ? 0 : J.i(c, "plan_id"), "content", "", "task_title", t == null ? "" : J.s(t, "title"),
                        "created_time", J.now(), "updated_time", J.now(), "at_sec", 0, "image", "");
                notes.add(n);
            }
            if (r.params().containsKey("content")) n.addProperty("content", r.str("content"));
            if (r.params().containsKey("at_sec")) n.addProperty("at_sec", r.i("at_sec"));
            if (r.params().containsKey("image")) n.addProperty("image", r.str("image"));
            n.addProperty("updated_time", J.now());
            return n;
        });
        b.api("Note/list", r -> {
            r.me();
            int plan = r.i("plan_id", 0);
            List<JsonObject> rows = J.filter(r.state().list("notes"), n -> plan == 0 || J.i(n, "plan_id") == plan);
            rows.sort(Comparator.comparingLong((JsonObject o) -> J.l(o, "updated_time")).reversed());
            return J.page(rows, r.i("page", 1), r.i("page_size", 20), "page_size");
        });
        b.api("Note/delete", r -> {
            r.me();
            JsonObject n = J.byId(r.state().list("notes"), r.i("id"));
            if (n == null) throw new Backend.Fail(0, "笔记不存在");
            r.state().list("notes").remove(n);
            return null;
        });
        b.api("Note/uploadImage", r -> {
            r.me();
            if (r.file == null) throw new Backend.Fail(0, "未收到图片");
            // The app takes a note image only at /upload/note/<yyyyMM>/<name>.png.
            String name = MiscService.saveFile(s, r).substring("/files/".length());
            return J.o("path", "/upload/note/" + new java.text.SimpleDateFormat("yyyyMM").format(new java.util.Date()) + "/" + name);
        });

        // ---- certificates: one per course whose lessons are all finished ----
        b.api("Cert/mine", r -> {
            JsonObject me = r.me();
            JsonArray out = new JsonArray();
            for (JsonObject cert : certs(s, me, r.state())) out.add(J.pick(cert, "id", "cert_no", "title", "set_title", "issued_time"));
            return out;
        });
        b.api("Cert/detail", r -> {
            JsonObject me = r.me();
            for (JsonObject cert : certs(s, me, r.state())) if (J.i(cert, "id") == r.i("id")) return cert;
            throw new Backend.Fail(0, "证书不存在");
        });
    }

    /** Keeps the wrong-answer book: a wrong answer adds the question, a right one (e.g. in a redo) takes it out. */
    private static void recordWrong(Store.UserState st, JsonObject res, int plan) {
        JsonArray book = st.list("wrongbook");
        for (JsonObject item : J.objs(J.arr(res, "items"))) {
            int qid = J.i(item, "question_id");
            int qPlan = plan;
            for (JsonObject w : J.filter(book, w -> J.i(w, "question_id") == qid)) {
                if (qPlan == 0) qPlan = J.i(w, "plan_id");
                book.remove(w);
            }
            if (!"wrong".equals(J.s(item, "status"))) continue;
            JsonObject w = J.pick(item, "question_id", "stem", "type", "options", "my_answer", "answer", "analysis", "status");
            w.addProperty("course_id", qPlan);
            w.addProperty("plan_id", qPlan);
            w.addProperty("wrong_time", J.now());
            w.addProperty("mastered", false);
            book.add(w);
        }
    }

    private static List<JsonObject> certs(Store s, JsonObject me, Store.UserState st) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject tpl : J.objs(s.seed("cert_templates"))) {
            JsonObject c = CourseService.course(s, J.i(tpl, "course_id"));
            JsonObject pp = planProgress(st, c);
            if (J.i(pp, "total") == 0 || J.i(pp, "finished") < J.i(pp, "total")) continue;
            long issued = 0;
            for (JsonObject t : CourseService.tasks(c)) issued = Math.max(issued, J.l(J.obj(st.map("progress"), J.s(t, "id")), "last_time"));
            int id = J.i(c, "id");
            out.add(J.o("id", id, "cert_no", String.format("GX%d%04d%04d", java.time.Year.now().getValue(), id, J.i(me, "id")),
                    "title", J.s(tpl, "title"), "realname_snapshot", J.s(me, "user_name"), "set_title", J.s(c, "title"),
                    "plan_title", J.s(c, "title"), "status", "issued", "issued_time", issued));
        }
        return out;
    }
}
