/*
 * Stand-in for the app's server: the chart hosts (api.example/bazi/api/*, api.paipan.example/Index/Com/*,
 * app.example/<tool>/api; 六爻, 大六壬 and its AI reading are DivinationService, DaliurenRecordService, DaliurenAiService).
 * What cn.6tail:lunar computes is real: the four pillars with hidden stems, nayin, 长生 stages, solar terms,
 * luck cycles, the seasonal strength of the five elements, calendar conversion and the pillars-to-dates lookup.
 * The shensha come from a small rule table of well-known stars (day stem; year and day branch), the natal
 * relations of the four pillars (stems 相合 / 相冲 / 相克, branch pairs, 三合 / 三会) from the pair tables below.
 * What it does not compute (the luck relations, pattern judgement, the other chart kinds' boards, the AI readings)
 * gets a plain stand-in answer built from the request. Cases, groups, history (the charts a logged-in user drew),
 * pairings and notes are stored per user; the projects charts are archived under come from seed.json. The classics
 * matching names its books to everyone and lists their chapters to an svip member only (need_svip otherwise). A user
 * whose member level is not svip saves at most the free quota of cases (guoxue.backend.caseQuota, default 10) and
 * holds at most the free quota of projects, seeded and created (guoxue.backend.projectQuota, default 5).
 */
package com.gartevio.guoxue.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.nlf.calendar.EightChar;
import com.nlf.calendar.JieQi;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.nlf.calendar.eightchar.DaYun;
import com.nlf.calendar.eightchar.LiuNian;
import com.nlf.calendar.eightchar.Yun;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * birth parses the request's time with a regex into a lunar moment, and paipan builds a bazi chart
 * from it using cn.6tail lunar plus the local shensha, element-score and relation tables. register
 * puts the bazi routes under the API envelope, except caseSave and lpProjectSave, which write
 * their own envelope. The qimen frame and the echoed chart kinds are registered as RAW. Per-user
 * rows live in Store lists keyed by name, with ids from store.nextId().
 */
final class ChartService {
    private ChartService() {
    }

    private static final String GAN = "甲乙丙丁戊己庚辛壬癸";
    private static final String ZHI = "子丑寅卯辰巳午未申酉戌亥";
    private static final String GAN_WX = "木木火火土土金金水水";
    private static final String ZHI_WX = "水土木木土火火土金金土水";
    private static final String ELEMENTS = "木火土金水";
    /** Where each stem's 长生 stage falls (a branch index); yang stems count forward, yin stems backward. */
    private static final int[] CHANGSHENG_AT = {11, 6, 2, 9, 2, 9, 5, 0, 8, 3};
    private static final String[] STAGES = {"长生", "沐浴", "冠带", "临官", "帝旺", "衰", "病", "死", "墓", "绝", "胎", "养"};

    static String stage(char gan, char zhi) {
        int g = GAN.indexOf(gan);
        int z = ZHI.indexOf(zhi);
        // Example: 甲 (index 0, yang) has 长生 at 亥 (11). Read in 午 (6), the offset is 6−11 = −5,
        // which floorMod makes 7, giving 死. For the yin stem 乙, whose 长生 is at 午, the same 午 gives
        // offset 0, which is 长生.
        int offset = g % 2 == 0 ? z - CHANGSHENG_AT[g] : CHANGSHENG_AT[g] - z;
        return STAGES[Math.floorMod(offset, 12)];
    }

    private static String element(char c) {
        int g = GAN.indexOf(c);
        return String.valueOf(g >= 0 ? GAN_WX.charAt(g) : ZHI_WX.charAt(ZHI.indexOf(c)));
    }

    /** The five elements' seasonal strength in a month branch: the season's element 旺, what it feeds 相, ... */
    private static String seasonal(String el, char monthZhi) {
        String season = element(monthZhi);
        // Example: month 寅 is 木. For 火, (1−0) mod 5 = 1, giving 相.
        int d = Math.floorMod(ELEMENTS.indexOf(el) - ELEMENTS.indexOf(season), 5);
        return new String[]{"旺", "相", "死", "囚", "休"}[d];
    }

    /** The ten-god family of an element seen from the day stem's element. */
    private static String family(String dayEl, String el) {
        // Example: with a 木 day stem, 土 is (2−0) mod 5 = 2, giving 财才.
        int d = Math.floorMod(ELEMENTS.indexOf(el) - ELEMENTS.indexOf(dayEl), 5);
        return new String[]{"比劫", "食伤", "财才", "官杀", "印枭"}[d];
    }

    // ---- shensha ----

    /** Stars found from the day stem: name, group, then the branches that carry it for each stem in GAN order. */
    private static final String[][] BY_DAY_GAN = {
            {"天乙贵人", "吉神", "丑未", "子申", "亥酉", "亥酉", "丑未", "子申", "丑未", "寅午", "卯巳", "卯巳"},
            {"文昌贵人", "吉神", "巳", "午", "申", "酉", "申", "酉", "亥", "子", "寅", "卯"},
            {"禄神", "吉神", "寅", "卯", "巳", "午", "巳", "午", "申", "酉", "亥", "子"},
            {"羊刃", "凶煞", "卯", "", "午", "", "午", "", "酉", "", "子", ""}};
    /** Stars found from the year or day branch: name, group, then the branch for each 三合 group in SANHE order. */
    private static final String[][] BY_SANHE = {{"驿马", "吉神", "寅", "申", "亥", "巳"}, {"桃花", "凶煞", "酉", "卯", "午", "子"}};
    private static final String[] SANHE = {"申子辰", "寅午戌", "巳酉丑", "亥卯未"};

    private static int sanhe(char zhi) {
        for (int i = 0; i < SANHE.length; i++) if (SANHE[i].indexOf(zhi) >= 0) return i;
        return -1;
    }

    /** The shensha each of the four pillars' branches carries, by the rule tables above. */
    static List<List<String>> shensha(String[] pillars) {
        int g = GAN.indexOf(pillars[2].charAt(0));
        List<List<String>> out = new ArrayList<>();
        for (String p : pillars) {
            char zhi = p.charAt(1);
            List<String> names = new ArrayList<>();
            for (String[] row : BY_DAY_GAN) if (!row[2 + g].isEmpty() && row[2 + g].indexOf(zhi) >= 0) names.add(row[0]);
            for (String[] row : BY_SANHE) {
                // 驿马 and 桃花 are looked up from both the year branch and the day branch. The
                // contains check keeps a star listed once when both branches give it. Example: a
                // year branch of 子 is in group 0 (申子辰), which puts 驿马 on 寅.
                for (int from : new int[]{0, 2}) {
                    int h = sanhe(pillars[from].charAt(1));
                    if (h >= 0 && row[2 + h].charAt(0) == zhi && !names.contains(row[0])) names.add(row[0]);
                }
            }
            out.add(names);
        }
        return out;
    }

