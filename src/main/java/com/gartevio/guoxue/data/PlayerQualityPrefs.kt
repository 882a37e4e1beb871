/*
 * Stores the player quality choice in private SharedPreferences, limited to hd, sd or fd. Until
 * init runs, getQuality returns sd and setQuality does nothing.
 */
package com.gartevio.guoxue.data

import android.content.Context

object PlayerQualityPrefs {
    private const val PREF = "gx_player_pref"
    private const val KEY = "quality"
    const val DEFAULT = "sd"
    private val LEGAL = listOf("hd", "sd", "fd")

    private var appContext: Context? = null
    fun init(app: Context) { appContext = app.applicationContext }

    /** 同 [getQuality] / [setQuality]。 */
    var quality: String
        @JvmName("qualityValue") get() = getQuality()
        @JvmName("saveQualityValue") set(value) = setQuality(value)

    fun getQuality(): String {
        val ctx = appContext ?: return DEFAULT
        val v = ctx.getSharedPreferences(PREF, Context.MODE_PRIVATE).getString(KEY, DEFAULT) ?: ""
        // A stored value outside the list, such as an empty string, reads back as sd.
        return if (v in LEGAL) v else DEFAULT
    }

    fun setQuality(quality: String) {
        val ctx = appContext ?: return
        ctx.getSharedPreferences(PREF, Context.MODE_PRIVATE).edit()
            .putString(KEY, if (quality in LEGAL) quality else DEFAULT).apply()
    }
}
