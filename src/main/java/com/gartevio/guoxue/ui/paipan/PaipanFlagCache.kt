/*
 * Holds display flags for the basic and professional sets plus the renyuanSiling flag. Reads check
 * the in-memory snapshot maps first and fall back to stored preferences with their group defaults.
 * Setters write the preference before the map. perform clears all three maps, so the next reads go
 * back to preferences.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.gartevio.guoxue.data.BaziPrefs
import com.gartevio.guoxue.data.BaziSettings
import com.gartevio.guoxue.data.BaziSettings.ConfigGroup

/** 全局页标志缓存 Basic(基础) / Professional(专业) 显示开关，写入后优先读取缓存值 */
object PaipanFlagCache : PaipanEventHandler {
    // 写入过的标志缓存
    private val basicMap = SnapshotStateMap<String, Boolean>()
    private val proMap = SnapshotStateMap<String, Boolean>()
    private val flagMap = SnapshotStateMap<String, Boolean>()
    private const val RENYUAN_SILING = "renyuanSiling"

    /**
     * A field not set since the last clear reads the stored value, or the group default when
     * nothing is stored. The result is not cached in the map.
     */
    fun basic(field: String): Boolean =
        basicMap[field] ?: BaziPrefs.getPrefBoolean(BaziPrefs.getDisplayKey("basic.$field"), BaziPrefs.getDisplayFlag("basic", field))

    fun pro(field: String): Boolean =
        proMap[field] ?: BaziPrefs.getPrefBoolean(BaziPrefs.getDisplayKey("professional.$field"), BaziPrefs.getDisplayFlag("professional", field))

    fun showPro(field: String): Boolean = pro(field)

    fun setBasic(field: String, v: Boolean) {
        BaziPrefs.putPrefBoolean(BaziPrefs.getDisplayKey("basic.$field"), v)
        basicMap[field] = v
    }

    fun setPro(field: String, v: Boolean) {
        BaziPrefs.putPrefBoolean(BaziPrefs.getDisplayKey("professional.$field"), v)
        proMap[field] = v
    }

    /**
     * The default is cast from the display group map, so that entry must exist and be a Boolean,
     * or the cast throws.
     */
    fun getSiLing(): Boolean = flagMap[RENYUAN_SILING] ?: BaziPrefs.getPrefBoolean(
        BaziSettings.key(ConfigGroup.DISPLAY, RENYUAN_SILING), BaziSettings.groupMap(ConfigGroup.DISPLAY)[RENYUAN_SILING] as Boolean
    )

    fun setSiLing(v: Boolean) {
        BaziPrefs.putPrefBoolean(BaziSettings.key(ConfigGroup.DISPLAY, RENYUAN_SILING), v)
        flagMap[RENYUAN_SILING] = v
    }

    /**
     * Checks the field against the basic item list, resolving each item's flag through
     * basic.
     */
    fun isFieldInFirstSet(field: String): Boolean =
        PaipanSpecs.isShown(PaipanSpecs.basicItems(), field) { basic(it) }

    /**
     * Checks the field against the professional item list, resolving flags through pro.
     */
    fun isFieldInSecondSet(field: String): Boolean =
        PaipanSpecs.isShown(PaipanSpecs.proItems(), field) { pro(it) }

    /**
     * Clearing the snapshot maps notifies composables that read them.
     */
    override fun perform() {
        basicMap.clear()
        proMap.clear()
        flagMap.clear()
    }

}