    private static String shenshaGroup(String name) {
        for (String[] row : BY_DAY_GAN) if (row[0].equals(name)) return row[1];
        for (String[] row : BY_SANHE) if (row[0].equals(name)) return row[1];
        return "";
    }

    /** The names of the shensha a request's chart carries, comma-joined (what a saved case keeps). */
    private static String shenshaOf(Req r) {
        EightChar ec = birth(r).getEightChar();
        ec.setSect(r.i("zwzs", 0) == 1 ? 2 : 1);
        java.util.Set<String> names = new java.util.LinkedHashSet<>();
        for (List<String> l : shensha(new String[]{ec.getYear(), ec.getMonth(), ec.getDay(), ec.getTime()})) names.addAll(l);
        return String.join(",", names);
    }

    // ---- time input ----

    /** The birth moment of a chart request, from its time, calendar and leap-month fields. */
    static Lunar birth(Req r) {
        return birth(r.str("time"), r.str("time_yinyang", "阳历"), r.i("run", 0) == 1);
    }

    static Lunar birth(String time, String yinyang, boolean run) {
        // "1990-05-17 08:30" gives 1990, 5, 17, 8, 30. "1990年5月17日" has no clock part, so it
        // becomes 12:00. A lunar leap month is passed to Lunar as a negative month.
        Matcher m = Pattern.compile("(\\d{4})\\D+(\\d{1,2})\\D+(\\d{1,2})(?:\\D+(\\d{1,2})\\D+(\\d{1,2}))?").matcher(time);
        if (!m.find()) throw new Backend.Fail(0, "出生时间格式不正确");
        int y = Integer.parseInt(m.group(1));
        int mo = Integer.parseInt(m.group(2));
        int d = Integer.parseInt(m.group(3));
        int h = m.group(4) == null ? 12 : Integer.parseInt(m.group(4));
        int mi = m.group(5) == null ? 0 : Integer.parseInt(m.group(5));
        try {
            if (yinyang.contains("农") || yinyang.contains("阴")) return Lunar.fromYmdHms(y, run ? -mo : mo, d, h, mi, 0);
            return Solar.fromYmdHms(y, mo, d, h, mi, 0).getLunar();
        } catch (RuntimeException e) {
            throw new Backend.Fail(0, "日期不存在");
        }
    }

    private static JsonObject jieqi(JieQi jq) {
        Solar s = jq.getSolar();
        // The id is year*100+month; a term falling in February 2024 gets 202402.
        return J.o("id", String.valueOf(s.getYear() * 100 + s.getMonth()), "name", jq.getName(), "year", String.valueOf(s.getYear()),
                "title", jq.getName(), "time", String.valueOf(java.time.LocalDateTime.of(s.getYear(), s.getMonth(), s.getDay(), s.getHour(),
                        s.getMinute(), s.getSecond()).atZone(java.time.ZoneId.of("Asia/Shanghai")).toEpochSecond()), "timestr", s.toYmdHms());
    }

    /**
     * At most three hidden stems are mapped, so muqi is always null.
     */
    private static JsonObject zhiGan(List<String> hide) {
        return J.o("benqi", hide.size() > 0 ? hide.get(0) : null, "zhongqi", hide.size() > 1 ? hide.get(1) : null,
                "muqi", null, "yuqi", hide.size() > 2 ? hide.get(2) : null);
    }

    // ---- bazi ----

