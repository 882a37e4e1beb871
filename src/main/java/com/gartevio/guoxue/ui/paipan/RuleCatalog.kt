/*
 * The eleven rule categories listed on the rules tab of the chart settings. Each item names its
 * settings group and key, the rule page it opens (kind; null for inert rules, which only record
 * the choice), and whether it is an SVIP right. summary turns a stored value into the short text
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
        private val group: BaziSettings.Group,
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
        RuleItem("真太阳时", "dfs", BaziSettings.Group.BASIC, Kind.TRUE_SOLAR),
        RuleItem("早晚子时", "zwzs", BaziSettings.Group.BASIC, Kind.ZISHI),
        RuleItem("节气交接", "jieqiMethod", BaziSettings.Group.BASIC, null),
        RuleItem("年柱分界", "yearBoundary", BaziSettings.Group.BASIC, null),
        RuleItem("虚实岁", "ageMode", BaziSettings.Group.PATTERN, Kind.AGE_MODE),
        RuleItem("交运算法", "jiaoyunSchool", BaziSettings.Group.PRO, Kind.JIAOYUN),
        RuleItem("命宫身宫", "minggongShengong", BaziSettings.Group.PRO, Kind.PALACE),
        RuleItem("地支藏干", "cangganAll", BaziSettings.Group.DISPLAY, Kind.CANGGAN),
        RuleItem("人元司令分野", "siling", BaziSettings.Group.BASIC, Kind.RENYUAN, memberOnly = true),
        RuleItem("干支关系", "ganzhiRelations", BaziSettings.Group.DISPLAY, Kind.RELATIONS, memberOnly = true),
        RuleItem("四柱神煞", "enabled", BaziSettings.Group.SHENSHA, Kind.SHENSHA, memberOnly = true),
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
