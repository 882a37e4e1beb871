/*
 * Holds one SharedPreferences handle opened by initialize. Until then prefs() returns null, so
 * callers must handle a missing store.
 */
package com.gartevio.guoxue.dianji

import android.content.Context
import android.content.SharedPreferences

/** 电籍共享偏好。进程内单份。 */
object DianjiPrefs {
    private var store: SharedPreferences? = null
    fun initialize(app: android.content.Context) {
        store = app.applicationContext.getSharedPreferences("gx_dianji", Context.MODE_PRIVATE)
    }
    @JvmStatic @JvmName("getPrefs")
    fun prefs(): SharedPreferences? = store
}
