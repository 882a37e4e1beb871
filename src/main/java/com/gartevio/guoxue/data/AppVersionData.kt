/*
 * Describes an available app version; every field has a zero or empty default.
 */
package com.gartevio.guoxue.data

data class AppVersionData(
    val version_code: Int = 0,
    val version_name: String = "",
    val url: String = "",                // 下载地址
    val changelog: String = "",          // 更新日志
    val force: Int = 0,                  // 强制更新标记
) {
    val versionCode: Int get() = version_code
    val versionName: String get() = version_name
    val forceUpdate: Int get() = force
}
