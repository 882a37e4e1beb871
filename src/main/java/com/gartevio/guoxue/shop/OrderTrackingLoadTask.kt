/*
 * Starts a background load of one order's tracking data, passing the loading, error and result
 * states to LoadOrderTrackingCoroutine.
 */
package com.gartevio.guoxue.shop

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 在 [scope] 中启动订单物流加载协程。
 */
class OrderTrackingLoadTask(
    private val scope: CoroutineScope,
    private val repo: ShopRepository,
    private val orderId: Int,
    private val loading: MutableState<Boolean>,
    private val errMsg: MutableState<String?>,
    private val t: MutableState<MallTracking?>
) {
    fun run() {
        // Each call launches a new coroutine, which is cancelled along with scope.
        scope.launch(block = LoadOrderTrackingCoroutine(repo, orderId, loading, errMsg, t))
    }
}
