/*
 * Stand-in for the app's server: open videos (openvideo/*), teachers' videos (Discover/video, Discover/playurl),
 * likes (Like/toggle) and live rooms (Live/*), whose shelf clicks are counted per room. Live times run from the
 * stand-in's start; chat itself travels through the IM stand-in, so the server keeps no chat history. Gift orders stay
 * unpaid.
 */
package com.gartevio.guoxue.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class DiscoverService {
    private DiscoverService() {
    }

    private static long liveStart(JsonObject v) {
        return Store.STARTED + J.l(v, "live_offset");
    }

    /** An open video's live status: living / not_started / ended; plain videos have none. */
    static String ovStatus(JsonObject v) {
        if (!v.has("live_offset")) return "";
        long start = liveStart(v);
        long now = J.now();
        return now < start ? "not_started" : now < start + J.l(v, "live_length") ? "living" : "ended";
    }

    private static String statusLabel(String status) {
        return switch (status) {
            case "living" -> "直播中";
            case "not_started" -> "预告";
            case "ended" -> "已结束";
            default -> "";
        };
    }

    private static JsonObject ovVideo(Store s, JsonObject v) {
        int id = J.i(v, "id");
        String status = ovStatus(v);
        String kind = J.s(v, "kind");
        long start = v.has("live_offset") ? liveStart(v) : 0;
        return J.o("id", id, "cate_id", J.i(v, "cate_id"), "title", J.s(v, "title"), "cover", "/media/img/ov-" + id + ".png",
                "teacher", J.s(v, "teacher"), "duration", J.s(v, "duration"), "views", J.i(v, "views"), "source", "openvideo",
                "kind", kind, "kind_label", switch (kind) { case "live" -> "直播"; case "replay" -> "回放"; default -> "视频"; },
                "live_status", status, "live_status_label", statusLabel(status), "live_start_time", start,
                "live_end_time", start == 0 ? 0 : start + J.l(v, "live_length"),
                "live_start_label", start == 0 ? "" : java.time.Instant.ofEpochSecond(start).atZone(java.time.ZoneId.of("Asia/Shanghai"))
                        .toLocalDateTime().toString().replace('T', ' ').substring(0, 16),
                "signup_cnt", signups(s, id), "online_cnt", status.equals("living") ? 1 : 0);
    }

    /** An open live's reminder state for the caller (data/RemindResponse): reminders go through in-app messages here. */
    private static JsonObject openRemind(Store s, Req r, int videoId) {
        return J.o("status", r.state().map("ov_subs").has(String.valueOf(videoId)) ? 1 : 0, "signup_cnt", signups(s, videoId),
                "channel", "site", "wx_remind", AuthService.wxRemind(r.state().map("wx")));
    }

    private static int signups(Store s, int videoId) {
        int n = 0;
        for (JsonObject u : J.objs(s.seed("users"))) if (s.state(J.i(u, "id")).map("ov_subs").has(String.valueOf(videoId))) n++;
        return n;
    }

    private static JsonObject openVideo(Store s, int id) {
        JsonObject v = J.byId(s.seed("open_videos"), id);
        if (v == null) throw new Backend.Fail(404, "视频不存在");
        return v;
    }

    /** A teacher's videos and live sessions, as the teacher page lists them (data/MingshiItem). */
    static JsonArray teacherItems(Store s, int teacherId) {
        JsonArray out = new JsonArray();
        for (JsonObject v : J.filter(s.seed("teacher_videos"), v -> J.i(v, "teacher_id") == teacherId)) {
            out.add(J.o("type", J.s(v, "type"), "id", J.i(v, "id"), "src", "discover", "title", J.s(v, "title"),
                    "cover", "/media/img/tv-" + J.i(v, "id") + ".png", "duration", J.s(v, "duration"), "live_status", "",
                    "ts", Store.STARTED, "views", J.i(v, "views"), "online_num", 0));
        }
        for (JsonObject v : J.filter(s.seed("open_videos"), v -> J.i(v, "teacher_id") == teacherId)) {
            String kind = J.s(v, "kind");
            out.add(J.o("type", kind.equals("video") ? "openvideo" : kind, "id", J.i(v, "id"), "src", "openvideo", "title", J.s(v, "title"),
                    "cover", "/media/img/ov-" + J.i(v, "id") + ".png", "duration", J.s(v, "duration"), "live_status", ovStatus(v),
                    "ts", v.has("live_offset") ? liveStart(v) : Store.STARTED, "views", J.i(v, "views"),
                    "online_num", ovStatus(v).equals("living") ? 1 : 0));
        }
        return out;
    }

    private static JsonObject teacherVideo(Store s, int id) {
        JsonObject v = J.byId(s.seed("teacher_videos"), id);
        if (v == null) throw new Backend.Fail(0, "视频不存在");
        return v;
    }

    private static int likeCount(Store s, String type, int id) {
        int n = 0;
        for (JsonObject u : J.objs(s.seed("users"))) if (s.state(J.i(u, "id")).map("likes").has(type + ":" + id)) n++;
        return n;
    }

    // ---- live rooms ----

    private static JsonObject roomOfTask(Store s, int taskId) {
        JsonObject room = J.byKey(s.seed("live_rooms"), "task_id", taskId);
        if (room == null) throw new Backend.Fail(0, "直播间不存在");
        return room;
    }

    private static JsonObject roomOfVideo(Store s, int videoId) {
        JsonObject room = J.byKey(s.seed("live_rooms"), "ov_id", videoId);
        if (room == null) throw new Backend.Fail(0, "直播间不存在");
        return room;
    }

    private static JsonObject shelf(Store s, Store.UserState st, JsonObject room) {
        JsonObject c = CourseService.course(s, J.i(room, "course_id"));
        JsonArray courses = J.a(J.o("id", J.i(c, "id"), "type", "course", "res_type", "course", "res_id", J.i(c, "id"), "title", J.s(c, "title"),
                "cover", J.s(c, "cover"), "price", J.money(J.d(c, "price")), "original_price", J.money(J.d(c, "origin_price")),
                "claim_state", "", "explain_status", 0));
        JsonArray goods = new JsonArray();
        for (JsonObject g : J.filter(s.seed("goods"), g -> g.has("featured") && g.get("featured").getAsBoolean())) {
            goods.add(J.o("id", J.i(g, "id"), "type", "good", "res_type", "good", "res_id", J.i(g, "id"), "title", J.s(g, "title"), "cover", ShopService.thumb(g),
                    "price", J.money(J.d(g, "price")), "original_price", J.money(J.d(g, "market_price")), "claim_state", "", "explain_status", 0));
        }
        JsonArray coupons = new JsonArray();
        for (JsonObject cp : J.filter(s.seed("coupons"), cp -> "course".equals(J.s(cp, "scope")))) {
            boolean claimed = MemberService.hasCoupon(st, J.i(cp, "id"));
            coupons.add(J.o("id", J.i(cp, "id"), "type", "coupon", "res_type", "coupon", "res_id", J.i(cp, "id"), "title", J.s(cp, "name"), "cover", "",
                    "price", 0, "original_price", 0, "claim_state", claimed ? "claimed" : "unclaimed", "explain_status", 0));
        }
        return J.o("course", courses, "good", goods, "coupon", coupons, "pinned_id", 0);
    }

    private static JsonObject scheduleItem(Store s, Store.UserState st, JsonObject room) {
        JsonObject c = CourseService.course(s, J.i(room, "course_id"));
        JsonObject t = room.has("task_id") ? CourseService.findTask(c, J.i(room, "task_id")) : null;
        JsonObject v = room.has("ov_id") ? openVideo(s, J.i(room, "ov_id")) : null;
        long start = Store.STARTED + J.l(room, "live_offset");
        String status = t != null ? StudyService.liveState(t) : ovStatus(v);
        return J.o("task_id", J.i(room, "task_id"), "plan_id", J.i(c, "plan_id"), "course_set_id", J.i(c, "id"),
                "task_title", J.s(room, "title"), "plan_title", J.s(c, "title"), "set_title", J.s(c, "title"),
                "start_time", start, "end_time", start + J.l(room, "live_length"), "live_status", status,
                "kind", t != null ? "task" : "open", "live_id", v != null ? J.i(v, "id") : J.i(room, "id"),
                "subscribed", t != null && st.map("live_subs").has(J.s(room, "task_id")) || v != null && st.map("ov_subs").has(J.s(v, "id")) ? 1 : 0,
                "open_video_id", J.i(room, "ov_id"), "cover", J.s(c, "cover"), "live_interrupted", false);
    }

    /** An open live's reminder state (data/RemindResponse): reminders go through the official account once it is followed. */
    private static JsonObject imToken(Store s, Req r, JsonObject room) {
        JsonObject me = r.me();
        String token = s.issueToken(me);
        // The app refuses a blank sign: sign the app id with the issued token.
        return J.o("app_id", "gx-im", "app_sign", Integer.toHexString(("gx-im:" + token).hashCode()), "app_token", token,
                "auth", J.o("nonce", Long.toHexString(s.nextId() * 7919L), "timestamp", J.now(), "role", "user", "user_id", J.s(me, "id")),
                "group_id", "live-" + J.i(room, "id"));
    }

    static void register(Backend b) {
        Store s = b.store;
        b.on("openvideo/api_columns", Backend.Envelope.OV, r -> {
            int root = r.i("root");
            JsonObject rootObj = J.byId(s.seed("ov_roots"), root);
            if (rootObj == null) throw new Backend.Fail(404, "栏目不存在");
            JsonArray cols = new JsonArray();
            for (JsonObject c : J.filter(s.seed("ov_columns"), c -> J.i(c, "root") == root)) {
                cols.add(J.o("id", J.i(c, "id"), "name", J.s(c, "name"), "sort", J.i(c, "sort"),
                        "video_count", J.filter(s.seed("open_videos"), v -> J.i(v, "cate_id") == J.i(c, "id")).size()));
            }
            return J.o("root", rootObj, "columns", cols);
        });
        b.on("openvideo/api_videos", Backend.Envelope.OV, r -> {
            int cate = r.i("cate");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject v : J.filter(s.seed("open_videos"), v -> cate == 0 || J.i(v, "cate_id") == cate)) rows.add(ovVideo(s, v));
            int size = r.i("size", 20);
            JsonObject page = J.page(rows, r.i("page", 1), size, "size");
            return page;
        });
        b.on("openvideo/api_video", Backend.Envelope.OV, r -> {
            JsonObject v = openVideo(s, r.i("id"));
            JsonObject o = ovVideo(s, v);
            o.addProperty("intro", J.s(v, "intro"));
            JsonArray rec = new JsonArray();
            for (JsonElement id : J.arr(v, "rec_course_ids")) {
                JsonObject c = CourseService.course(s, id.getAsInt());
                rec.add(J.o("course_set_id", J.i(c, "id"), "title", J.s(c, "title"), "cover", J.s(c, "cover"),
                        "student_num", J.i(c, "student_num"), "url", ""));
            }
            o.add("recommended_courses", rec);
            String status = ovStatus(v);
            String url = StudyService.mediaUrl("ov", J.i(v, "id"));
            boolean playable = !status.equals("not_started");
            o.addProperty("play_url", playable ? url : "");
            o.addProperty("play_url_type", playable ? "file" : "");
            o.addProperty("play_hls", status.equals("living") ? url : "");
            o.addProperty("play_flv", "");
            o.addProperty("replay_vod_id", J.s(v, "kind").equals("replay") ? "vod-ov-" + J.i(v, "id") : "");
            o.addProperty("auth_error", "");
            o.add("qualities", playable ? StudyService.qualities(url) : new JsonArray());
            o.addProperty("quality", "sd");
            o.addProperty("audio_url", playable ? url : "");
            v.addProperty("views", J.i(v, "views") + 1);
            return o;
        });
        b.on("openvideo/api_recommend_click", Backend.Envelope.OV, r -> {
            JsonObject v = openVideo(s, r.i("id"));
            v.addProperty("rec_clicks", J.i(v, "rec_clicks") + 1);
            return null;
        });
        b.on("openvideo/api_live", Backend.Envelope.OV, r -> {
            JsonObject v = openVideo(s, r.i("id"));
            String status = ovStatus(v);
            String url = StudyService.mediaUrl("ov", J.i(v, "id"));
            long start = v.has("live_offset") ? liveStart(v) : 0;
            return J.o("live_status", status, "play_hls", status.equals("living") ? url : "", "play_flv", "",
                    "replay_vod_id", status.equals("ended") && J.s(v, "kind").equals("replay") ? "vod-ov-" + J.i(v, "id") : "", "live_start_time", start,
                    "live_end_time", start == 0 ? 0 : start + J.l(v, "live_length"));
        });
        b.on("openvideo/api_watch_report", Backend.Envelope.OV, r -> {
            JsonObject v = openVideo(s, r.i("id"));
            v.addProperty("watch_seconds", J.l(v, "watch_seconds") + Math.max(0, r.i("watch_seconds")));
            return J.o("watch_seconds", J.l(v, "watch_seconds"));
        });

        b.api("Discover/video", r -> {
            JsonObject v = teacherVideo(s, r.i("id"));
            JsonObject t = J.byId(s.seed("teachers"), J.i(v, "teacher_id"));
            int id = J.i(v, "id");
            return J.o("id", id, "title", J.s(v, "title"), "cover", "/media/img/tv-" + id + ".png", "teacher", J.s(t, "name"),
                    "duration", J.s(v, "duration"), "intro", J.s(v, "title"), "views", J.i(v, "views"), "cate_id", J.i(v, "cate_id"),
                    "vid", "tv-" + id, "play_auth", "", "like_count", likeCount(s, "discover_video", id),
                    "liked", r.state().map("likes").has("discover_video:" + id), "rec_course_set_id", J.i(v, "rec_course_id"));
        });
        b.api("Discover/playurl", r -> {
            JsonObject v = teacherVideo(s, r.i("id"));
            String url = StudyService.mediaUrl("tv", J.i(v, "id"));
            return J.o("url", url, "url_type", "file", "expire_at", J.now() + 3600, "duration", J.s(v, "duration"),
                    "quality", r.str("quality", "sd"), "qualities", StudyService.qualities(url), "audio_url", url);
        });
        b.api("Like/toggle", r -> {
            r.me();
            String key = r.str("target_type") + ":" + r.i("target_id");
            JsonObject likes = r.state().map("likes");
            if (likes.has(key)) likes.remove(key);
            else likes.addProperty(key, J.now());
            boolean liked = likes.has(key);
            return J.o("liked", liked, "is_liked", liked, "like_count", likeCount(s, r.str("target_type"), r.i("target_id")));
        });

        // ---- live ----
        b.api("Live/room", r -> {
            JsonObject me = r.me();
            int taskId = r.i("task_id");
            JsonObject c = CourseService.courseOfTask(s, taskId);
            if (c == null) throw new Backend.Fail(0, "直播不存在");
            JsonObject t = CourseService.findTask(c, taskId);
            if (!CourseService.unlocked(r.state(), c, t)) throw new Backend.Fail(0, "请先购买课程");
            JsonObject room = roomOfTask(s, taskId);
            String status = StudyService.liveState(t);
            long start = StudyService.liveStart(t);
            return J.o("status", status, "play_hls", status.equals("living") ? StudyService.mediaUrl("live", taskId) : "", "play_flv", "",
                    "current_page", 0, "replay_vod_id", status.equals("replay_ready") ? "vod-" + taskId : "",
                    "im_group_id", "live-" + J.i(room, "id"), "start_time", start, "end_time", start + J.l(t, "length"),
                    "watermark", StudyService.watermark(me), "room_id", J.i(room, "id"), "shelf", shelf(s, r.state(), room),
                    "agenda", J.a(J.o("title", J.s(room, "title"), "time", start)), "chapters", new JsonArray(),
                    "screen_mode", "landscape", "live_interrupted", false);
        });
        b.api("Live/openRoom", r -> {
            JsonObject v = openVideo(s, r.i("video_id"));
            JsonObject room = roomOfVideo(s, J.i(v, "id"));
            String status = ovStatus(v);
            long start = liveStart(v);
            JsonObject me = r.user();
            JsonArray courses = new JsonArray();
            for (JsonElement id : J.arr(v, "rec_course_ids")) {
                JsonObject c = CourseService.course(s, id.getAsInt());
                courses.add(J.o("course_set_id", J.i(c, "id"), "title", J.s(c, "title"), "cover", J.s(c, "cover"), "student_num", J.i(c, "student_num")));
            }
            return J.o("id", J.i(v, "id"), "title", J.s(v, "title"), "teacher", J.s(v, "teacher"), "cover", "/media/img/ov-" + J.i(v, "id") + ".png",
                    "live_status", status, "screen_mode", "landscape", "live_start_time", start, "live_end_time", start + J.l(v, "live_length"),
                    "play_hls", status.equals("living") ? StudyService.mediaUrl("ov", J.i(v, "id")) : "", "play_flv", "",
                    "replay_vod_id", status.equals("ended") && J.s(v, "kind").equals("replay") ? "vod-ov-" + J.i(v, "id") : "", "online_cnt", status.equals("living") ? 1 : 0,
                    "signup_cnt", signups(s, J.i(v, "id")), "subscribed", r.state().map("ov_subs").has(J.s(v, "id")) ? 1 : 0,
                    "room_id", J.i(room, "id"), "shelf", shelf(s, r.state(), room), "agenda", J.a(J.o("title", J.s(v, "title"), "time", start)),
                    "chapters", J.arr(room, "chapters"), "courses", courses, "watermark", me == null ? null : StudyService.watermark(me),
                    "live_interrupted", false);
        });
        b.api("Live/schedule", r -> {
            String range = r.str("range", "upcoming");
            String date = r.str("date");
            Store.UserState st = r.state();
            JsonArray out = new JsonArray();
            for (JsonObject room : J.objs(s.seed("live_rooms"))) {
                JsonObject item = scheduleItem(s, st, room);
                String status = J.s(item, "live_status");
                String day = java.time.Instant.ofEpochSecond(J.l(item, "start_time")).atZone(java.time.ZoneId.of("Asia/Shanghai")).toLocalDate().toString();
                boolean keep = switch (range) {
                    case "upcoming" -> !status.equals("ended") && !status.equals("replay_ready");
                    case "ended", "past" -> status.equals("ended") || status.equals("replay_ready");
                    default -> true;
                };
                if (keep && (date.isEmpty() || date.equals(day))) out.add(item);
            }
            return out;
        });
        b.api("Live/subscribe", r -> {
            r.me();
            JsonObject room = roomOfTask(s, r.i("task_id"));
            JsonObject subs = r.state().map("live_subs");
            if ("cancel".equals(r.str("action"))) subs.remove(J.s(room, "task_id"));
            else subs.addProperty(J.s(room, "task_id"), J.now());
            return null;
        });
        b.api("Live/shelfClick", r -> {
            JsonObject room = J.byId(s.seed("live_rooms"), r.i("room_id"));
            if (room == null) throw new Backend.Fail(0, "直播间不存在");
            JsonObject clicks = J.obj(room, "shelf_clicks");
            String key = r.str("res_type") + ":" + r.i("res_id");
            clicks.addProperty(key, J.i(clicks, key) + 1);
            room.add("shelf_clicks", clicks);
            return null;
        });
        b.api("Live/openSubscribe", r -> {
            r.me();
            JsonObject v = openVideo(s, r.i("video_id"));
            JsonObject subs = r.state().map("ov_subs");
            if ("cancel".equals(r.str("action"))) subs.remove(J.s(v, "id"));
            else subs.addProperty(J.s(v, "id"), J.now());
            return openRemind(s, r, J.i(v, "id"));
        });
        b.api("Live/openSubscribeState", r -> {
            r.me();
            return openRemind(s, r, J.i(openVideo(s, r.i("video_id")), "id"));
        });
        b.api("Live/chatRecent", r -> {
            JsonObject room = r.has("task_id") ? roomOfTask(s, r.i("task_id")) : roomOfVideo(s, r.i("video_id"));
            return J.o("group_id", "live-" + J.i(room, "id"), "list", new JsonArray());
        });
        b.api("Live/replayChat", r -> {
            // A replay's chat is what the seed recorded for its room.
            JsonObject room = r.has("task_id") ? roomOfTask(s, r.i("task_id")) : roomOfVideo(s, r.i("video_id"));
            JsonArray messages = J.arr(room, "replay_chat");
            return J.o("messages", messages, "approx", false, "total", messages.size());
        });
        b.api("Live/emojiPacks", r -> {
            JsonArray packs = new JsonArray();
            for (JsonObject p : J.objs(s.seed("emoji_packs"))) {
                JsonArray items = new JsonArray();
                int n = 0;
                for (JsonObject e : J.objs(J.arr(p, "items"))) {
                    // The app takes an emoji id only as <pack>:<emoji>.
                    items.add(J.o("id", "pack" + J.i(p, "id") + ":" + (++n), "name", J.s(e, "key"), "webp", "", "gif", "", "png", J.s(e, "url")));
                }
                packs.add(J.o("key", "pack" + J.i(p, "id"), "name", J.s(p, "name"), "items", items));
            }
            return J.o("packs", packs);
        });
        b.api("Live/uploadChatImage", r -> {
            r.me();
            if (r.file == null) throw new Backend.Fail(0, "未收到图片");
            int[] wh = MiscService.imageSize(r.file);
            // The app shows a chat image only at /upload/live_chat/<yyyyMM>/<name>.jpg.
            String name = MiscService.saveFile(s, r).substring("/files/".length());
            return J.o("path", "/upload/live_chat/" + new java.text.SimpleDateFormat("yyyyMM").format(new java.util.Date()) + "/" + name,
                    "w", wh[0], "h", wh[1]);
        });
        b.on("upload/live_chat/*", Backend.Envelope.RAW, r -> {
            Backend.Bytes f = s.files.get(r.path.substring(r.path.lastIndexOf('/') + 1));
            if (f == null) throw new Backend.Fail(404, "文件不存在");
            return f;
        });
        b.api("Live/imToken", r -> imToken(s, r, roomOfTask(s, r.i("task_id"))));
        b.api("Live/openImToken", r -> imToken(s, r, roomOfVideo(s, r.i("video_id"))));
        b.api("Live/giftConfig", r -> {
            JsonArray gifts = new JsonArray();
            for (JsonObject g : J.objs(s.seed("gifts"))) {
                gifts.add(J.o("id", J.i(g, "id"), "key", J.s(g, "key"), "name", J.s(g, "name"), "price_fen", J.l(g, "price_fen"),
                        "ios_product_id", "", "webp", "", "gif", "", "png", J.s(g, "icon"), "tier", J.i(g, "tier")));
            }
            return J.o("enabled", 1, "gifts", gifts, "limits", J.o("single_max_fen", 100000, "daily_max_fen", 500000),
                    "notice", "礼物为自愿打赏，不支持退款");
        });
        b.api("Live/giftOrder", r -> {
            r.me();
            JsonObject g = J.byId(s.seed("gifts"), r.i("gift_id"));
            if (g == null) throw new Backend.Fail(0, "礼物不存在");
            int qty = Math.max(1, r.i("qty", 1));
            long amount = J.l(g, "price_fen") * qty;
            if (amount > 100000) throw new Backend.Fail(0, "超出单笔限额");
            String no = s.orderNo("G");
            r.state().list("gift_orders").add(J.o("order_no", no, "gift_id", J.i(g, "id"), "qty", qty, "amount_fen", amount,
                    "scene", r.str("scene"), "id", r.i("id"), "channel", r.str("channel"), "status", "unpaid"));
            return MemberService.payArgs(no, amount, r.str("channel"), J.s(g, "name") + " x" + qty);
        });
        b.api("Live/giftOrderStatus", r -> {
            r.me();
            for (JsonObject o : J.objs(r.state().list("gift_orders"))) if (J.s(o, "order_no").equals(r.str("order_no"))) return J.o("status", J.s(o, "status"));
            throw new Backend.Fail(0, "订单不存在");
        });
        b.api("Live/claimCoupon", r -> {
            r.me();
            JsonObject cp = J.byId(s.seed("coupons"), r.i("coupon_id"));
            if (cp == null) throw new Backend.Fail(0, "优惠券不存在");
            boolean had = MemberService.hasCoupon(r.state(), J.i(cp, "id"));
            if (!had) MemberService.grantCoupon(r.state(), cp);
            return J.o("coupon_id", J.i(cp, "id"), "name", J.s(cp, "name"), "valid_to", J.s(cp, "valid_to"), "claim_state", had ? "already" : "claimed");
        });
    }
}
