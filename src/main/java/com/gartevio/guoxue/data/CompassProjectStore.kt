/*
 * The "save to compass project centre" switch of the settings page, kept in the "gx_settings"
 * preferences beside the other settings.
 */
package com.gartevio.guoxue.data

import android.content.Context

object CompassProjectStore {
    private const val PREFS = "gx_settings"
    private const val KEY_SAVE = "save_to_compass_projects"

    fun isSaveEnabled(context: Context): Boolean =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_SAVE, false)

    fun setSaveEnabled(context: Context, on: Boolean) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_SAVE, on).apply()
    }
}