    /** A bazi chart (data/BaziContent) from the request's birth data. */
    static JsonObject paipan(Req r) {
        Lunar lunar = birth(r);
        Solar solar = lunar.getSolar();
        EightChar ec = lunar.getEightChar();
        ec.setSect(r.i("zwzs", 0) == 1 ? 2 : 1);
        boolean male = !"女".equals(r.str("xingbie", "男"));
        String[] pillars = {ec.getYear(), ec.getMonth(), ec.getDay(), ec.getTime()};
        List<List<String>> hides = List.of(ec.getYearHideGan(), ec.getMonthHideGan(), ec.getDayHideGan(), ec.getTimeHideGan());
        char dayGan = pillars[2].charAt(0);
        JsonObject gz = J.o("time", solar.toYmdHms().substring(0, 16));
        String[] names = {"year", "month", "day", "hour"};
        List<List<String>> found = shensha(pillars);
        JsonArray meta = new JsonArray();
        JsonObject sizhu = new JsonObject();
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (int i = 0; i < 4; i++) {
            String p = pillars[i];
            String k = "ganzhi_" + names[i];
            gz.addProperty(k, p);
            gz.addProperty(k + "_gan", p.substring(0, 1));
            gz.addProperty(k + "_zhi", p.substring(1));
            gz.add(k + "_zhi_gan", zhiGan(hides.get(i)));
            gz.add(k + "_changsheng", J.o("risheng", stage(dayGan, p.charAt(1)), "zuosheng", stage(p.charAt(0), p.charAt(1))));
            gz.add(k + "_shensha", J.a(found.get(i)));
            sizhu.add(names[i], column(p, found.get(i)));
            for (String n : found.get(i)) if (seen.add(n)) meta.add(J.o("name", n, "group", shenshaGroup(n)));
        }
        gz.add("shensha", J.o("changgui", new JsonArray(), "zonghe", J.o("niankong", ec.getYearXunKong(), "yuekong", ec.getMonthXunKong(),
                "rikong", ec.getDayXunKong(), "shikong", ec.getTimeXunKong(), "taiyuan", ec.getTaiYuan(), "minggong", ec.getMingGong(),
                "shengong", ec.getShenGong())));
        gz.add("nayin", J.o("year", ec.getYearNaYin(), "month", ec.getMonthNaYin(), "day", ec.getDayNaYin(), "hour", ec.getTimeNaYin(),
                "taiyuan", ec.getTaiYuanNaYin(), "minggong", ec.getMingGongNaYin(), "shengong", ec.getShenGongNaYin()));

        Yun yun = ec.getYun(male ? 1 : 0);
        DaYun[] dayuns = yun.getDaYun();
        int thisYear = java.time.Year.now().getValue();
        int focusYear = r.i("liunian", 0) > 0 ? r.i("liunian", 0) : thisYear;
        Map<String, Object> steps = new LinkedHashMap<>();
        int dayunIndex = 0;
        JsonObject dayunCol = null;
        JsonArray jiaoyunYears = new JsonArray();
        for (DaYun dy : dayuns) {
            JsonArray ten = new JsonArray();
            for (LiuNian ln : dy.getLiuNian()) ten.add(J.o("name", ln.getGanZhi(), "shensha", new JsonArray()));
            steps.put(String.valueOf(dy.getIndex()), J.o("dayun", dy.getIndex() == 0 ? "小运" : dy.getGanZhi(), "dayun_jieqi", null,
                    "time_gongli", String.valueOf(dy.getStartYear()), "time_longli", "", "time_hour", "", "time_sui", dy.getStartAge(),
                    "shensha", new JsonArray(), "start", dy.getStartYear(), "ten", ten, "end", dy.getEndYear()));
            if (dy.getIndex() > 0) jiaoyunYears.add(String.valueOf(dy.getStartYear()));
            // The 大运 that contains the focus year sets dayun_index. Index 0 is the period before
            // luck starts (小运), and it leaves dayunCol null.
            if (focusYear >= dy.getStartYear() && focusYear <= dy.getEndYear()) {
                dayunIndex = dy.getIndex();
                if (dayunIndex > 0) dayunCol = column(dy.getGanZhi(), List.of());
            }
        }
        Solar start = yun.getStartSolar();
        String qiyunText = "出生后" + yun.getStartYear() + "年" + yun.getStartMonth() + "个月" + yun.getStartDay() + "天起运";
        boolean yangYear = GAN.indexOf(pillars[0].charAt(0)) % 2 == 0;
        JsonArray xiaoyun = new JsonArray();
        if (dayuns.length > 0) {
            for (var xy : dayuns[0].getXiaoYun()) {
                xiaoyun.add(J.o("year", xy.getYear(), "sui", xy.getAge(), "gz", xy.getGanZhi(), "gan", xy.getGanZhi().substring(0, 1),
                        "zhi", xy.getGanZhi().substring(1), "liunian_gz", Solar.fromYmd(xy.getYear(), 7, 1).getLunar().getYearInGanZhiExact(),
                        "shensha", new JsonArray()));
            }
        }

        JsonObject score = new JsonObject();
        for (char e : ELEMENTS.toCharArray()) score.addProperty(String.valueOf(e), 0.0);
        for (int i = 0; i < 4; i++) {
            add(score, element(pillars[i].charAt(0)), 1.0);
            List<String> hide = hides.get(i);
            // Each pillar stem adds 1, and its hidden stems add 1, 0.5 and 0.3 in turn. pct is
            // rounded to one decimal: 3.0 out of a total of 8.8 gives round(340.9) / 10 = 34.1.
            for (int j = 0; j < hide.size(); j++) add(score, element(hide.get(j).charAt(0)), j == 0 ? 1.0 : j == 1 ? 0.5 : 0.3);
        }
        double total = 0;
        for (String k : score.keySet()) total += score.get(k).getAsDouble();
        JsonObject pct = new JsonObject();
        JsonObject god = new JsonObject();
        JsonArray lack = new JsonArray();
        String strongest = "";
        JsonArray wangshuai = new JsonArray();
        for (String k : score.keySet()) {
            double v = score.get(k).getAsDouble();
            pct.addProperty(k, Math.round(v * 1000 / total) / 10.0);
            god.addProperty(k, family(element(dayGan), k));
            if (v == 0) lack.add(k);
            // Keys are visited in 木火土金水 order and only a strictly larger score replaces the
            // leader, so on a tie the earlier element stays strongest.
            if (strongest.isEmpty() || v > score.get(strongest).getAsDouble()) strongest = k;
            wangshuai.add(J.o("el", k, "state", seasonal(k, pillars[1].charAt(1))));
        }

        // 流月 of the focus year: the twelve 节 months from 寅 (after 立春) to 丑, each read mid-month.
        JsonArray liuyue = new JsonArray();
        for (int m = 0; m < 12; m++) {
            // (m+1)%12+1 maps m=0 to February 20 (the 寅 month) and m=10 to December. m=11 moves to
            // January of the next year, the 丑 month.
            Lunar ml = Solar.fromYmd(m < 11 ? focusYear : focusYear + 1, (m + 1) % 12 + 1, 20).getLunar();
            JsonObject col = column(ml.getMonthInGanZhiExact(), List.of());
            col.addProperty("month", m + 1);
            col.addProperty("date", ml.getPrevJie().getSolar().toYmd());
            col.addProperty("jieqi", ml.getPrevJie().getName());
            liuyue.add(col);
        }
        // The year pillar is compared with the gan-zhi year of July 1 of the birth year. A birth
        // before 立春, whose pillar is still last year's, gives the previous year.
        int birthGzYear = Solar.fromYmd(solar.getYear(), 7, 1).getLunar().getYearInGanZhiExact().equals(pillars[0]) ? solar.getYear() : solar.getYear() - 1;
        return J.o(
                "difang_time", J.o("is_difangshi", r.i("dfs", 0) == 1 ? "1" : "0", "difangshi_second", 0, "zhentaiyangshi_second", 0,
                        "difangshi", solar.toYmdHms(), "lng", null, "lat", null, "matched_province", r.str("province"),
                        "matched_city", r.str("city"), "match_level", "none"),
                "xingbie", male ? "男" : "女", "zodiac", lunar.getYearShengXiao(),
                "nongli", J.a(lunar.getYearInChinese(), lunar.getMonthInChinese() + "月",
                        lunar.getDayInChinese(), lunar.getTimeZhi() + "时"),
                "ganzhi", gz,
                "qian_jieqi", jieqi(lunar.getPrevJie()),
                "hou_jieqi", jieqi(lunar.getNextJie()),
                "dayun", J.o("yinyang", (yangYear ? "阳" : "阴") + (male ? "男" : "女"), "sunni", yun.isForward() ? "顺排" : "逆排",
                        "nowqiyun", qiyunText, "nowjiaoyun_year", start.getYear(), "nowjiaoyun_sui", String.valueOf(start.getYear() - solar.getYear() + 1)),
                "dayun_liunian", steps,
                "pro", J.o("rizhu_wangshuai", null, "geju", null, "renyuan_siling", null, "shensha_meta", meta,
                        "liunian_year", focusYear, "birth_gz_year", birthGzYear, "before_qiyun", thisYear < start.getYear(),
                        "liunian", column(Solar.fromYmd(focusYear, 7, 1).getLunar().getYearInGanZhiExact(), List.of()), "dayun", dayunCol,
                        "xiaoyun", null, "xiaoyun_list", xiaoyun, "dayun_index", dayunIndex, "sizhu", sizhu),
                "liuyue", liuyue,
                "dayun_ext", J.o("qiyun", J.o("year", yun.getStartYear(), "month", yun.getStartMonth(), "day", yun.getStartDay(),
                                "shichen", yun.getStartHour(), "diff_seconds", null, "jiaoyun_sui", start.getYear() - solar.getYear() + 1,
                                "text", qiyunText, "caliber", "lunar"),
                        "jiaoyun", J.o("years", jiaoyunYears, "jieqi", "", "offset_days", 0, "shichen", "", "shichen_str", "", "siling", "",
                                "cycle_text", "每十年交运", "text", start.toYmd() + " 交运"),
                        "current", null, "jiaoyun_zhengtong", null),
                "wangshuai", wangshuai,
                "wuxing", J.o("score", score, "pct", pct, "god", god, "lack", lack, "strongest", strongest, "caliber", "天干 1，藏干 1/0.5/0.3"),
                "relations", J.o("yuanju", relations(pillars), "suiyun", null, "graph", null),
                "ext_error", null,
                "jiaoyun_school", r.str("school", "minjian"));
    }

