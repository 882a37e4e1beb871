/*
 * Keeps chart settings in one private SharedPreferences file. Each getter resolves a domain key
 * through BaziSettings or LegacyRuleKeys and falls back to the defaults from BaziSettings.mapFor.
 * init must run first: most methods check whether prefs is set and otherwise return defaults or
 * drop writes, but the city and province accessors use prefs directly and need init. Each one-time
 * migration is guarded by its own flag key and commits all its edits through a single editor with
 * apply.
 */
package com.gartevio.guoxue.data

import android.content.Context
import android.content.SharedPreferences

object BaziPrefs {
    /**
     * Assigned only by init; every check of ::prefs.isInitialized refers to this field.
     */
    private lateinit var prefs: SharedPreferences
    private val LIUPAI_OPTIONS = listOf("三日一年", "精确到时")
    private val SHENSHA_MODES = listOf("常用", "全部", "隐藏")

    /**
     * The `as String` cast throws if the PRO map has no String under jiaoyunSchool; the other
     * typed defaults below carry the same rule.
     */
    fun jiaoyunSchool(): String = getPrefString(
        BaziSettings.keyOf(BaziSettings.ConfigGroup.PRO, "jiaoyunSchool"),
        BaziSettings.mapFor(BaziSettings.ConfigGroup.PRO)["jiaoyunSchool"] as String
    )

    /**
     * The `!!` needs LegacyRuleKeys to map this legacy name; a missing mapping throws
     * NullPointerException instead of returning the default.
     */
    fun isMingGongNP(): Boolean = getPrefBoolean(
        LegacyRuleKeys.toDomainKey("minggong_shengong")!!,
        BaziSettings.mapFor(BaziSettings.ConfigGroup.PRO)["minggongShengong"] as Boolean
    )

    fun isZwzsEnabled(): Boolean = getPrefBoolean(
        LegacyRuleKeys.toDomainKey("zwzs")!!,
        BaziSettings.mapFor(BaziSettings.ConfigGroup.BASIC)["zwzs"] as Boolean
    )
    fun isDfsEnabled(): Boolean = getPrefBoolean(
        LegacyRuleKeys.toDomainKey("dfs")!!,
        BaziSettings.mapFor(BaziSettings.ConfigGroup.BASIC)["dfs"] as Boolean
    )
    fun lateZiEnabled(): Boolean = isZwzsEnabled()
    fun isMinggongShengong(): Boolean = isMingGongNP()

    /** 起盘页「婚恋」开关的初始值。 */
    val isMarriageEnabled: Boolean get() = getPrefBoolean(MARRIAGE_KEY, false)

    /**
     * 未知地区 is returned both when the key is absent and when the stored string is null.
     */
    fun getCity(): String = prefs.getString(CURRENT_CITY_KEY, "未知地区") ?: "未知地区"
    fun setCity(v: String) { prefs.edit().putString(CURRENT_CITY_KEY, v).apply() }
    fun getProvince(): String = prefs.getString(CURRENT_PROVINCE_KEY, "未知地区") ?: "未知地区"
    fun setProvince(v: String) { prefs.edit().putString(CURRENT_PROVINCE_KEY, v).apply() }
    /**
     * Entries are joined with newlines, so an empty list is stored as an empty string, not
     * removed.
     */
    fun saveShenshaList(v: List<String>) = putPrefString(
        BaziSettings.keyOf(BaziSettings.ConfigGroup.SHENSHA, "enabled"),
        v.joinToString("\n")
    )
    /** 地支关系启用键，换行分隔；空表为全选。 */
    fun getRelationList(): List<String> = getPrefString(
        BaziSettings.keyOf(BaziSettings.ConfigGroup.RELATIONS, "enabled"), ""
    ).split("\n").filter { it.isNotBlank() }
    fun saveRelationList(v: List<String>) = putPrefString(
        BaziSettings.keyOf(BaziSettings.ConfigGroup.RELATIONS, "enabled"),
        v.joinToString("\n")
    )
    /**
     * Before init this returns the DISPLAY default rather than throwing, unlike getCity.
     */
    fun getLuckDuration(): Int = if (::prefs.isInitialized) prefs.getInt(getDisplayKey("luckDuration"), getDisplayDefault("luckDuration") as Int) else getDisplayDefault("luckDuration") as Int

    val luckDuration: Int @JvmName("luckDurationValue") get() = getLuckDuration()

