/*
 * The offline cache's own settings in the private preferences file "gx_offline": the Wi-Fi-only
 * switch and this device's id, made once and sent with every licence grant and release.
 */
package com.gartevio.guoxue.offline

import android.content.Context
import android.content.SharedPreferences
import java.util.UUID

object OfflinePrefs {
    private var prefs: SharedPreferences? = null

    fun init(context: Context) {
        prefs = context.getSharedPreferences("gx_offline", Context.MODE_PRIVATE)
    }

    /** 仅 Wi-Fi 下缓存，默认开启。 */
    var wifiOnly: Boolean
        get() = prefs?.getBoolean("wifi_only", true) ?: true
        set(v) { prefs?.edit()?.putBoolean("wifi_only", v)?.apply() }

    val deviceId: String
        get() = prefs?.getString("device_id", null) ?: UUID.randomUUID().toString().also {
            prefs?.edit()?.putString("device_id", it)?.apply()
        }
}