    // ---- natal relations ----

    /** Branch pair relations: the rule key (as the app's relation page names it), then its pairs. */
    private static final String[][] ZHI_PAIRS = {
            {"六合", "子丑", "寅亥", "卯戌", "辰酉", "巳申", "午未"},
            {"相冲", "子午", "丑未", "寅申", "卯酉", "辰戌", "巳亥"},
            {"相刑", "寅巳", "巳申", "寅申", "丑戌", "戌未", "丑未", "子卯"},
            {"相害", "子未", "丑午", "寅巳", "卯辰", "申亥", "酉戌"},
            {"相破", "子酉", "卯午", "辰丑", "未戌", "寅亥", "巳申"},
            {"暗合", "寅丑", "卯申", "午亥"},
            {"绝", "子巳", "寅酉", "卯申", "午亥"}};
    private static final String[] STEM_HE = {"甲己", "乙庚", "丙辛", "丁壬", "戊癸"};
    private static final String[] STEM_CHONG = {"甲庚", "乙辛", "丙壬", "丁癸"};
    private static final String[] SANHUI = {"亥子丑", "寅卯辰", "巳午未", "申酉戌"};
    private static final String[] LABELS = {"年柱", "月柱", "日柱", "时柱"};
    private static final String[] SLOTS = {"year", "month", "day", "hour"};

    private static boolean paired(String[] pairs, char a, char b) {
        for (String p : pairs) if (a != b && p.indexOf(a) >= 0 && p.indexOf(b) >= 0) return true;
        return false;
    }

    /** The natal relation group (data/BaziRelGroup): each two pillars' stems and branches, then the 三合 / 三会 the branches complete. */
    static JsonObject relations(String[] pillars) {
        JsonArray gan = new JsonArray();
        JsonArray zhi = new JsonArray();
        for (int i = 0; i < 4; i++) {
            for (int j = i + 1; j < 4; j++) {
                char a = pillars[i].charAt(0);
                char b = pillars[j].charAt(0);
                int ke = Math.floorMod(ELEMENTS.indexOf(element(b)) - ELEMENTS.indexOf(element(a)), 5);
                // The checks run in order 相合, then 相冲, then 相克. ke 2 means a's element overcomes
                // b's and ke 3 the reverse: 甲 (木) against 戊 (土) is 2, which gives 相克.
                String rel = paired(STEM_HE, a, b) ? "相合" : paired(STEM_CHONG, a, b) ? "相冲" : ke == 2 || ke == 3 ? "相克" : null;
                if (rel != null) gan.add(relation(i, j, a, b, rel));
                a = pillars[i].charAt(1);
                b = pillars[j].charAt(1);
                for (String[] row : ZHI_PAIRS) {
                    if (paired(java.util.Arrays.copyOfRange(row, 1, row.length), a, b)) zhi.add(relation(i, j, a, b, row[0]));
                }
                if (a == b && "辰午酉亥".indexOf(a) >= 0) zhi.add(relation(i, j, a, b, "自刑"));
                int h = sanhe(a);
                if (a != b && h >= 0 && h == sanhe(b)) {
                    // A pair that includes the middle branch of its 三合 group is 半合 (申子); a pair
                    // without it is 拱合 (申辰).
                    zhi.add(relation(i, j, a, b, a == SANHE[h].charAt(1) || b == SANHE[h].charAt(1) ? "半合" : "拱合"));
                }
            }
        }
        JsonArray ju = new JsonArray();
        for (String kind : new String[]{"三合", "三会"}) {
            for (String group : kind.equals("三合") ? SANHE : SANHUI) {
                JsonArray slots = new JsonArray();
                for (int i = 0; i < 4; i++) if (group.indexOf(pillars[i].charAt(1)) >= 0) slots.add(SLOTS[i]);
                boolean whole = true;
                // A group counts only when all three of its branches appear somewhere in the four
                // pillars. slots lists every pillar holding any one of them.
                for (char z : group.toCharArray()) whole &= (pillars[0] + pillars[1] + pillars[2] + pillars[3]).indexOf(z) >= 0;
                String wx = element(group.charAt(1));
                if (whole) ju.add(J.o("kind", kind, "zhi", J.a(List.of(group.split(""))), "gong", null, "wuxing", wx, "slots", slots,
                        "polarity", "合化", "text", group + kind + wx + "局", "from", null, "to", null));
            }
        }
        return J.o("gan", gan, "zhi", zhi, "zhu", new JsonArray(), "ju", ju);
    }

    private static JsonObject relation(int i, int j, char a, char b, String rel) {
        return J.o("a", String.valueOf(a), "b", String.valueOf(b), "rel", rel, "extra", null, "polarity", rel.contains("合") ? "合化" : "阻塞",
                "text", LABELS[i] + "—" + LABELS[j] + " " + a + b + rel, "also", null, "from", SLOTS[i], "to", SLOTS[j]);
    }

    /** One column of the pro chart (data/BaziColumn): its gan-zhi, stem, branch and shen-sha. */
    private static JsonObject column(String gz, List<String> shensha) {
        return J.o("gz", gz, "gan", gz.substring(0, 1), "zhi", gz.substring(1), "shensha", J.a(shensha));
    }

    private static void add(JsonObject o, String k, double v) {
        o.addProperty(k, o.get(k).getAsDouble() + v);
    }

    /** Solar ⇄ lunar conversion (data/BaziConvertData). */
    private static JsonObject convert(Req r) {
        Lunar lunar;
        if ("l2s".equals(r.str("type"))) {
            try {
                lunar = Lunar.fromYmd(r.i("year"), r.i("run") == 1 ? -r.i("month") : r.i("month"), r.i("day"));
            } catch (RuntimeException e) {
                throw new Backend.Fail(0, "该农历日期不存在");
            }
        } else {
            lunar = birth(r.str("date"), "阳历", false);
        }
        Solar s = lunar.getSolar();
        int month = Math.abs(lunar.getMonth());
        return J.o("solar", s.toYmd(), "lunar_year", lunar.getYear(), "lunar_month", month, "lunar_day", lunar.getDay(),
                "is_run", lunar.getMonth() < 0 ? 1 : 0, "month_num", month, "label_month", lunar.getMonthInChinese() + "月",
                "label_day", lunar.getDayInChinese(), "zodiac", lunar.getYearShengXiao(), "year_big", lunar.getYearInChinese(),
                "ganzhi_year", lunar.getYearInGanZhi(), "ganzhi_month", lunar.getMonthInGanZhi(), "ganzhi_day", lunar.getDayInGanZhi());
    }

    private static String sizhu(Req r) {
        EightChar ec = birth(r).getEightChar();
        return ec.getYear() + " " + ec.getMonth() + " " + ec.getDay() + " " + ec.getTime();
    }

