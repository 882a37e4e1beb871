/*
 * Coupon list tabs with their display labels; a coupon redeem switches to AVAILABLE.
 */
package com.gartevio.guoxue.ui.order

enum class CouponTab(val label: String) { AVAILABLE("可用"), USED("已使用"), EXPIRED("已过期") }
