/*
 * Coupon list payload that defaults to empty when no coupons are given.
 */
package com.gartevio.guoxue.shop

data class MallCouponsData(val coupons: List<MallCouponDto> = emptyList())