    private static JsonObject caseParams(JsonObject body, String prefix) {
        JsonObject o = new JsonObject();
        for (String k : List.of("time_yinyang", "run", "dfs", "zwzs", "xingbie", "time", "province", "city", "name")) {
            if (body.has(prefix + k)) o.add(k, body.get(prefix + k));
        }
        return o;
    }

    /** The case book's filter: sex, province, gan-zhi all present in the sizhu, each given pillar slot, each shen-sha. */
    private static boolean caseMatches(JsonObject c, Req r) {
        JsonObject p = J.obj(c, "params");
        String gz = J.s(c, "sizhu").replace(" ", "");
        if (r.has("xingbie") && !r.str("xingbie").equals(J.s(p, "xingbie"))) return false;
        if (r.has("province") && !r.str("province").equals(J.s(p, "province"))) return false;
        for (String g : r.str("ganzhi").split(",")) if (!gz.contains(g)) return false;
        String[] slots = r.str("pillars").split(",", -1);
        // With the spaces removed, the sizhu has year stem, year branch and so on at characters 0
        // to 7, and slot i is checked against character i. A parameter that is absent or empty
        // splits to [""], and contains("") is true, so it filters nothing.
        for (int i = 0; i < slots.length; i++) if (!slots[i].isEmpty() && (i >= gz.length() || gz.charAt(i) != slots[i].charAt(0))) return false;
        for (String ss : r.str("shensha").split(",")) if (!J.s(c, "shensha").contains(ss)) return false;
        return true;
    }

    /** A chart the logged-in user drew, kept once per birth moment, sex and name as their history. */
    private static void remember(Store s, Req r) {
        JsonArray hist = r.state().list("bazi_history");
        String key = r.str("time") + "|" + r.str("xingbie") + "|" + r.str("name");
        // Any earlier entry for the same birth, sex and name is dropped, then a new one with a
        // fresh id is appended at the end. historyAdd relies on it being last.
        for (JsonObject h : J.filter(hist, h -> J.s(h, "key").equals(key))) hist.remove(h);
        hist.add(J.o("id", s.nextId(), "key", key, "name", r.str("name"), "sizhu", sizhu(r), "time", J.now(),
                "remark", "", "remark_time", 0, "params", caseParams(r.json, "")));
    }

    /** The chart a request's params name: its birth moment, sex and name (null when they name no birth moment). */
    private static String chartKey(JsonObject params) {
        return J.s(params, "time").isEmpty() ? null : J.s(params, "time") + "|" + J.s(params, "xingbie") + "|" + J.s(params, "name");
    }

    /** A user's chart note: the one of a saved case, the one with a given id, or the one of the chart the params name. */
    private static JsonObject noteOf(Store.UserState st, int casesId, int id, String key) {
        for (JsonObject n : J.objs(st.list("bazi_notes"))) {
            // A match by cases_id or id in a single pass takes priority; only then is the chart
            // key tried.
            if (casesId > 0 && J.i(n, "cases_id") == casesId || id > 0 && J.i(n, "id") == id) return n;
        }
        for (JsonObject n : J.objs(st.list("bazi_notes"))) if (key != null && key.equals(J.s(n, "key"))) return n;
        return null;
    }

    private static JsonObject caseRow(Store.UserState st, int id) {
        JsonObject c = J.byId(st.list("bazi_cases"), id);
        if (c == null) throw new Backend.Fail(0, "案例不存在");
        return c;
    }

    private static JsonObject pageOf(List<JsonObject> rows, Req r) {
        int size = Math.max(1, r.i("size", 20));
        return J.o("total", rows.size(), "page", r.i("page", 1), "size", size, "list", J.slice(rows, r.i("page", 1), size));
    }

    private static void bazi(Backend b, String name, Backend.Handler h) {
        b.api("bazi/api/" + name, h);
    }

