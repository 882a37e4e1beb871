/*
 * The chart settings schema: each setting lives in a config group (a key domain such as
 * "bz.rules.pro" or "bz.display") under a key, with a built-in default. BaziPrefs stores the user's
 * values under "domain.key" and falls back to these defaults; the settings pages (ChartSettings)
 * say which groups a reset clears.
 */
package com.gartevio.guoxue.data

/**
 * Holds the built-in defaults by group and derives the persisted keys from them. The many
 * same-shaped functions are aliases that return the same results.
 */
object BaziSettings {

    /** 配置分组；isVisible 的分组属于「规则」页。 */
    enum class ConfigGroup(private val domain: String, val isVisible: Boolean) {
        /**
         * The domain prefixes every persisted key of its group, so BASIC with "zwzs" is stored
         * under "bz.rules.basic.zwzs".
         */
        BASIC("bz.rules.basic", true),
        CANGGAN("bz.rules.canggan", true),
        PATTERN("bz.rules.pattern", true),
        RELATIONS("bz.rules.relations", true),
        SHENSHA("bz.rules.shensha", true),
        PRO("bz.rules.pro", true),
        /**
         * DISPLAY and UI are not visible, which keeps them off the rules page.
         */
        DISPLAY("bz.display", false),
        UI("bz.ui", false);

        fun domainName(): String = domain
    }

    /** 设置页：两个展示子页、展示/规则两个 tab、各规则子页。 */
    enum class ChartSettings { BASIC_DISPLAY, PRO_DISPLAY, DISPLAY_TAB, RULES_TAB, BASIC, CANGGAN, PATTERN, RELATIONS, SHENSHA, PRO }

    /**
     * Default values per group. CANGGAN has no keys, so it yields an empty map. Under DISPLAY,
     * "basic" and "professional" are nested maps of switches, one map per display sub-page.
     */
    private val DEFAULTS: Map<ConfigGroup, Map<String, Any?>> = mapOf(
        ConfigGroup.BASIC to mapOf(
            "zwzs" to false,
            "dfs" to false,
            "jieqiMethod" to "dingqi",
            "yearBoundary" to "lichun",
        ),
        ConfigGroup.CANGGAN to emptyMap(),
        ConfigGroup.PATTERN to mapOf("ageMode" to "xu"),
        ConfigGroup.RELATIONS to mapOf("enabled" to ""),
        ConfigGroup.SHENSHA to mapOf("enabled" to ""),
        ConfigGroup.PRO to mapOf(
            "jiaoyunSchool" to "minjian",
            "minggongShengong" to false,
        ),
        ConfigGroup.DISPLAY to mapOf(
            "cangganAll" to false,
            "shenshaMode" to "常用",
            "jiaoyunInBand" to true,
            "ganzhiRelations" to true,
            "renyuanSiling" to false,
            "luckDuration" to 10,
            "sectionOrder" to "natalFirst",
            "natalOrder" to "hourFirst",
            "flowOrder" to "luckFirst",
            "wuxingColor" to true,
            "knowledgeTooltip" to true,
            "theme" to "system",
            "markers" to emptyMap<String, Any?>(),
            "basic" to mapOf("zhuxing" to true, "canggan" to true, "shensha" to true),
            "professional" to mapOf(
                "zhuxing" to true, "canggan" to true, "dayunBand" to true, "qiyun" to true,
                "jiaoyun" to true, "yayun" to true, "shensha" to true,
            ),
        ),
        ConfigGroup.UI to mapOf("shenshaGroupsOpen" to emptyMap<String, Boolean>()),
    )

    /** 分组的默认值表。 */
    fun mapFor(group: ConfigGroup): Map<String, Any?> = DEFAULTS[group].orEmpty()

    /**
     * These six aliases each return mapFor(group).
     */
    fun map(group: ConfigGroup): Map<String, Any?> = mapFor(group)
    fun groupMap(group: ConfigGroup): Map<String, Any?> = mapFor(group)
    fun groupValues(group: ConfigGroup): Map<String, Any?> = mapFor(group)
    fun valuesOf(group: ConfigGroup): Map<String, Any?> = mapFor(group)
    fun defaultsFor(group: ConfigGroup): Map<String, Any?> = mapFor(group)
    fun group(group: ConfigGroup): Map<String, Any?> = mapFor(group)

    /** 持久化键「domain.key」。 */
    fun keyOf(group: ConfigGroup, key: String): String = "${group.domainName()}.$key"

    /**
     * Aliases of keyOf.
     */
    fun key(group: ConfigGroup, key: String): String = keyOf(group, key)
    fun configKey(group: ConfigGroup, key: String): String = keyOf(group, key)

    /** 交运流派设置的键。 */
    fun rootKey(): String = keyOf(ConfigGroup.PRO, "jiaoyunSchool")

    /** 展示 tab 重置时保留的键：两个展示子页各自的开关。 */
    fun keysTab(): Set<String> = setOf(keyOf(ConfigGroup.DISPLAY, "basic"), keyOf(ConfigGroup.DISPLAY, "professional"))

    /** 规则 tab 重置时一并清除的键：已迁到新领域键、但仍留在本地的旧平铺键。 */
    fun keysToClear(): Set<String> = LegacyRuleKeys.LEGACY_TO_DOMAIN.keys

    /** 展示页的布尔开关键（含两个展示子页下的开关）。 */
    fun switchKeys(): List<String> {
        // Only DISPLAY defaults are scanned, in the order that mapOf keeps. A top-level Boolean
        // gives a key such as "bz.display.cangganAll". Any other value type, and nested maps other
        // than basic and professional (such as markers), is skipped.
        val display = mapFor(ConfigGroup.DISPLAY)
        val out = ArrayList<String>()
        for ((k, v) in display) {
            when (v) {
                is Boolean -> out.add(keyOf(ConfigGroup.DISPLAY, k))
                is Map<*, *> -> if (k == "basic" || k == "professional") {
                    // One key per Boolean switch in the sub-page map. For example, "zhuxing" under
                    // "basic" gives "bz.display.basic.zhuxing".
                    for ((sub, sv) in v) if (sv is Boolean) out.add(keyOf(ConfigGroup.DISPLAY, "$k.$sub"))
                }
            }
        }
        return out
    }

    /** 重置某设置页：清除其持久化的键，清空各缓存，读取回落默认值。 */
    fun reset(page: ChartSettings) = com.gartevio.guoxue.ui.paipan.CacheWarmer.warmUp(page)
}
