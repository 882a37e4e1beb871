/*
 * Keeps, per logged-in uid, the dismissed ad ids in SharedPreferences and bumps a Compose state
 * counter on each change so observers recompose; both methods silently do nothing until init
 * supplies the context.
 */
package com.gartevio.guoxue.data

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import com.gartevio.guoxue.net.AuthStore

/**
 * 本机「已关闭广告」的 id 记录，按登录 uid 分开保存；需先调用 [init]（GuoxueApp 初始化）。
 */
object EnrollAdDismissStore {
    private const val PREF = "gx_enroll_ad_dismissed"

    val revision = mutableStateOf(0)

    private var appContext: Context? = null

    fun init(app: Context) {
        appContext = app.applicationContext
    }

    fun loadDismissedIds(): MutableSet<String> {
        val ctx = appContext ?: return mutableSetOf()
        val p = ctx.getSharedPreferences(PREF, Context.MODE_PRIVATE)
        // A blank uid maps to key uid_0, so signed-out dismissals share one bucket.
        val uidKey = "uid_${AuthStore.uid.ifBlank { "0" }}"
        return p.getStringSet(uidKey, emptySet())?.toMutableSet() ?: mutableSetOf()
    }

    fun markDismissed(id: Int) {
        // Ids of zero or below are never stored.
        if (id <= 0) return
        val ctx = appContext ?: return
        val set = loadDismissedIds()
        set.add(id.toString())
        val p = ctx.getSharedPreferences(PREF, Context.MODE_PRIVATE)
        val uidKey = "uid_${AuthStore.uid.ifBlank { "0" }}"
        p.edit().putStringSet(uidKey, set).apply()
        revision.value += 1
    }
}
