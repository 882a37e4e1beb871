/*
 * Keeps each user's quit course ids in shared preferences, keyed by uid. Reads and writes do
 * nothing until init supplies a context. Each save bumps revision so Compose readers recompose.
 */
package com.gartevio.guoxue.data

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import com.gartevio.guoxue.net.AuthStore

/**
 * 按用户 uid 持久化已退出课程的 id 集合（未登录时记在 uid_0 下）。
 */
object QuitCoursesStore {
    private const val PREF = "gx_quit_courses"
    private var appContext: Context? = null

    fun init(app: Context) { appContext = app.applicationContext }

    fun getQuitCourses(): Set<String> {
        val ctx = appContext ?: return mutableSetOf()
        val prefs = ctx.getSharedPreferences(PREF, Context.MODE_PRIVATE)
        // Reads the set under the current uid's key and falls back to an empty set when nothing is
        // stored.
        return prefs.getStringSet("uid_${AuthStore.getUid().orEmpty().ifBlank { "0" }}", emptySet()).orEmpty().toSet()
    }

    /**
     * 每当 [saveQuitCourses] 写入后 +1。
     */
    val revision = mutableStateOf(0)

    fun saveQuitCourses(courses: Set<String>) {
        val ctx = appContext ?: return
        val prefs = ctx.getSharedPreferences(PREF, Context.MODE_PRIVATE)
        // Overwrites the whole set for the current uid, and apply commits it asynchronously.
        prefs.edit().putStringSet("uid_${AuthStore.getUid().orEmpty().ifBlank { "0" }}", courses).apply()
        revision.value++
    }
}
