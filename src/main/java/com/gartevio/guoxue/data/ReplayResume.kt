/*
 * Keeps a per-user resume position for public replays in one SharedPreferences file, keyed by
 * makeKey and stored as "position|timestamp". init must run first: until then load returns 0 and
 * save does nothing. save writes the entry and, in the same editor, removes the oldest entries
 * across all users so at most CAP remain.
 */
package com.gartevio.guoxue.data

import android.content.Context
import com.gartevio.guoxue.net.AuthStore

/**
 * 公开课回放的轻量续播记录：访客(未登录)也会记录，再次打开同一场回放时可续播。
 * 用 SharedPreferences 存在本机。
 *
 * - key: "<uid或guest>:<courseId>" — 同一位用户对同一场各记一份。
 * - value: "<位置>|<最后访问时间戳(ms)>"。
 * - [save] 自动裁剪老记录，最多保留 [CAP] 条。
 */
object ReplayResume {
    private const val PREF = "gx_public_replay_resume"

    /** 最多保留多少条 replay 续播记录，超过删最老的。 */
    const val CAP = 50

    private var appContext: Context? = null

    fun init(app: Context) {
        appContext = app.applicationContext
    }

    /** 给某用户 / 访客维度生成 key。uid 为空白视为访客。 */
    fun makeKey(courseId: Int, uid: String): String {
        val who = if (uid.isBlank()) "guest" else uid
        return "$who:$courseId"
    }

    /** 解析 stored value: "<position>|<updatedAt>"，格式不对返回 null。 */
    fun parseEntry(v: String?): Pair<Int, Long>? {
        if (v == null) return null
        // Example: "120|5" gives 120 and 5, while "abc", "1|2|3" or any non-numeric part gives
        // null.
        val parts = v.split('|')
        if (parts.size != 2) return null
        val pos = parts[0].toIntOrNull() ?: return null
        val ts = parts[1].toLongOrNull() ?: return null
        return pos to ts
    }

    /** 读取当前用户某场回放的续播位置；没记录返回 0(从头开始)。 */
    fun load(courseId: Int): Int {
        val ctx = appContext ?: return 0
        val raw = ctx.getSharedPreferences(PREF, Context.MODE_PRIVATE)
            .getString(makeKey(courseId, AuthStore.currentUid()), null)
        return parseEntry(raw)?.first ?: 0
    }

    /**
     * 记录当前用户某场回放的续播位置。
     * 同时更新该 key 的「最后访问时间戳」，并在超 [CAP] 条时删最老的。
     */
    fun save(courseId: Int, position: Int) {
        val ctx = appContext ?: return
        // Non-positive course ids are never stored.
        if (courseId <= 0) return
        val prefs = ctx.getSharedPreferences(PREF, Context.MODE_PRIVATE)
        val editor = prefs.edit()
        val now = System.currentTimeMillis()
        val key = makeKey(courseId, AuthStore.currentUid())
        editor.putString(key, "${position.coerceAtLeast(0)}|$now")

        // 裁剪: 只在条目数超 CAP 时按 updatedAt 升序把最老的删掉。
        val all = prefs.all
        // Values that do not parse are left out of the count and are never pruned.
        val entries = all.mapNotNull { (k, v) ->
            val (_, ts) = parseEntry(v as? String) ?: return@mapNotNull null
            k to ts
        }.toMap()
        // 凑上刚写入的这条(还没 apply，map 里没有)，保证算总数时把它算进去。
        val merged = entries + (key to now)
        if (merged.size > CAP) {
            val toRemove = merged.entries
                .sortedBy { it.value }
                .take(merged.size - CAP)
                .map { it.key }
            for (k in toRemove) editor.remove(k)
        }
        // The new entry and the removals are committed together.
        editor.apply()
    }
}
