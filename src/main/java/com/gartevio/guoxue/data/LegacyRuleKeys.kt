/*
 * Lists superseded flat local settings keys: some map to a key in a new config domain, and the
 * rest are dropped and only cleared. toDomainKey joins a mapped pair into "domain.key" through the
 * group's domainName. visibleKeysFor picks the keys a settings page covers, and the rules tab also
 * takes the dropped keys and BaziSettings.keysToClear so they get removed.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.data.BaziSettings.ChartSettings
import com.gartevio.guoxue.data.BaziSettings.ConfigGroup

/**
 * 已换代的旧本地键:可迁移到新领域键的,以及直接丢弃、只待清除的。
 */
internal object LegacyRuleKeys {
    /** 旧键 → 新领域键 (domain, key)。 */
    val LEGACY_TO_DOMAIN: Map<String, Pair<ConfigGroup, String>> = mapOf(
        "zwzs" to (ConfigGroup.BASIC to "zwzs"),
        "dfs" to (ConfigGroup.BASIC to "dfs"),
        "canggan_all" to (ConfigGroup.DISPLAY to "cangganAll"),
        "shensha_mode" to (ConfigGroup.DISPLAY to "shenshaMode"),
        "jiaoyun_in_band" to (ConfigGroup.DISPLAY to "jiaoyunInBand"),
        "ganzhi_relations" to (ConfigGroup.DISPLAY to "ganzhiRelations"),
        "minggong_shengong" to (ConfigGroup.PRO to "minggongShengong"),
    )

    /** 不迁移、直接丢弃的旧键 → 丢弃理由。 */
    val DROPPED: Map<String, String> = mapOf(
        "siling" to "只画不接的旧本地键,取值集合是「按节气日数/固定三分」,与新的 bz.rules.siling (五本古籍五选一)不是同一个轴,强行映射会让用户的旧选择变成一个语义完全不同的值。",
        "liupai" to "旧本地键,取值集合是「三日一年/精确到时」,已被 bz.rules.pro.jiaoyunSchool (民间派/正统派)取代 —— 2026-08-29 终审 F3 起是**事实上的取代**:⑫ 屏「流派」那一行 已改接新键,旧键零读写点(此前它是「只画不接」的死键,判词写的是将来时)。两者取值集合不同,不能对应,旧值直接丢;键名仍留在 LEGACY_FLAT_TO_CLEAR 里等着被清。",
        "shensha_optins" to "本地恒为空集且从未有过编辑入口,迁移它等于迁移一个空值。更要紧的是它与服务端已上线的 同名键**同名异义**(web 存 14 项可选的勾选子集、空=只显示 13 条默认;新契约语义是 27 项 选择集、空=全选),沾上它两个方向都会静默错。新家是 bz.rules.shensha.enabled。",
    )

    /** 待清除的旧平铺键,即 [DROPPED] 的全部键。 */
    val LEGACY_FLAT_TO_CLEAR: Set<String> = DROPPED.keys

    /** 旧键对应的新完整键「domain.key」;无映射时返回 null。 */
    fun toDomainKey(legacy: String): String? =
        LEGACY_TO_DOMAIN[legacy]?.let { (group, key) -> "${group.domainName()}.$key" }

    /** 该设置页对应的键集合;规则页另含待清除的旧键。 */
    fun visibleKeysFor(g: ChartSettings): Set<String> {
        // The when is exhaustive over ChartSettings, so a new page value fails to compile until it
        // gets a key set here.
        val unionKeys = when (g) {
            // Both display sub-pages cover a single key inside DISPLAY, narrower than the whole
            // domain that DISPLAY_TAB covers.
            ChartSettings.BASIC_DISPLAY -> setOf(BaziSettings.keyOf(ConfigGroup.DISPLAY, "basic"))
            ChartSettings.PRO_DISPLAY -> setOf(BaziSettings.keyOf(ConfigGroup.DISPLAY, "professional"))
            ChartSettings.DISPLAY_TAB -> setOf(ConfigGroup.DISPLAY.domainName())
            // Takes the domain of every group whose isVisible is true, one entry per group.
            ChartSettings.RULES_TAB -> ConfigGroup.values()
                .filter(ConfigGroup::isVisible)
                .map { it.domainName() }
                .toSet()
            ChartSettings.BASIC -> setOf(ConfigGroup.BASIC.domainName())
            ChartSettings.CANGGAN -> setOf(ConfigGroup.CANGGAN.domainName())
            ChartSettings.PATTERN -> setOf(ConfigGroup.PATTERN.domainName())
            ChartSettings.RELATIONS -> setOf(ConfigGroup.RELATIONS.domainName())
            ChartSettings.SHENSHA -> setOf(ConfigGroup.SHENSHA.domainName())
            ChartSettings.PRO -> setOf(ConfigGroup.PRO.domainName())
        }
        // Only the rules tab adds cleanup keys. For example, PRO yields just PRO's domain name,
        // since every other page adds an empty set and the Set union drops duplicates.
        val allKeys = unionKeys + if (g == ChartSettings.RULES_TAB) {
            LEGACY_FLAT_TO_CLEAR + BaziSettings.keysToClear()
        } else {
            emptySet()
        }
        return allKeys
    }
}