    private static void registerBazi(Backend b) {
        Store s = b.store;
        bazi(b, "paipan", r -> {
            JsonObject chart = paipan(r);
            if (r.user() != null) remember(s, r);
            return chart;
        });
        bazi(b, "convert", ChartService::convert);
        bazi(b, "fantui", r -> {
            List<Solar> hits = Solar.fromBaZi(r.str("ganzhi_year"), r.str("ganzhi_month"), r.str("ganzhi_day"), r.str("ganzhi_hour"), 2, 1900);
            JsonArray items = new JsonArray();
            for (Solar x : hits) items.add(J.o("time", x.toYmdHms().substring(0, 16), "solar", x.toYmd(), "lunar", x.getLunar().toString(),
                    "lunarYear", String.valueOf(x.getLunar().getYear()), "lunarMonth", String.valueOf(Math.abs(x.getLunar().getMonth())), "lunarDay", String.valueOf(x.getLunar().getDay())));
            // The hint is the clock time of the hour pillar, which the app puts after each date.
            return J.o("items", items, "hint", hits.isEmpty() ? "" : hits.get(0).toYmdHms().substring(11));
        });
        bazi(b, "aiRecognize", r -> {
            r.me();
            String text = r.str("text");
            if (text.isBlank()) throw new Backend.Fail(0, "请输入要识别的文字");
            JsonObject profile = J.o("parse_mode", "time", "valid", true);
            Matcher t = Pattern.compile("(\\d{4})\\s*[年./-]\\s*(\\d{1,2})\\s*[月./-]\\s*(\\d{1,2})\\s*[日号]?(?:\\D{0,4}?(\\d{1,2})\\s*[:点时]\\s*(\\d{1,2})?)?").matcher(text);
            if (t.find()) {
                profile.addProperty("time", String.format("%s-%02d-%02d %02d:%02d", t.group(1), Integer.parseInt(t.group(2)), Integer.parseInt(t.group(3)),
                        t.group(4) == null ? 12 : Integer.parseInt(t.group(4)), t.group(5) == null ? 0 : Integer.parseInt(t.group(5))));
            }
            profile.addProperty("time_yinyang", text.contains("农历") || text.contains("阴历") ? "农历" : "阳历");
            if (text.contains("女") || text.contains("坤")) profile.addProperty("xingbie", "女");
            else if (text.contains("男") || text.contains("乾")) profile.addProperty("xingbie", "男");
            Matcher n = Pattern.compile("(?:姓名|名字|叫)[:：\\s]*([\\p{IsHan}]{2,4})").matcher(text);
            if (n.find()) profile.addProperty("name", n.group(1));
            Matcher p = Pattern.compile("([\\p{IsHan}]{2,3})省([\\p{IsHan}]{2,4})市").matcher(text);
            if (p.find()) {
                profile.addProperty("province", p.group(1));
                profile.addProperty("city", p.group(2));
            }
            if (!profile.has("time")) throw new Backend.Fail(0, "没有识别到出生时间，请手动填写");
            return profile;
        });
        // Answers its own envelope: a refusal over the free quota carries need_svip beside code and msg.
        b.on("bazi/api/caseSave", Backend.Envelope.RAW, r -> {
            r.me();
            Store.UserState st = r.state();
            JsonObject c = r.has("cases_id") ? caseRow(st, r.i("cases_id")) : null;
            if (c == null) {
                // The free tier keeps a few saved cases (the app names no number: the setting guoxue.backend.caseQuota,
                // default 10); a new case beyond them needs SVIP.
                if (!"svip".equals(J.s(st.map("member"), "level")) && st.list("bazi_cases").size() >= Integer.getInteger("guoxue.backend.caseQuota", 10)) {
                    return J.o("code", 0, "msg", "案例保存已达免费上限", "need_svip", 1, "data", null);
                }
                c = J.o("id", s.nextId(), "categories", new JsonArray(), "project_id", 0, "remark", "", "remark_time", 0);
                st.list("bazi_cases").add(c);
            }
            c.addProperty("name", r.str("name"));
            c.addProperty("sizhu", r.str("sizhu", sizhu(r)));
            c.addProperty("time", J.now());
            if (r.has("remark")) {
                c.addProperty("remark", r.str("remark"));
                c.addProperty("remark_time", J.now());
            }
            c.addProperty("shensha", r.has("shensha") ? r.str("shensha") : shenshaOf(r));
            if (r.has("project_id")) c.addProperty("project_id", r.i("project_id"));
            c.add("params", caseParams(r.json, ""));
            return J.o("code", 1, "msg", "ok", "data", J.o("id", J.i(c, "id"), "cases_id", J.i(c, "id")));
        });
        bazi(b, "caseArchive", r -> {
            r.me();
            JsonObject c = caseRow(r.state(), r.i("cases_id", r.i("id")));
            c.addProperty("project_id", r.i("project_id"));
            return J.o("id", J.i(c, "id"));
        });
        bazi(b, "cases", r -> {
            r.me();
            String kw = r.str("keyword");
            List<JsonObject> rows = J.filter(r.state().list("bazi_cases"), c ->
                    (!r.has("category_id") || J.arr(c, "categories").contains(J.tree(r.i("category_id"))))
                            && (!r.has("project_id") || J.i(c, "project_id") == r.i("project_id"))
                            && (kw.isEmpty() || J.s(c, "name").contains(kw) || J.s(c, "remark").contains(kw))
                            && caseMatches(c, r));
            rows.sort(Comparator.comparingLong((JsonObject c) -> J.l(c, "time")).reversed());
            return pageOf(rows, r);
        });
        bazi(b, "caseDelete", r -> {
            r.me();
            r.state().list("bazi_cases").remove(caseRow(r.state(), r.i("id", r.i("cases_id"))));
            return null;
        });
        bazi(b, "categories", r -> {
            r.me();
            JsonArray list = new JsonArray();
            for (JsonObject c : J.objs(r.state().list("bazi_categories"))) {
                int id = J.i(c, "id");
                list.add(J.o("id", id, "title", J.s(c, "title"),
                        "count", J.filter(r.state().list("bazi_cases"), x -> J.arr(x, "categories").contains(J.tree(id))).size()));
            }
            return J.o("list", list);
        });
        bazi(b, "categoryAdd", r -> {
            r.me();
            if (r.str("title").isBlank()) throw new Backend.Fail(0, "请填写分组名称");
            JsonObject c = J.o("id", s.nextId(), "title", r.str("title").trim());
            r.state().list("bazi_categories").add(c);
            return c;
        });
        bazi(b, "categoryToggle", r -> {
            r.me();
            JsonObject c = caseRow(r.state(), r.i("cases_id"));
            if (J.byId(r.state().list("bazi_categories"), r.i("category_id")) == null) throw new Backend.Fail(0, "分组不存在");
            JsonArray cats = J.arr(c, "categories");
            JsonElement id = J.tree(r.i("category_id"));
            // An explicit on value wins; otherwise membership flips. Removing before adding keeps
            // at most one copy of the id.
            boolean on = r.has("on") ? r.i("on") == 1 : !cats.contains(id);
            cats.remove(id);
            if (on) cats.add(id);
            c.add("categories", cats);
            return J.o("cases_id", J.i(c, "id"), "category_id", r.i("category_id"), "on", on ? 1 : 0);
        });
        bazi(b, "historyAdd", r -> {
            r.me();
            remember(s, r);
            JsonArray hist = r.state().list("bazi_history");
            return J.o("id", J.i(hist.get(hist.size() - 1).getAsJsonObject(), "id"));
        });
        bazi(b, "history", r -> {
            r.me();
            List<JsonObject> rows = J.objs(r.state().list("bazi_history"));
            rows.sort(Comparator.comparingLong((JsonObject c) -> J.l(c, "time")).reversed());
            return pageOf(rows, r);
        });
        bazi(b, "hepans", r -> {
            r.me();
            List<JsonObject> rows = J.filter(r.state().list("bazi_hepans"), h -> !r.has("starred") || J.i(h, "starred") == 1);
            rows.sort(Comparator.comparingLong((JsonObject c) -> J.l(c, "time")).reversed());
            return pageOf(rows, r);
        });
        bazi(b, "hepanAdd", r -> {
            r.me();
            JsonObject h = J.o("id", s.nextId(), "name_a", r.str("a_name"), "name_b", r.str("b_name"), "sizhu_a", r.str("sizhu_a"),
                    "sizhu_b", r.str("sizhu_b"), "title", r.str("a_name") + " · " + r.str("b_name"), "note_a", "", "note_b", "", "summary", "",
                    "params_a", caseParams(r.json, "a_"), "params_b", caseParams(r.json, "b_"), "starred", 0, "time", J.now());
            r.state().list("bazi_hepans").add(h);
            return J.o("id", J.i(h, "id"));
        });
        bazi(b, "hepanStar", r -> {
            r.me();
            JsonObject h = J.byId(r.state().list("bazi_hepans"), r.i("id"));
            if (h == null) throw new Backend.Fail(0, "合盘记录不存在");
            h.addProperty("starred", r.i("on"));
            return J.o("id", J.i(h, "id"), "starred", J.i(h, "starred"));
        });
        bazi(b, "hepanNoteSave", r -> {
            r.me();
            JsonObject h = J.byId(r.state().list("bazi_hepans"), r.i("id"));
            if (h == null) throw new Backend.Fail(0, "合盘记录不存在");
            for (String k : List.of("title", "note_a", "note_b", "summary")) if (r.json.has(k)) h.addProperty(k, r.str(k));
            return J.o("id", J.i(h, "id"));
        });
        bazi(b, "hepanDelete", r -> {
            r.me();
            JsonObject h = J.byId(r.state().list("bazi_hepans"), r.i("id"));
            if (h == null) throw new Backend.Fail(0, "合盘记录不存在");
            r.state().list("bazi_hepans").remove(h);
            return null;
        });
        bazi(b, "lpProjects", r -> {
            int uid = r.uid();
            Map<String, Map<String, JsonArray>> tree = new LinkedHashMap<>();
            int total = 0;
            List<JsonObject> own = new ArrayList<>(J.filter(s.seed("lp_projects"), p -> J.i(p, "user_id") == uid));
            own.addAll(J.objs(r.state().list("lp_projects")));
            for (JsonObject p : own) {
                tree.computeIfAbsent(J.s(p, "category"), k -> new LinkedHashMap<>()).computeIfAbsent(J.s(p, "sub"), k -> new JsonArray())
                        .add(J.o("id", J.i(p, "id"), "name", J.s(p, "name")));
                total++;
            }
            JsonArray categories = new JsonArray();
            tree.forEach((cat, subs) -> {
                JsonArray subList = new JsonArray();
                subs.forEach((sub, projects) -> subList.add(J.o("name", sub, "projects", projects)));
                categories.add(J.o("name", cat, "subs", subList));
            });
            return J.o("total", total, "categories", categories);
        });
        // Answers its own envelope, as caseSave does: a refusal over the free quota carries need_svip beside code and msg.
        b.on("bazi/api/lpProjectSave", Backend.Envelope.RAW, r -> {
            r.me();
            if (r.str("name").isBlank()) throw new Backend.Fail(0, "请填写项目名称");
            // The free tier holds a few projects, counted as lpProjects lists them (the app names no number: the setting
            // guoxue.backend.projectQuota, default 5); one more needs SVIP.
            int held = J.filter(s.seed("lp_projects"), p -> J.i(p, "user_id") == r.uid()).size() + r.state().list("lp_projects").size();
            if (!"svip".equals(J.s(r.state().map("member"), "level")) && held >= Integer.getInteger("guoxue.backend.projectQuota", 5)) {
                return J.o("code", 0, "msg", "项目数量已达免费上限", "need_svip", 1, "data", null);
            }
            JsonObject p = J.o("id", s.nextId(), "name", r.str("name").trim(), "category", "未分类", "sub", "未分类");
            r.state().list("lp_projects").add(p);
            return J.o("code", 1, "msg", "ok", "data", J.o("id", J.i(p, "id"), "name", J.s(p, "name")));
        });
        bazi(b, "note", r -> {
            r.me();
            JsonObject note = noteOf(r.state(), r.i("cases_id"), r.i("id"), chartKey(r.json));
            JsonArray events = new JsonArray();
            if (note != null) {
                List<JsonObject> mine = J.filter(r.state().list("bazi_note_events"), e -> J.i(e, "note_id") == J.i(note, "id"));
                mine.sort(Comparator.comparingInt((JsonObject e) -> J.i(e, "sort")));
                events = J.a(mine);
            }
            // The master's comment is the remark of the chart's saved case (caseSave keeps it): the note's case, else the
            // case of this chart whose remark was written last.
            int casesId = note == null ? r.i("cases_id") : J.i(note, "cases_id");
            String key = chartKey(r.json);
            JsonObject c = casesId > 0 ? J.byId(r.state().list("bazi_cases"), casesId) : null;
            if (c == null && key != null) {
                c = J.filter(r.state().list("bazi_cases"), x -> key.equals(chartKey(J.obj(x, "params")))).stream()
                        .max(Comparator.comparingLong((JsonObject x) -> J.l(x, "remark_time"))).orElse(null);
            }
            return J.o("note", note, "events", events, "master_comment", c == null ? "" : J.s(c, "remark"),
                    "master_comment_time", c == null ? 0 : J.l(c, "remark_time"), "cases_id", c == null ? casesId : J.i(c, "id"));
        });
        bazi(b, "noteSave", r -> {
            r.me();
            int casesId = r.i("cases_id");
            JsonObject note = noteOf(r.state(), casesId, 0, chartKey(r.json));
            if (note == null) {
                note = J.o("id", s.nextId(), "cases_id", casesId, "key", chartKey(r.json));
                r.state().list("bazi_notes").add(note);
            }
            if (casesId > 0) note.addProperty("cases_id", casesId);
            for (String k : List.of("job", "edu", "wealth", "marriage", "health", "liuqin", "xingqing")) note.addProperty(k, r.str(k));
            note.addProperty("update_time", J.now());
            return J.o("id", J.i(note, "id"));
        });
        bazi(b, "noteEventSave", r -> {
            r.me();
            if (J.byId(r.state().list("bazi_notes"), r.i("note_id")) == null) throw new Backend.Fail(0, "笔记不存在");
            JsonArray events = r.state().list("bazi_note_events");
            // Events keep a string id and an integer serverId, and lookups and replies use
            // serverId.
            JsonObject e = r.i("id") > 0 ? J.byKey(events, "serverId", r.i("id")) : null;
            if (e == null) {
                int id = s.nextId();
                e = J.o("id", String.valueOf(id), "serverId", id, "note_id", r.i("note_id"));
                events.add(e);
            }
            e.addProperty("title", r.str("title"));
            e.addProperty("year", r.i("year"));
            e.addProperty("ganzhi", r.str("pillar"));
            e.addProperty("mark", r.str("level"));
            e.addProperty("note", r.str("note"));
            e.addProperty("sort", r.i("sort"));
            return J.o("id", J.i(e, "serverId"));
        });
        bazi(b, "noteEventDelete", r -> {
            r.me();
            JsonObject e = J.byKey(r.state().list("bazi_note_events"), "serverId", r.i("id"));
            if (e != null) r.state().list("bazi_note_events").remove(e);
            return null;
        });
        bazi(b, "classics", r -> {
            String rigan = r.str("rigan");
            String yuezhi = r.str("yuezhi");
            String geju = r.str("geju");
            boolean svip = "svip".equals(J.s(r.state().map("member"), "level"));
            JsonArray books = new JsonArray();
            for (JsonObject bk : J.objs(s.seed("books"))) {
                JsonArray chapters = new JsonArray();
                for (JsonObject v : J.objs(J.arr(bk, "volumes"))) {
                    for (JsonObject p : J.objs(J.arr(v, "pieces"))) {
                        String text = p.toString();
                        // Each piece's whole JSON text is searched for any term that is not empty.
                        // With all three terms empty, nothing matches.
                        if (!rigan.isEmpty() && text.contains(rigan) || !yuezhi.isEmpty() && text.contains(yuezhi) || !geju.isEmpty() && text.contains(geju)) {
                            chapters.add(J.o("chapter_id", J.i(p, "id"), "title", J.s(p, "title"), "seg_count", J.arr(p, "segs").size(), "has_explain", 1));
                        }
                    }
                }
                // Matched chapters are an SVIP benefit: to anyone else the books are named, their chapters withheld.
                if (!chapters.isEmpty()) {
                    books.add(J.o("book_id", J.i(bk, "id"), "title", J.s(bk, "title"), "author", J.s(bk, "author"), "dynasty", J.s(bk, "dynasty"),
                            "cover", J.s(bk, "cover"), "hit_count", chapters.size(), "chapters", svip ? chapters : new JsonArray()));
                }
            }
            return J.o("is_svip", svip ? 1 : 0, "need_svip", svip ? 0 : 1, "books", books);
        });
    }

