/*
 * Stand-in for the 大六壬 AI reading service (service.example/daliuren-ai/), an outside AI service that
 * can't be had: it composes a plain reading from the chart JSON it is sent (课体, 三传 and the day stem's
 * 生克 with each 传, 应期 from the 末传), opens a conversation for it, and answers follow-up questions in
 * that conversation from the same chart. Answers use the code/message/data envelope.
 */
package com.gartevio.guoxue.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class DaliurenAiService {
    private DaliurenAiService() {
    }

    static final String WX = "木火土金水";

    /** How a 传 stands to the day stem. */
    static String relation(char stem, char zhi) {
        int a = DaliurenRecordService.wx(stem), b = DaliurenRecordService.wx(zhi);
        if (a == b) return "比和";
        if ((b + 1) % 5 == a) return "生我";
        if ((a + 1) % 5 == b) return "我生";
        return DaliurenRecordService.ke(zhi, stem) ? "克我" : "我克";
    }

    static String advice(String rel) {
        return switch (rel) {
            case "生我" -> "有人相助,可主动推进";
            case "克我" -> "阻力在前,宜守不宜攻";
            case "我克" -> "事在掌控,宜果断行事";
            case "我生" -> "耗力较多,量力而行";
            default -> "同类相扶,宜与人合作";
        };
    }

    static void register(Backend b) {
        Map<String, JsonObject> charts = new HashMap<>();
        b.on("daliuren-ai", Backend.Envelope.RAW, r -> {
            JsonObject in = r.json == null ? new JsonObject() : r.json;
            String cid = J.s(in, "conversation_id");
            JsonObject chart = cid.isEmpty() ? J.obj(in, "content") : charts.get(cid);
            if (chart == null) return J.o("code", 404, "message", "会话已过期,请重新生成", "data", null);
            String day = J.s(J.obj(chart, "day"), "ganzhi");
            List<String> zhi = new ArrayList<>();
            for (JsonElement e : J.arr(chart, "sanchuan")) zhi.add(J.s(e.getAsJsonObject(), "zhi"));
            if (day.isEmpty() || zhi.size() < 3 || zhi.stream().anyMatch(String::isEmpty)) {
                return J.o("code", 400, "message", "盘面不完整,无法解盘", "data", null);
            }
            char stem = day.charAt(0);
            String keti = String.join(" ", readNames(chart));
            String event = J.s(chart, "event");
            String rel0 = relation(stem, zhi.get(0).charAt(0)), rel2 = relation(stem, zhi.get(2).charAt(0));
            String query = J.s(in, "query");
            JsonObject answer;
            String raw;
            if (cid.isEmpty()) {
                cid = UUID.randomUUID().toString();
                charts.put(cid, chart);
                String conclusion = (event.isEmpty() ? "" : "占「" + event + "」:") + day + "日得" + keti + ",初传" + zhi.get(0) + rel0
                        + ",末传" + zhi.get(2) + rel2 + "," + advice(rel2) + "。";
                List<String> evidence = new ArrayList<>();
                evidence.add("课体" + keti + ",三传" + String.join("", zhi) + "。");
                for (int i = 0; i < 3; i++) {
                    char z = zhi.get(i).charAt(0);
                    evidence.add(new String[]{"初传", "中传", "末传"}[i] + zhi.get(i) + "属" + WX.charAt(DaliurenRecordService.wx(z)) + ",与日干" + stem + relation(stem, z) + "。");
                }
                answer = J.o("conclusion", conclusion, "evidence", J.a(evidence), "timing", "应期在" + zhi.get(2) + "日或" + zhi.get(2) + "月。",
                        "advice", J.a(advice(rel0), advice(rel2)));
                raw = conclusion;
            } else {
                if (query.isBlank()) return J.o("code", 400, "message", "请输入问题", "data", null);
                raw = "就「" + query + "」看:" + day + "日" + keti + ",事起于" + zhi.get(0) + "(" + rel0 + "),经" + zhi.get(1) + ",终于" + zhi.get(2)
                        + "(" + rel2 + ")," + advice(rel2) + ";应期看" + zhi.get(2) + "。";
                answer = J.o("conclusion", raw);
            }
            return J.o("code", 200, "message", "ok", "data", J.o("conversation_id", cid, "answer", answer, "answer_raw", raw));
        });
    }

    private static List<String> readNames(JsonObject chart) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : J.arr(J.obj(chart, "keti"), "names")) out.add(e.getAsString());
        return out;
    }
}
