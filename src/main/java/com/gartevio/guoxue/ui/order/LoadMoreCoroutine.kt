/*
 * Fetches the order page after the current one and appends its items, so the list grows page by
 * page.
 */
package com.gartevio.guoxue.ui.order

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.NetworkRequester
import com.gartevio.guoxue.data.OrderItem
import com.gartevio.guoxue.data.list

// 加载下一页并追加；无论成败都清除 loadingMore。
suspend fun loadMore(
    page: MutableState<Int>,
    orders: MutableState<List<OrderItem>>,
    loadingMore: MutableState<Boolean>,
) {
    // For example, page 2 requests page 3.
    val next = page.value + 1
    val r = NetworkRequester.callSafely { NetworkRequester.list(next) }
    val body = r.data
    if (r.isSuccess && body != null) {
        orders.value = orders.value + body.list
        // The page counter advances only after a successful append, so a failed request retries
        // the same page next time.
        page.value = next
    }
    // This runs after both a successful and a failed result, so the loading flag never stays set
    // after a returned call.
    loadingMore.value = false
}
