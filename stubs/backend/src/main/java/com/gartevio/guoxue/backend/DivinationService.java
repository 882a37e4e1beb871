/*
 * Stand-in for the 六爻 chart API (app.example/liuyao/api): casts the six lines from the form's
 * 起卦 style, looks the main hexagram and, when lines move, the changed one up from the eight
 * trigrams, and adds them to the moment's calendar facts (ChartService.plainChart).
 */
package com.gartevio.guoxue.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.concurrent.ThreadLocalRandom;

final class DivinationService {

    /** The eight trigrams in the form's order (先天: 乾一 ... 坤八). */
    static final String[] BAGUA = {"乾", "兑", "离", "震", "巽", "坎", "艮", "坤"};

    /** The 64 hexagrams by upper trigram, then lower trigram, both in BAGUA order. */
    static final String[][] NAMES = {
            {"乾为天", "天泽履", "天火同人", "天雷无妄", "天风姤", "天水讼", "天山遁", "天地否"},
            {"泽天夬", "兑为泽", "泽火革", "泽雷随", "泽风大过", "泽水困", "泽山咸", "泽地萃"},
            {"火天大有", "火泽睽", "离为火", "火雷噬嗑", "火风鼎", "火水未济", "火山旅", "火地晋"},
            {"雷天大壮", "雷泽归妹", "雷火丰", "震为雷", "雷风恒", "雷水解", "雷山小过", "雷地豫"},
            {"风天小畜", "风泽中孚", "风火家人", "风雷益", "巽为风", "风水涣", "风山渐", "风地观"},
            {"水天需", "水泽节", "水火既济", "水雷屯", "水风井", "坎为水", "水山蹇", "水地比"},
            {"山天大畜", "山泽损", "山火贲", "山雷颐", "山风蛊", "山水蒙", "艮为山", "山地剥"},
            {"地天泰", "地泽临", "地火明夷", "地雷复", "地风升", "地水师", "地山谦", "坤为地"},
    };

    static final String[] POS = {"上爻", "五爻", "四爻", "三爻", "二爻", "初爻"};

    private DivinationService() {
    }

    /** A trigram's BAGUA index from its lines bottom to top (true = yang): 乾 111 is 0, 坤 000 is 7. */
    static int trigram(boolean bottom, boolean middle, boolean top) {
        return 7 - ((bottom ? 4 : 0) + (middle ? 2 : 0) + (top ? 1 : 0));
    }

    static boolean yang(int v) {
        return v == 1 || v == 3;
    }

    /** The hexagram of six line values, top line first (1 少阳, 2 少阴, 3 老阳, 4 老阴). */
    static JsonObject hexagram(int[] yao) {
        int up = trigram(yang(yao[2]), yang(yao[1]), yang(yao[0]));
        int down = trigram(yang(yao[5]), yang(yao[4]), yang(yao[3]));
        return J.o("name", NAMES[up][down], "upper", BAGUA[up], "lower", BAGUA[down]);
    }

    /** The six values, top line first, for the form's 起卦 style. */
    static int[] cast(Req r) {
        int[] yao = new int[6];
        switch (r.str("qi_style", "0")) {
            case "1", "5" -> {
                for (int i = 0; i < 6; i++) {
                    yao[i] = r.i("yao" + i, 1);
                    if (yao[i] < 1 || yao[i] > 4) throw new Backend.Fail(0, "爻值有误");
                }
            }
            case "2" -> {
                int up = r.i("gua_up", 1) - 1, down = r.i("gua_down", 1) - 1;
                if (up < 0 || up > 7 || down < 0 || down > 7) throw new Backend.Fail(0, "卦名有误");
                // A trigram's lines bottom to top are the bits 4, 2, 1 of 7 - index.
                int[] lines = {7 - down, 7 - up};
                for (int i = 0; i < 6; i++) {
                    int fromBottom = 5 - i;
                    int bits = lines[fromBottom / 3];
                    boolean y = (bits >> (2 - fromBottom % 3) & 1) == 1;
                    yao[i] = y ? 1 : 2;
                }
                for (String d : r.str("dong").split(",")) {
                    if (d.isBlank()) continue;
                    int n = Integer.parseInt(d.trim());
                    if (n < 1 || n > 6) throw new Backend.Fail(0, "动爻有误");
                    yao[6 - n] += 2;
                }
            }
            case "0" -> {
                // Three coins a line: 6 老阴, 7 少阳, 8 少阴, 9 老阳.
                for (int i = 0; i < 6; i++) {
                    int sum = 0;
                    for (int c = 0; c < 3; c++) sum += ThreadLocalRandom.current().nextBoolean() ? 3 : 2;
                    yao[i] = sum == 6 ? 4 : sum == 7 ? 1 : sum == 8 ? 2 : 3;
                }
            }
            default -> throw new Backend.Fail(0, "本地替身服务不支持此起卦方式");
        }
        return yao;
    }

    private static JsonObject liuyao(Req r) {
        int[] yao = cast(r);
        JsonObject data = ChartService.plainChart("liuyao", r);
        data.add("zhu", hexagram(yao));
        if (Arrays.stream(yao).anyMatch(v -> v >= 3)) {
            data.add("bian", hexagram(Arrays.stream(yao).map(v -> v == 3 ? 2 : v == 4 ? 1 : v).toArray()));
        }
        JsonArray lines = new JsonArray();
        for (int i = 0; i < 6; i++) lines.add(J.o("pos", POS[i], "value", yao[i]));
        data.add("yao", lines);
        return data;
    }

    static void register(Backend b) {
        b.on("liuyao/api/*", Backend.Envelope.RAW, r -> {
            try {
                return J.o("code", 200, "message", "Success", "data", liuyao(r));
            } catch (Backend.Fail e) {
                return J.o("code", 400, "message", e.getMessage());
            }
        });
    }
}
