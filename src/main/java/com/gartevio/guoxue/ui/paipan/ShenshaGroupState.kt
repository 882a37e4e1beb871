/*
 * Holds the shensha group list and the open/closed state of each group. Both are backed by
 * preferences and mirrored in Compose state. saveGroups and clearGroups write preferences and the
 * cache together. getShenshaGroups reads the cache first and falls back to the stored text.
 * perform resets both in-memory copies, so the next reads go back to preferences.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import com.gartevio.guoxue.data.BaziPrefs
import com.gartevio.guoxue.data.BaziSettings
import com.gartevio.guoxue.data.DataRepository

internal object ShenshaGroupState : PaipanEventHandler {
    private val cache = mutableStateOf<List<String>?>(null)
    private val openMap = mutableStateMapOf<String, Boolean>()

    val shenshaNames: ArrayList<String> get() {
        val out = ArrayList<String>()
        val list = DataRepository.shenshaMetas

        for (m in list) {
            out.add(m.name)
        }
        return out
    }

    /**
     * Lookup order is the in-memory map first, then the stored preference. The preference's
     * default comes from the UI config map under "shenshaGroupsOpen" for this tag, and is false
     * when that map or entry is missing or not a Boolean.
     */
    fun isGroupOpen(tag: String): Boolean {
        if (openMap.containsKey(tag)) {
            return openMap[tag]!!
        }
        val k = BaziSettings.key(BaziSettings.ConfigGroup.UI, "shenshaGroupsOpen.$tag")
        val default = BaziSettings.group(BaziSettings.ConfigGroup.UI)
        val o = default["shenshaGroupsOpen"]
        val v = ((o as? Map<*, *>)?.get(tag) as? Boolean) ?: false
        return BaziPrefs.getBoolean(k, v)
    }

    fun clearGroups() {
        BaziPrefs.saveShenshaList(emptyList())
        cache.value = emptyList()
    }

    fun setGroupOpen(tag: String, open: Boolean) {
        BaziPrefs.putBoolean(
            BaziSettings.key(BaziSettings.ConfigGroup.UI, "shenshaGroupsOpen.$tag"),
            open
        )
        openMap[tag] = open
    }

    fun saveGroups(list: List<String>?): Boolean {
        if (list == null) {
            return false
        }
        BaziPrefs.saveShenshaList(list)
        cache.value = list
        return true
    }

    override fun perform() {
        cache.value = null
        openMap.clear()
    }

    /**
     * When the cache is empty, the stored list is parsed on each call without filling the cache.
     * Blank lines are removed, so "a\n\nb" gives ["a", "b"].
     */
    val shenshaGroups: List<String> get() {
        var cached = ShenshaGroupState.cache.value
        if (cached == null) {
            val s = BaziPrefs.getString(BaziSettings.key(BaziSettings.ConfigGroup.SHENSHA, "enabled"), "")
            cached = if (s.isBlank()) emptyList() else s.split("\n").filter { it.isNotBlank() }
        }
        return cached
    }
}
