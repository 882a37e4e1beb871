/*
 * The project-archive (LP) switch of the chart forms: whether charts can be filed under a project
 * of the LP project tree, kept in the app's preferences (on unless turned off), and whether a user
 * is signed in to own projects.
 */
package com.gartevio.guoxue.data

import android.content.Context
import com.gartevio.guoxue.net.AuthStore

object LpSettingsStore {
    private const val PREFS = "gx_lp_settings"
    private const val KEY_ENABLED = "lp_enabled"

    fun isEnabled(context: Context): Boolean =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_ENABLED, true)

    fun isLoggedIn(context: Context): Boolean = AuthStore.isLoggedIn()
}
