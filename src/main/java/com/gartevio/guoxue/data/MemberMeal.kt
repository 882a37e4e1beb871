package com.gartevio.guoxue.data

/** A purchasable membership SKU. */
data class MemberMeal(
    val sku: String = "",
    val name: String = "",
    val level: String = "",
    val duration_days: Int = 0,
    val price: Double = 0.0,
    val price_ios: Double = 0.0,
    val enabled: Int = 0,
    val badge: String = "",
    val per_month_label: String = "",
    val recommended: Int = 0,
    val apps: List<String> = emptyList()
) {
    val durationDays: Int get() = duration_days
    val perMonthLabel: String get() = per_month_label
    val id: String get() = sku
}
