/*
 * Holds a single compile-time constant, MAX_REGRANT, equal to 3.
 */
package com.gartevio.guoxue.offline

object OfflineConfig {
    const val MAX_REGRANT = 3

    fun isWifiOnly(): Boolean = OfflinePrefs.wifiOnly
    fun isWifi(): Boolean = isWifiOnly()

    /** 切换「仅 Wi-Fi 下缓存」，下载条件随之更新。 */
    fun setWifiOnly(on: Boolean) {
        OfflinePrefs.wifiOnly = on
        OfflineEngine.downloadManager.setRequirements(OfflineEngine.buildRequirements())
    }
}
