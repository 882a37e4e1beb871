/*
 * Loads the detail of the order whose id ShopStateHolder holds, through the repository's retry
 * wrapper. Loading is raised and error cleared first. A failed or empty response sets error and
 * leaves any earlier detail in place.
 */
package com.gartevio.guoxue.shop

import androidx.compose.runtime.MutableState

suspend fun OrderDetailLoadAction(
    repo: ShopRepository,
    loading: MutableState<Boolean>,
    error: MutableState<Boolean>,
    detail: MutableState<MallOrderDetail?>
) {
    loading.value = true
    error.value = false
    val orderId = ShopStateHolder.orderId
    val resp = repo.callWithRetry { repo.mallOrderDetail(orderId) }
    if (resp.isSuccess && resp.data != null) {
        detail.value = resp.data
    } else {
        error.value = true
    }
    loading.value = false
}
