/*
 * Holds membership fields; every one has a default, so missing data reads as level "none", zero
 * times, false or empty text.
 */
package com.gartevio.guoxue.data

data class MemberMine(
    val level: String = "none",
    val level_raw: String = "none",
    val valid_until: Long = 0,
    val is_permanent: Int = 0,
    val is_svip: Boolean = false,
    val svip_source: String = "",
    val paid_svip_until: Long = 0,
    val offline_svip_until: Long = 0,
    val course_paid_total: String = "0",
    val has_offline: Int = 0,
    val source: String = "",
    val upgrade_hint: String = "",
    val paid_sku: String = "",
    val bundle: String = "",
    val bundle_name: String = ""
) {
    // 各页面读的驼峰名。
    val validUntil: Long get() = valid_until
    val expireAt: Long get() = valid_until
    val isPermanent: Int get() = is_permanent
    val permanent: Int get() = is_permanent
    val svipSource: String get() = svip_source
    val upgradeTip: String get() = upgrade_hint
    val bundleName: String get() = bundle_name
}
