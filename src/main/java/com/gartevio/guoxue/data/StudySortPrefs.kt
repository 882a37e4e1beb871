/*
 * Remembers the chosen StudySortOrder for each tab under the tab string, saving the order's id and
 * mapping it back on load.
 */
package com.gartevio.guoxue.data

import android.content.Context
import com.gartevio.guoxue.ui.study.StudySortOrder

/**
 * 学习页列表排序偏好：按 tab 分别记住（"doing" / "done"），重启 App 仍按上次选的排。
 *
 * 用独立的 SharedPreferences。
 */
object StudySortPrefs {
    private const val PREF = "gx_study_sort"
    const val KEY_DOING = "doing"
    const val KEY_DONE = "done"

    /** 读取某 tab 的排序偏好；无记录返回给定默认值 */
    fun loadSort(context: Context, tab: String?, fallback: StudySortOrder): StudySortOrder {
        val sp = context.getSharedPreferences(PREF, Context.MODE_PRIVATE)
        val id = sp.getString(tab, null)
        // A missing or unknown id returns fallback, so an id no longer present in StudySortOrder
        // resets that tab.
        return StudySortOrder.entries.firstOrNull { it.id == id } ?: fallback
    }

    fun saveSort(context: Context, tab: String?, key: StudySortOrder) {
        context.getSharedPreferences(PREF, Context.MODE_PRIVATE)
            .edit().putString(tab, key.id).apply()
    }
}
