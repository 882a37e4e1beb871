/*
 * Renders one row of the order list. When invoked with an index, it looks up that order, builds
 * one callback object per order action, and hands them all to orderItem. The navigation callbacks
 * receive NavActions. The other callbacks receive one of the MutableState fields passed to the
 * constructor, so every row writes into the same shared state holders.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.gartevio.guoxue.ui.nav.NavActions
import kotlinx.coroutines.CoroutineScope

/** 订单列表的条目内容：按索引取订单，记住各操作回调后绘制订单卡片。 */
class OrderItemContentLambda(
    private val items: List<MallOrder>,
    private val ctx: Context,
    private val nav: NavActions,
    private val scope: CoroutineScope,
    private val repo: MallRepository,
    private val deleteFor: MutableState<Int?>,
    private val payFor: MutableState<MallOrder?>,
    private val refundFor: MutableState<Int?>,
    private val receiveFor: MutableState<Int?>,
    private val commentFor: MutableState<OrderComment?>,
) {
    /**
     * The index must lie within items, because items[index] throws otherwise.
     */
    @Composable operator fun invoke(itemScope: LazyItemScope, index: Int) {
        val order = items[index]
        // remember keeps each callback object stable across recompositions, so orderItem gets the
        // same lambdas until one of the listed keys changes.
        val onDetail: () -> Unit = remember(order, nav) { OrderDetailNavAction(order, nav) }
        // The launch action depends on scope, ctx and repo as well as the order, so all of them
        // are keys and a change to any one rebuilds it.
        val onLaunch: () -> Unit = remember(order, scope, ctx, repo) { OrderLaunchAction(order, scope, ctx, repo) }
        val onReview: () -> Unit = remember(order) { OrderReviewAction(order, deleteFor) }
        val onPay: () -> Unit = remember(order) { OrderPaySelectAction(order, payFor) }
        val onRefund: () -> Unit = remember(order) { OrderRefundSelectAction(order, refundFor) }
        val onReceive: () -> Unit = remember(order) { OrderReceiveSelectAction(order, receiveFor) }
        val onContinuePay: () -> Unit = remember(order) { OrderCommentSelectAction(order, commentFor) }
        val onLogistics: () -> Unit = remember(order, nav) { OrderLogisticsNavAction(order, nav) }
        orderItem(order, ctx = ctx, onDetail = onDetail, onLaunchMini = onLaunch, onReview = onReview, onPay = onPay, onRefund = onRefund, onReceive = onReceive, onContinuePay = onContinuePay, onLogistics = onLogistics)
    }
}
