/*
 * The reading font size chosen in settings (0..3, default 1), kept under `font_level` in the
 * `gx_settings` preferences that the settings screen writes.
 */
package com.gartevio.guoxue.data

import android.content.Context
import android.content.SharedPreferences

object FontPrefs {
    private var prefs: SharedPreferences? = null

    fun init(context: Context) {
        prefs = context.applicationContext.getSharedPreferences("gx_settings", Context.MODE_PRIVATE)
    }
}