    // ---- other chart kinds ----

    private static final String[] JIEQI_ORDER = {"冬至", "小寒", "大寒", "立春", "雨水", "惊蛰", "春分", "清明", "谷雨", "立夏", "小满", "芒种",
            "夏至", "小暑", "大暑", "立秋", "处暑", "白露", "秋分", "寒露", "霜降", "立冬", "小雪", "大雪"};
    /** The 拆补 ju numbers (上元, 中元, 下元) of each solar term, in JIEQI_ORDER. */
    private static final int[][] JU = {{1, 7, 4}, {2, 8, 5}, {3, 9, 6}, {8, 5, 2}, {9, 6, 3}, {1, 7, 4}, {3, 9, 6}, {4, 1, 7}, {5, 2, 8},
            {4, 1, 7}, {5, 2, 8}, {6, 3, 9}, {9, 3, 6}, {8, 2, 5}, {7, 1, 4}, {2, 5, 8}, {1, 4, 7}, {9, 3, 6}, {7, 1, 4}, {6, 9, 3},
            {5, 8, 2}, {6, 9, 3}, {5, 8, 2}, {4, 7, 1}};

    /** The qimen frame of a moment (Index/Com/*_dingju): pillars, calendar, solar terms and the 拆补 ju. */
    private static JsonObject dingju(Req r) {
        Lunar lunar = birth(r.str("time"), "阳历", false);
        EightChar ec = lunar.getEightChar();
        JieQi qi = lunar.getPrevQi();
        JieQi jie = lunar.getPrevJie();
        JieQi term = lunar.getPrevJieQi();
        int t = java.util.Arrays.asList(JIEQI_ORDER).indexOf(term.getName());
        // 符头: the last 甲 or 己 day; its branch names the 元.
        int dayGan = GAN.indexOf(ec.getDay().charAt(0));
        // This steps the day branch back by the stem index mod 5 to reach the last 甲 or 己 day.
        // Example: 辛巳 is (5 − 7 mod 5) = 3, which is 卯 (己卯), giving 上元.
        int futouZhi = Math.floorMod(ZHI.indexOf(ec.getDay().charAt(1)) - dayGan % 5, 12);
        int yuan = "子午卯酉".indexOf(ZHI.charAt(futouZhi)) >= 0 ? 0 : "寅申巳亥".indexOf(ZHI.charAt(futouZhi)) >= 0 ? 1 : 2;
        // Terms 冬至 through 芒种 (t 0–11) are 阳遁. A term name not in JIEQI_ORDER gives 阴遁 with ju 1.
        String dun = t >= 0 && t < 12 ? "阳遁" : "阴遁";
        int ju = t < 0 ? 1 : JU[t][yuan];
        JsonArray frame = J.a(dun, String.valueOf(ju), new String[]{"上元", "中元", "下元"}[yuan]);
        Solar s = lunar.getSolar();
        return J.o("code", 200, "message", "Success",
                "ganzhi", J.o("time", s.toYmdHms(), "ganzhi_year", ec.getYear(), "ganzhi_month", ec.getMonth(), "ganzhi_month_zhi", ec.getMonthZhi(),
                        "ganzhi_day", ec.getDay(), "ganzhi_hour", ec.getTime()),
                "nongli", J.a(lunar.getYearInChinese() + "年", lunar.getMonthInChinese() + "月", lunar.getDayInChinese(), lunar.getTimeZhi() + "时"),
                "jieqi", J.o("name", jie.getName(), "timestr", jie.getSolar().toYmdHms()),
                "zhongqi", J.o("name", qi.getName(), "timestr", qi.getSolar().toYmdHms()),
                "rikong", ec.getDayXunKong(), "shikong", ec.getTimeXunKong(),
                "chaibu", frame, "zhirun", frame, "futou", frame,
                "content", J.o("lng", "", "difangshi", s.toYmdHms(), "province", r.str("province"), "city", r.str("city")),
                "shikong_gua", new JsonArray(), "maxing", "");
    }