    /**
     * Calling init again only replaces the reference; it opens the same file.
     */
    fun init(app: Context) { prefs = app.applicationContext.getSharedPreferences(BZ_LOCAL_PREFS, Context.MODE_PRIVATE) }
    fun getDisplayDefault(k: String): Any? = BaziSettings.mapFor(BaziSettings.ConfigGroup.DISPLAY)[k]
    fun getDisplayKey(k: String) = BaziSettings.keyOf(BaziSettings.ConfigGroup.DISPLAY, k)
    fun defaultOf(k: String): Any? = getDisplayDefault(k)
    fun keyOf(k: String) = getDisplayKey(k)
    fun markEnabled(key: String) = isMarkerOn(key)
    fun markPillars(key: String) = getMarkerPillars(key)
    /**
     * Fallback order: the marker map's "on", then markers[key] when that is a bare Boolean, then
     * true. With markers = {x: false}, getMarkerMap("x") is null, so the second step gives false.
     */
    fun isMarkerOn(key: String) = getPrefBoolean(getDisplayKey("markers.$key.on"), getMarkerMap(key)?.get("on") as? Boolean ?: (getDisplayDefault("markers") as? Map<*, *>)?.get(key) as? Boolean ?: true)
    fun getMarkerMap(key: String) = (getDisplayDefault("markers") as? Map<*, *>)?.get(key) as? Map<*, *>
    /**
     * Pillars are stored comma-joined, for example "a,b" becomes ["a","b"]; a blank value gives an
     * empty list instead of [""].
     */
    fun getMarkerPillars(key: String): List<String> = getPrefString(
        getDisplayKey("markers.$key.pillars"),
        (getMarkerMap(key)?.get("pillars") as? List<String>).orEmpty().joinToString(",")
    ).let { if (it.isNotBlank()) it.split(",") else emptyList() }

    // 一次性迁移 legacyLocal：旧裸 key → 新 domain key。
    // 仅当旧 key 存在且新 key 尚未配置过才迁；旧 key 保留不删。只迁 Boolean/String，其它类型跳过。flag 保证只跑一次。
    fun migrateLegacyLocal() {
        if (!::prefs.isInitialized) return
        val p = prefs
        if (p.getBoolean(BZ_MIGRATED_FLAG, false)) return
        val e = p.edit()
        for ((legacy, _) in LegacyRuleKeys.LEGACY_TO_DOMAIN) {
            if (!p.contains(legacy)) continue
            val domain = LegacyRuleKeys.toDomainKey(legacy)!!
            if (p.contains(domain)) continue
            when (val v = p.all[legacy]) {
                is Boolean -> e.putBoolean(domain, v)
                is String -> e.putString(domain, v)
                else -> Unit
            }
        }
        // The flag is written even when nothing was copied, so later launches skip the loop.
        e.putBoolean(BZ_MIGRATED_FLAG, true)
        e.apply()
    }

    // 一次性迁移旧 shensha_mode：旧值为"隐藏"时把 DISPLAY 的 basic.shensha / professional.shensha 两开关写为关；
    // 其它值不落库，走默认。flag 保证只跑一次。
    fun migrateShenshaMode() {
        if (!::prefs.isInitialized) return
        val p = prefs
        if (p.getBoolean(BZ_MIGRATED_SHENSHA_MODE, false)) return
        // This reads the domain key, so a value that exists only under the bare legacy key is seen
        // only if migrateLegacyLocal has already run.
        val oldKey = LegacyRuleKeys.toDomainKey("shensha_mode")!!
        val writes = when (p.getString(oldKey, null)) {
            "隐藏" -> mapOf(
                BaziSettings.keyOf(BaziSettings.ConfigGroup.DISPLAY, "basic.shensha") to false,
                BaziSettings.keyOf(BaziSettings.ConfigGroup.DISPLAY, "professional.shensha") to false,
            )

            else -> emptyMap()
        }
        val e = p.edit()
        for ((k, v) in writes) e.putBoolean(k, v)
        e.putBoolean(BZ_MIGRATED_SHENSHA_MODE, true)
        e.apply()
    }

