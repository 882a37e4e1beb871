/*
 * Records whether the user accepted the current privacy version. The accepted version string is
 * stored in SharedPreferences and mirrored in an in-memory cache that reads consult first.
 */
package com.gartevio.guoxue.data

import android.content.Context

/**
 * 隐私协议同意状态管理
 */
object PrivacyAgreement {
    private const val KEY_VERSION = "privacy_agreed_version"
    private const val PREF = "gx_settings"
    const val CURRENT_VERSION = "1.0"

    /**
     * Stays null until the first read. After that, only saveAgreedVersion or loadCachedVersion
     * change it.
     */
    private var cached: String? = null

    fun hasAgreedPrivacy(context: Context): Boolean {
        val v = cached
            ?: context.applicationContext.getSharedPreferences(PREF, Context.MODE_PRIVATE)
                .getString(KEY_VERSION, "").orEmpty().also { cached = it }
        // A stored older version such as "0.9" fails this check, so raising CURRENT_VERSION voids
        // earlier agreement.
        return v == CURRENT_VERSION
    }

    fun loadCachedVersion(app: Context) {
        cached = app.applicationContext.getSharedPreferences(PREF, Context.MODE_PRIVATE)
            .getString(KEY_VERSION, "") ?: ""
    }

    fun saveAgreedVersion(context: Context) {
        context.applicationContext.getSharedPreferences(PREF, Context.MODE_PRIVATE)
            .edit().putString(KEY_VERSION, CURRENT_VERSION).apply()
        // apply() writes asynchronously, so setting the cache here lets reads see the agreement at
        // once.
        cached = CURRENT_VERSION
    }
}
