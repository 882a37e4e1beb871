/*
 * Loads one order's tracking through repo.callWithRetry. It sets loading and clears any old error
 * first, then stores either the tracking or an error message.
 */
package com.gartevio.guoxue.shop

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

// 加载订单物流轨迹，失败时写入错误提示
class LoadOrderTrackingCoroutine(
    private val repo: ShopRepository,
    private val orderId: Int,
    private val loading: MutableState<Boolean>,
    private val errMsg: MutableState<String?>,
    private val tracking: MutableState<MallTracking?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loading.value = true
        errMsg.value = null
        val r = repo.callWithRetry { repo.mallOrderTracking(orderId) }
        // Tracking is stored only when the call succeeds and data is non-null. Otherwise a blank
        // msg is replaced by the fixed load-failed text.
        if (r.isSuccess && r.data != null) tracking.value = r.data
        else errMsg.value = r.msg.ifBlank { "加载失败" }
        loading.value = false
    }
}
