/*
 * Names the preferences file and its keys, and sets the notification sound to default on.
 */
package com.gartevio.guoxue.data

/** 设置 Prefs Key & 常量 */
object SettingsKeys {
    const val PREF_NAME = "gx_settings"
    const val KEY_SOUND = "notify_sound"             // 通知提示声音
    const val KEY_CS_LAST_SENT = "cs_last_sent_at" // 上次发送时间

    /** 默认开启声音 */
    const val DEFAULT_SOUND_ENABLED = true
}
