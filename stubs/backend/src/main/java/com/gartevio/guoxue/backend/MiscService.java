/*
 * Stand-in for the app's server: customer service (Support/*), the WeCom group guide (wecomguide/*), feedback
 * (Feedback/*), notices and the badge poll (Notice/*, Cms/notifyBadge), the app matrix (app/recommend), analytics
 * (luopanapi/track/collect), and the files it serves itself: generated placeholder images, a tiny silent WAV for every
 * play URL, a one-page PDF for handouts, and what the app uploads. No agent answers customer-service messages or
 * feedback here; they are stored and read back.
 */
package com.gartevio.guoxue.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class MiscService {
    private MiscService() {
    }

    static boolean isMedia(String path) {
        return path.startsWith("media/") || path.startsWith("files/") || path.matches("(?i).*\\.(png|jpe?g|webp|gif)$");
    }

    /** Keeps an uploaded file and answers the path it is served under. */
    static String saveFile(Store s, Req r) {
        String ext = r.fileName.contains(".") ? r.fileName.substring(r.fileName.lastIndexOf('.')) : ".bin";
        String name = s.nextId() + ext.toLowerCase();
        s.files.put(name, new Backend.Bytes(r.fileType, r.file));
        return "/files/" + name;
    }

    static int[] imageSize(byte[] data) {
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(data));
            return img == null ? new int[]{0, 0} : new int[]{img.getWidth(), img.getHeight()};
        } catch (IOException e) {
            return new int[]{0, 0};
        }
    }

    /** A plain image whose colour comes from its name, so different covers look different. */
    static byte[] png(String name) throws IOException {
        boolean tall = name.contains("page-");
        boolean square = name.contains("avatar") || name.contains("teacher") || name.contains("qr") || name.contains("icon")
                || name.contains("emoji") || name.contains("gift") || name.contains("shopcat") || name.contains("assistant");
        int w = square ? 160 : tall ? 300 : 320;
        int h = square ? 160 : tall ? 460 : 180;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        float hue = (name.hashCode() & 0xffff) / 65535f;
        g.setColor(Color.getHSBColor(hue, 0.35f, 0.85f));
        g.fillRect(0, 0, w, h);
        g.setColor(Color.getHSBColor(hue, 0.5f, 0.6f));
        g.fillRect(w / 8, h / 3, w * 3 / 4, h / 3);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** Thirty seconds of silence, 8 kHz mono 16-bit PCM: the media every play URL points at (long enough for the
     *  players' 15 s skips to land inside it). */
    static byte[] wav() {
        int samples = 8000 * 30;
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000)
                .putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        return b.array();
    }

    /** A one-page PDF showing a title (ASCII only in the text stream; the title is kept in the document info). */
    static byte[] pdf(String title) {
        String stream = "BT /F1 18 Tf 72 720 Td (Handout) Tj ET";
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Title <FEFF" + utf16Hex(title) + "> >>"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            offsets[i] = sb.length();
            sb.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) sb.append(String.format("%010d 00000 n \n", off));
        sb.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R /Info 6 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static String utf16Hex(String s) {
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) sb.append(String.format("%04X", (int) c));
        return sb.toString();
    }

    private static JsonObject conversation(Req r) {
        JsonObject conv = r.state().map("cs");
        if (!conv.has("conv_id")) conv.addProperty("conv_id", 10000L + J.i(r.me(), "id"));
        return conv;
    }

    private static List<JsonObject> notices(Store s) {
        return J.objs(s.seed("notices"));
    }

    static void register(Backend b) {
        Store s = b.store;
        b.on("media/*", Backend.Envelope.RAW, r -> {
            String name = r.path.substring(r.path.lastIndexOf('/') + 1).toLowerCase();
            if (name.endsWith(".wav")) return new Backend.Bytes("audio/wav", wav());
            if (name.endsWith(".pdf")) return new Backend.Bytes("application/pdf", pdf(name));
            if (name.endsWith(".txt")) return new Backend.Bytes("text/plain; charset=utf-8", "国学 stand-in".getBytes(StandardCharsets.UTF_8));
            return new Backend.Bytes("image/png", png(r.path));
        });
        b.on("files/*", Backend.Envelope.RAW, r -> {
            Backend.Bytes f = s.files.get(r.path.substring("files/".length()));
            if (f == null) throw new Backend.Fail(404, "文件不存在");
            return f;
        });

        // ---- customer service ----
        b.api("Support/send", r -> {
            JsonObject me = r.me();
            if (r.str("content").isBlank()) throw new Backend.Fail(0, "请输入内容");
            JsonObject conv = conversation(r);
            JsonObject msg = J.o("id", (long) s.nextId(), "direction", "u2c", "sender_name", J.s(me, "user_name"), "content", r.str("content"),
                    "msg_type", "text", "created_time", J.now(), "source", r.str("source"));
            r.state().list("cs_messages").add(msg);
            return J.o("conv_id", J.l(conv, "conv_id"), "msg_id", J.l(msg, "id"));
        });
        b.api("Support/messages", r -> {
            JsonObject conv = conversation(r);
            long since = r.l("since", 0);
            JsonArray out = new JsonArray();
            for (JsonObject m : J.objs(r.state().list("cs_messages"))) if (J.l(m, "id") > since) out.add(m);
            conv.addProperty("read_upto", J.now());
            return J.o("conv_id", J.l(conv, "conv_id"), "messages", out);
        });
        b.api("Support/summary", MiscService::csSummary);
        b.api("wecomguide/config", r -> {
            JsonObject me = r.user();
            boolean bound = me != null && r.state().map("wecom").has("claimed");
            return J.o("show_header", me != null && !bound, "show_card", !bound, "qr_url", "/media/img/wecom-qr.png",
                    "mp_username", "gh_guoxue", "already_bound", bound, "logged_in", me != null);
        });
        b.api("wecomguide/claim", r -> {
            r.me();
            r.state().map("wecom").addProperty("claimed", J.now());
            return J.o("qr_url", "/media/img/wecom-qr-" + r.str("source") + ".png", "mp_username", "gh_guoxue");
        });

        // ---- feedback: stored and listed back; no one replies here ----
        b.api("Feedback/submit", r -> {
            r.me();
            if (r.str("content").isBlank()) throw new Backend.Fail(0, "请填写反馈内容");
            JsonArray images = new JsonArray();
            for (String a : r.str("attachments").split(",")) if (!a.isBlank()) images.add(a.trim());
            JsonObject fb = J.o("id", s.nextId(), "type", r.str("type", "other"), "content", r.str("content").trim(), "images", images,
                    "device", r.str("device"), "app_version", r.str("app_version"), "status", "pending", "reply", "", "replied_time", 0,
                    "created_time", J.now());
            r.state().list("feedback").add(fb);
            return J.o("id", J.i(fb, "id"));
        });
        b.api("Feedback/mine", r -> {
            r.me();
            List<JsonObject> rows = new ArrayList<>(J.objs(r.state().list("feedback")));
            Collections.reverse(rows);
            return J.page(rows, r.i("page", 1), 20, "page_size");
        });

        // ---- notices and badges ----
        b.api("Notice/list", r -> {
            JsonObject read = r.state().map("notices_read");
            JsonArray out = new JsonArray();
            for (JsonObject n : J.slice(notices(s), r.i("page", 1), 20)) {
                JsonObject o = n.deepCopy();
                o.addProperty("ctime", Store.STARTED + J.l(n, "offset"));
                o.remove("offset");
                o.addProperty("is_read", read.has(J.s(n, "id")) ? 1 : 0);
                out.add(o);
            }
            return out;
        });
        b.api("Notice/read", r -> {
            r.me();
            JsonObject read = r.state().map("notices_read");
            for (JsonObject n : notices(s)) if (r.i("all", 0) == 1 || J.i(n, "id") == r.i("id")) read.addProperty(J.s(n, "id"), J.now());
            return null;
        });
        b.api("Cms/notifyBadge", r -> {
            JsonObject me = r.user();
            int noticeUnread = 0;
            JsonObject latest = null;
            for (JsonObject n : notices(s)) {
                if (me == null || r.state().map("notices_read").has(J.s(n, "id"))) continue;
                noticeUnread++;
                if (latest == null || J.l(n, "offset") > J.l(latest, "offset")) latest = n;
            }
            int csUnread = me == null ? 0 : unreadCs(r);
            return J.o("notice_unread", noticeUnread, "cs_unread", csUnread, "total", noticeUnread + csUnread,
                    "cs", me == null ? null : csSummary(r),
                    "latest_notice", latest == null ? null : J.o("id", J.i(latest, "id"), "type", J.s(latest, "kind"), "title", J.s(latest, "title"),
                            "created_time", Store.STARTED + J.l(latest, "offset")),
                    "server_time", J.now());
        });
        b.on("app/recommend", Backend.Envelope.CODE200, r -> J.o("list", s.seed("app_recommends")));
        b.on("luopanapi/track/collect", Backend.Envelope.CODE200, r -> {
            JsonElement events = JsonParser.parseString(r.str("events").isEmpty() ? "[]" : r.str("events"));
            int n = events.isJsonArray() ? events.getAsJsonArray().size() : 0;
            JsonObject track = J.obj(s.seed, "track_totals");
            track.addProperty(r.str("app", "app"), J.i(track, r.str("app", "app")) + n);
            s.seed.add("track_totals", track);
            return J.o("accepted", n);
        });
    }

    /** Agent messages newer than the user's last read; with no agent here, replies only come from staff tools. */
    private static int unreadCs(Req r) {
        long readUpto = J.l(r.state().map("cs"), "read_upto");
        int n = 0;
        for (JsonObject m : J.objs(r.state().list("cs_messages"))) {
            if (!"u2c".equals(J.s(m, "direction")) && J.l(m, "created_time") > readUpto) n++;
        }
        return n;
    }

    /** The user's customer-service conversation in brief (data/CsSummaryData, the badge's cs). */
    private static JsonObject csSummary(Req r) {
        JsonObject conv = conversation(r);
        List<JsonObject> msgs = J.objs(r.state().list("cs_messages"));
        JsonObject last = msgs.isEmpty() ? new JsonObject() : msgs.get(msgs.size() - 1);
        return J.o("conv_id", J.l(conv, "conv_id"), "unread", unreadCs(r), "agent_name", "在线客服", "last_content", J.s(last, "content"),
                "last_direction", J.s(last, "direction"), "last_time", J.l(last, "created_time"), "has_session", !msgs.isEmpty());
    }
}
