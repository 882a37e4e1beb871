/*
 * Resolves an anonymous device id once at startup and then serves it from memory. initialize must
 * run first: it keeps the application context, reads or creates the stored id, and caches it.
 * getCachedVisitorId and consumeFirstOpenPending depend on that state, so before initialize they
 * return an empty string or false.
 */
package com.gartevio.guoxue.data

import android.content.Context
import com.gartevio.guoxue.track.DeviceTrack
import java.util.UUID

/**
 * 匿名 deviceId：存于 [PREF] 的 [KEY]，已有值沿用，缺失或空白时生成新 UUID。
 * 新生成时置 [KEY_FIRST_OPEN_PENDING]，由 [consumeFirstOpenPending] 消费一次。
 */
object VisitorIdManager {
    private const val PREF = "gx_device"
    private const val KEY = "anon_visitor_id"
    private const val KEY_FIRST_OPEN_PENDING = "first_open_pending"

    /**
     * Volatile so that an id written by initialize is visible to other threads reading
     * getCachedVisitorId.
     */
    @Volatile
    private var cached: String? = null

    fun initialize(context: Context) {
        val app = context.applicationContext
        appContext = app
        val sp = app.getSharedPreferences(PREF, Context.MODE_PRIVATE)
        val stored = sp.getString(KEY, null)
        val resolved = if (stored != null && stored.isNotBlank()) {
            DeviceTrack.Resolved(stored, false)
        } else {
            DeviceTrack.Resolved(UUID.randomUUID().toString(), true)
        }
        // Only a newly generated id is written back, together with the one-shot first-open flag.
        if (resolved.generated) {
            sp.edit().putString(KEY, resolved.deviceId).putBoolean(KEY_FIRST_OPEN_PENDING, true).apply()
        }
        cached = resolved.deviceId
    }

    /**
     * 消费「首次启动」标记：标记存在时清除并返回 true，否则返回 false。
     */
    fun consumeFirstOpenPending(): Boolean {
        val sp = appContext?.getSharedPreferences(PREF, Context.MODE_PRIVATE) ?: return false
        if (sp.getBoolean(KEY_FIRST_OPEN_PENDING, false)) {
            sp.edit().remove(KEY_FIRST_OPEN_PENDING).apply()
            return true
        }
        return false
    }

    // initialize 时保存的应用 Context。
    private var appContext: Context? = null

    /** 缓存取；未 initialize 时返回空。 */
    fun getCachedVisitorId(): String = cached ?: ""
}
