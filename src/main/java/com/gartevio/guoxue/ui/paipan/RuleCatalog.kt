/*
 * The eleven rule categories listed on the rules tab of the chart settings. Each item names its
 * settings group and key, the rule page it opens (kind; null for inert rules, which only record
 * the choice), and whether it is an SVIP right (the code marks none). summary turns a stored value into the short text
 * shown at the row's end.
 */
package com.gartevio.guoxue.ui.paipan

import com.gartevio.guoxue.data.BaziSettings

object RuleCatalog {
    /** The rule page an item opens. */
    enum class Kind { SHENSHA, RELATIONS, ZISHI, TRUE_SOLAR, CANGGAN, RENYUAN, PALACE, JIAOYUN, AGE_MODE }

    enum class RuleKind { PAGE, INERT }

    class RuleItem(
        private val title: String,
        private val key: String,
        private val group: BaziSettings.ConfigGroup,
        val kind: Kind?,
        private val memberOnly: Boolean = false,
    ) {
        fun title() = title
        fun key() = key
        fun group() = group
        fun memberOnly() = memberOnly
        fun hasHelp() = false
        fun kind(): RuleKind = if (kind == null) RuleKind.INERT else RuleKind.PAGE
    }

    private val ITEMS = listOf(
        RuleItem("真太阳时", "dfs", BaziSettings.ConfigGroup.BASIC, Kind.TRUE_SOLAR),
        RuleItem("早晚子时", "zwzs", BaziSettings.ConfigGroup.BASIC, Kind.ZISHI),
        RuleItem("节气交接", "jieqiMethod", BaziSettings.ConfigGroup.BASIC, null),
        RuleItem("年柱分界", "yearBoundary", BaziSettings.ConfigGroup.BASIC, null),
        RuleItem("虚实岁", "ageMode", BaziSettings.ConfigGroup.PATTERN, Kind.AGE_MODE),
        RuleItem("交运算法", "jiaoyunSchool", BaziSettings.ConfigGroup.PRO, Kind.JIAOYUN),
        RuleItem("命宫身宫", "minggongShengong", BaziSettings.ConfigGroup.PRO, Kind.PALACE),
        RuleItem("地支藏干", "cangganAll", BaziSettings.ConfigGroup.DISPLAY, Kind.CANGGAN),
        RuleItem("人元司令分野", "siling", BaziSettings.ConfigGroup.BASIC, Kind.RENYUAN),
        RuleItem("干支关系", "ganzhiRelations", BaziSettings.ConfigGroup.DISPLAY, Kind.RELATIONS),
        RuleItem("四柱神煞", "enabled", BaziSettings.ConfigGroup.SHENSHA, Kind.SHENSHA),
    )

    fun items(): List<RuleItem> = ITEMS

    /** Row-end text for a stored value; null shows nothing. */
    fun summary(key: String, value: Any?): String? = when {
        key == "ageMode" -> if (value == "shi") "实岁" else "虚岁"
        key == "jiaoyunSchool" -> SchoolConfig.schoolLabel(value as? String ?: "")
        key == "cangganAll" -> if (value == true) "全显" else "仅本气"
        value is Boolean -> if (value) "开启" else "关闭"
        value is String && value.isNotEmpty() -> value
        else -> null
    }
}
