/*
 * Builds the rows of a two-sided Bazi comparison table from two BaziContent values and keeps no
 * state. buildPillarRows cleans each pillar field with cleanField, shows it through orDash and
 * pairs it with a GanZhiRelations relation. The two hour rows first pass through
 * GanZhiCalendar.maskIfHidden for each side, and they take HOUR_UNKNOWN_REL whenever either flag
 * is set. buildElementRows makes one row per ELEMENTS entry, using formatValue. formatTags and
 * formatExtra each return a single summary string.
 */
package com.gartevio.guoxue.data

/**
 * 八字排盘对比表 — 纯函数。
 *
 * 把两份 [BaziContent] 拼成对比表的行数据：
 *  - 字段只取 "|" 之前的部分，缺省显示 "／"（U+FF0F）。
 *  - 时柱按 isHour 脱敏；任一侧脱敏则时柱关系全部兜底为 "—"/"中性"。
 */
object BaziChartTable {
    /** 缺失值占位（U+FF0F）。 */
    const val DASH = "／"

    /**
     * One table row holds the label k, the display strings for each side, and the relation shown
     * beside them.
     */
    data class Row(
        val k: String,
        val a: String,
        val b: String,
        /** 四柱行的刑冲合害，五行行传 null。*/
        val rel: GanZhiRelations.Relation?,
        /** 五行行专用的元素键；其他行留空。*/
        val kElement: String = "",
    )

    /** 五行行的固定顺序。*/
    private val ELEMENTS = listOf("木", "火", "土", "金", "水")

    /** 时柱未知的兜底刑冲合害。*/
    private val HOUR_UNKNOWN_REL = GanZhiRelations.Relation("—", "中性")

    /** 清洗字段：只取 "|" 之前的部分，null 当空。*/
    fun cleanField(v: String?): String = (v ?: "").substringBefore('|')

    /** 字段为空 → 占位 "／"。*/
    fun orDash(v: String?): String = if (v.isNullOrEmpty()) DASH else v

    /**
     * 单值显示：有数字且有 god → `"33%(正官)"`；无数字 "／"；有数字无 god → `"33%"`。
     * god 取自同字段的 `wuxing.god[key]`。
     */
    fun formatValue(content: BaziContent, key: String): String {
        val w = content.wuxing ?: return DASH
        val pct = w.pct?.get(key) ?: return DASH
        val god = w.god?.get(key)
        // 整数去掉 .0，非整数原样
        val numStr = if (pct == pct.toLong().toDouble()) "${pct.toLong()}" else "$pct"
        return if (!god.isNullOrEmpty()) "$numStr%($god)" else "$numStr%"
    }

    /** baziTags：缺数据显示 "／"，空列表显示 "无"（lack 是原文，不做清洗）。*/
    fun formatTags(content: BaziContent): String {
        val lack = content.wuxing?.lack ?: return DASH
        // Example: ["木", "火"] becomes "木、火".
        return if (lack.isEmpty()) "无" else lack.joinToString("、")
    }

    /**
     * extra：强弱 + 用神，用神非空用括号（"身强(正财)"），缺则只写强弱。
     */
    fun formatExtra(content: BaziContent): String {
        val w = content.wuxing ?: return DASH
        val strongest = w.strongest
        if (strongest.isNullOrEmpty()) return DASH
        // The god entry keyed by the strongest element supplies the bracketed text.
        val yongshen = w.god?.get(strongest)
        return if (!yongshen.isNullOrEmpty()) "$strongest($yongshen)" else strongest
    }

    /**
     * 生成四柱对比行，共 8 行。
     * [aIsHour] / [bIsHour] 按侧脱敏时柱文本；任一为 true 时，时柱刑冲合害全部兜底。
     */
    fun buildPillarRows(
        a: BaziContent,
        b: BaziContent,
        aIsHour: Boolean,
        bIsHour: Boolean,
    ): List<Row> {
        val ga = a.ganzhi
        val gb = b.ganzhi
        // 任一侧脱敏时柱关系不可信
        val timeApply = aIsHour || bIsHour

        fun stem(label: String, sa: String?, sb: String?): Row {
            val x = cleanField(sa)
            val y = cleanField(sb)
            // The relation uses the cleaned value before orDash, so a missing field is passed as
            // "" and not as "／".
            return Row(label, orDash(x), orDash(y), GanZhiRelations.ganRelation(x, y))
        }
        fun branch(label: String, sa: String?, sb: String?): Row {
            val x = cleanField(sa)
            val y = cleanField(sb)
            return Row(label, orDash(x), orDash(y), GanZhiRelations.branchRelation(x, y))
        }

        val rows = mutableListOf(
            stem("年干", ga?.ganzhiYearGan, gb?.ganzhiYearGan),
            branch("年支", ga?.ganzhiYearZhi, gb?.ganzhiYearZhi),
            stem("月干", ga?.ganzhiMonthGan, gb?.ganzhiMonthGan),
            branch("月支", ga?.ganzhiMonthZhi, gb?.ganzhiMonthZhi),
            stem("日干", ga?.ganzhiDayGan, gb?.ganzhiDayGan),
            branch("日支", ga?.ganzhiDayZhi, gb?.ganzhiDayZhi),
        )

        // 时干：按侧脱敏后再算关系；任一侧脱敏则关系兜底
        val hg1 = GanZhiCalendar.maskIfHidden(cleanField(ga?.ganzhiHourGan), aIsHour)
        // Each side is masked by its own flag, so one hidden hour never changes the other side's
        // text. Either flag still replaces both hour relations.
        val hg2 = GanZhiCalendar.maskIfHidden(cleanField(gb?.ganzhiHourGan), bIsHour)
        rows += Row(
            k = "时干",
            a = orDash(hg1),
            b = orDash(hg2),
            rel = if (timeApply) HOUR_UNKNOWN_REL else GanZhiRelations.ganRelation(hg1, hg2),
        )
        val hz1 = GanZhiCalendar.maskIfHidden(cleanField(ga?.ganzhiHourZhi), aIsHour)
        val hz2 = GanZhiCalendar.maskIfHidden(cleanField(gb?.ganzhiHourZhi), bIsHour)
        rows += Row(
            k = "时支",
            a = orDash(hz1),
            b = orDash(hz2),
            rel = if (timeApply) HOUR_UNKNOWN_REL else GanZhiRelations.branchRelation(hz1, hz2),
        )
        // The result always has 8 rows: year, month, day and hour, each with its stem row followed
        // by its branch row.
        return rows
    }

    /** 五行行：每个元素一行，格子为旺衰百分比(+神)。*/
    fun buildElementRows(a: BaziContent, b: BaziContent): ArrayList<Row> {
        // There are always 5 rows in ELEMENTS order. rel stays null, and kElement repeats the
        // label.
        val rows = ArrayList<Row>(ELEMENTS.size)
        for (e in ELEMENTS) {
            rows += Row(
                k = e,
                a = formatValue(a, e),
                b = formatValue(b, e),
                rel = null,
                kElement = e,
            )
        }
        return rows
    }
}