    /**
     * 删除 [g] 对应的已持久化 key（key 本身或以 "key." 开头的子 key）；[g] 为 DISPLAY_TAB 时保留与 keysTab() 匹配的 key。
     * 删除后读取回落默认值。
     */
    fun clearStaleKeys(g: BaziSettings.ChartSettings) {
        if (!::prefs.isInitialized) return
        val p = prefs
        val visibleKeys = LegacyRuleKeys.visibleKeysFor(g)
        val preservedKeys = if (g == BaziSettings.ChartSettings.DISPLAY_TAB) BaziSettings.keysTab() else emptySet()
        fun String.matchesPrefix(prefix: String) = this == prefix || startsWith("$prefix.")  // dotted 子匹配（不误伤前缀碰撞）
        fun String.matchesAnyPrefix(keys: Set<String>) = keys.any { matchesPrefix(it) }
        val e = p.edit()
        // Prefix matching on dots: with visible key "a.b", both "a.b" and "a.b.c" are removed, but
        // "a.bc" is not.
        for (k in p.all.keys) {
            if (k.matchesAnyPrefix(visibleKeys) && !k.matchesAnyPrefix(preservedKeys)) e.remove(k)
        }
        e.apply()
    }

    // 一次性迁移：清除 switchKeys() 中的旧开关值，使其回落默认。flag 保证只跑一次。
    fun migrateSwitchesOff() {
        if (!::prefs.isInitialized) return
        val p = prefs
        if (p.getBoolean(BZ_MIGRATED_SWITCHES_OFF, false)) return
        val e = p.edit()
        // Exact keys only, with no dotted sub-key matching as in clearStaleKeys.
        for (k in BaziSettings.switchKeys()) e.remove(k)
        e.putBoolean(BZ_MIGRATED_SWITCHES_OFF, true)
        e.apply()
    }

    /**
     * Before init the write is silently dropped.
     */
    fun putPrefBoolean(k: String, v: Boolean) {
        if (::prefs.isInitialized) prefs.edit().putBoolean(k, v).apply()
    }

    fun getPrefBoolean(k: String, default: Boolean): Boolean = if (::prefs.isInitialized) prefs.getBoolean(k, default) else default

    fun putPrefString(k: String, v: String) {
        if (::prefs.isInitialized) prefs.edit().putString(k, v).apply()
    }

    fun setMarkerOn(key: String, on: Boolean) = putPrefBoolean(getDisplayKey("markers.$key.on"), on)
    fun setMarkerPillars(key: String, list: List<String>) = putPrefString(getDisplayKey("markers.$key.pillars"), list.joinToString(","))

    fun getPrefString(k: String, default: String): String = if (::prefs.isInitialized) prefs.getString(k, default) ?: default else default
    fun getString(k: String, default: String): String = getPrefString(k, default)
    fun getBoolean(k: String, default: Boolean): Boolean = getPrefBoolean(k, default)
    fun putBoolean(k: String, v: Boolean) = putPrefBoolean(k, v)
    fun isCangganAll(): Boolean = getPrefBoolean(
        LegacyRuleKeys.toDomainKey("canggan_all")!!,
        BaziSettings.mapFor(BaziSettings.ConfigGroup.DISPLAY)["cangganAll"] as Boolean
    )

    /**
     * Reads only the built-in DISPLAY defaults, never prefs; a missing entry or a non-Boolean
     * value gives true.
     */
    fun getDisplayFlag(key: String, mode: String): Boolean = ((BaziSettings.mapFor(BaziSettings.ConfigGroup.DISPLAY)[key] as? Map<*, *>)?.get(mode) as? Boolean) ?: true
    /**
     * Returns a copy with the two switches as 1/0; every other field is unchanged.
     */
    fun applyDisplayOptions(baseParams: BaziParams): BaziParams {
        return baseParams.copy(
            zwzs = if (isZwzsEnabled()) 1 else 0,
            dfs = if (isDfsEnabled()) 1 else 0
        )
    }

    private const val BZ_LOCAL_PREFS = "gx_bazi_prefs"
    /**
     * These flag keys are permanent markers; renaming one makes its migration run again on
     * existing installs.
     */
    private const val BZ_MIGRATED_FLAG = "bz.migrated.legacyLocal.v1"
    private const val BZ_MIGRATED_SHENSHA_MODE = "bz.migrated.shenshaMode.v1"
    private const val BZ_MIGRATED_SWITCHES_OFF = "bz.migrated.switchesOff.v1"
    private const val CURRENT_CITY_KEY = "gx_bazi.city"
    private const val CURRENT_PROVINCE_KEY = "gx_bazi.province"
    private const val MARRIAGE_KEY = "gx_bazi.marriage"
}