    /** A chart kind the stand-in does not compute: the request echoed with the moment's calendar facts. */
    static JsonObject plainChart(String tool, Req r) {
        JsonObject header = J.o("tool", tool);
        // Only the first value of each query parameter is echoed.
        r.params().forEach((k, v) -> header.addProperty(k, v.isEmpty() ? "" : v.get(0)));
        if (r.has("year") && r.has("month") && r.has("day")) {
            Lunar lunar;
            try {
                // calendar "1" reads year/month/day as lunar, with leap 1 giving a negative leap
                // month; any other value reads them as solar.
                lunar = "1".equals(r.str("calendar"))
                        ? Lunar.fromYmdHms(r.i("year"), r.i("leap") == 1 ? -r.i("month") : r.i("month"), r.i("day"), r.i("hour"), r.i("minute"), 0)
                        : Solar.fromYmdHms(r.i("year"), r.i("month"), r.i("day"), r.i("hour"), r.i("minute"), 0).getLunar();
            } catch (RuntimeException e) {
                throw new Backend.Fail(0, "日期不存在");
            }
            Solar s = lunar.getSolar();
            EightChar ec = lunar.getEightChar();
            header.add("solar", J.o("y", s.getYear(), "m", s.getMonth(), "d", s.getDay(), "h", s.getHour(), "i", s.getMinute(),
                    "text", s.toYmdHms().substring(0, 16)));
            header.add("lunar", J.o("text", lunar.getMonthInChinese() + "月" + lunar.getDayInChinese()));
            header.add("sizhu", J.o("year", ec.getYear(), "month", ec.getMonth(), "day", ec.getDay(), "hour", ec.getTime()));
        }
        return J.o("header", header, "pan", J.o("note", "此盘由本地替身服务生成，仅回显起局参数与历法信息"));
    }

    static void register(Backend b) {
        registerBazi(b);
        for (String act : List.of("difangshi_dingju", "beijingshi_dingju")) b.on("Index/Com/" + act, Backend.Envelope.RAW, ChartService::dingju);
        for (String act : List.of("paipan_one", "paipan_two")) {
            b.on("Index/Com/" + act, Backend.Envelope.RAW, r -> J.o("code", 200, "message", "Success", "yinyang", r.str("yinyang"),
                    "ju", r.i("ju"), "yue", r.str("yue"), "shicheng", r.str("shicheng"), "method", act.equals("paipan_two") ? "置闰" : "拆补",
                    "note", "此盘由本地替身服务生成，仅回显定局参数"));
        }
        for (String tool : List.of("jinkou", "xuankong", "ziwei", "meihua", "qimen")) {
            b.on(tool + "/api/*", Backend.Envelope.RAW, r -> J.o("code", 200, "message", "Success", "data", plainChart(tool, r)));
        }
    }
}
