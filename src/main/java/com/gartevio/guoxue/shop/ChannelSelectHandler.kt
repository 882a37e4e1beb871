/*
 * Handles picking a payment channel on the order detail screen. The chosen channel, together with
 * the context, repository, navigator and order detail, goes to a new OrderDetailPaymentCoroutine
 * launched in the lifecycle scope.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleCoroutineScope
import com.gartevio.guoxue.ui.nav.NavActions
import kotlinx.coroutines.launch

/** 选择支付通道 ch：先把 loading 置为 false，再在 scope 中启动该通道的处理协程。 */
class ChannelSelectHandler(
    private val scope: LifecycleCoroutineScope,
    private val loading: MutableState<Boolean>,
    private val context: Context,
    private val state: ShopRepository,
    private val navigator: NavActions,
    private val callback: MallOrderDetail,
) : (String) -> Unit {
    override fun invoke(ch: String) {
        loading.value = false
        scope.launch { orderDetailPaymentCoroutine(context, state, navigator, callback, ch) }
    }
}
