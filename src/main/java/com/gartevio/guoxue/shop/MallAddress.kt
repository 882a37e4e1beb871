/*
 * Gson model of a mall address; is_default maps to isDefault.
 */
package com.gartevio.guoxue.shop

import com.google.gson.annotations.SerializedName

// ==================== Data Classes ====================

data class MallAddress(
    val id: Int = 0,
    val name: String = "",
    val tel: String = "",
    val province: String = "",
    val city: String = "",
    val county: String = "",
    val address: String = "",
    @SerializedName("is_default") val isDefault: Boolean = false
) {
    /**
     * Blank parts are dropped before joining with spaces, so a blank county gives "P C addr" with
     * no double space.
     */
    /** The names the order confirm page reads. */
    val district: String get() = county
    val township: String? get() = null
    val detail: String get() = address
    val phone: String get() = tel

    val fullAddress: String get() = listOf(province, city, county, address).filter { it.isNotBlank() }.joinToString(" ")
}
