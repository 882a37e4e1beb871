/*
 * Keeps per-user reminder state in a private SharedPreferences file: the last recorded key and a
 * small capped set of muted expiry keys, each stored under a key suffixed with the uid.
 */
package com.gartevio.guoxue.expiry

import android.content.Context
import android.content.SharedPreferences

/**
 * 到期提醒的本地记录，存于独立文件 `expiry_remind`：
 *
 * - last_<uid>：该用户最近一次的记录 key。
 * - muted_<uid>：该用户已静音的 expiryKey 集合。
 */
class ExpiryPrefs(context: Context) {

    /**
     * applicationContext is used, so the instance holds no reference to the passed-in Context
     * itself.
     */
    private val prefs: SharedPreferences = context.applicationContext
        .getSharedPreferences("expiry_remind", Context.MODE_PRIVATE)

    /** 该用户最近一次记录 key（无则 null）。 */
    fun loadLastKey(uid: String): String? = prefs.getString("last_$uid", null)

    /** 写入本次记录 key。 */
    fun saveLastKey(uid: String, expiryKey: String?) {
        // Blank uids are ignored. A null expiryKey makes putString remove the entry.
        if (uid.isBlank()) return
        prefs.edit().putString("last_$uid", expiryKey).apply()
    }

    /** 静音该（用户×到期）；只保留最近的 8 个。 */
    fun muteExpiry(uid: String, expiryKey: String) {
        if (uid.isBlank() || expiryKey.isBlank()) return
        // A key that is already muted collapses into the set, and the result is capped at eight
        // entries before it is written.
        val set = (getMutedKeys(uid) + expiryKey).toList().takeLast(8).toSet()
        prefs.edit().putStringSet("muted_$uid", set).apply()
    }

    /** 该用户已静音的 expiryKey 集合。 */
    fun getMutedKeys(uid: String): Set<String> =
        prefs.getStringSet("muted_$uid", emptySet()) ?: emptySet()
}
