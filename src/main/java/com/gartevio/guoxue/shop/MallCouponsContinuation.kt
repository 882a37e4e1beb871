/*
 * Extension that fetches coupons by delegating to the repository's api.getCoupons.
 */
package com.gartevio.guoxue.shop

suspend fun MallRepository.mallCoupons() = api.getCoupons()
