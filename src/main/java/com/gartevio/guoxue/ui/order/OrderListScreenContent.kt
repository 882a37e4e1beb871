/*
 * Passes the order list's state and callbacks unchanged to OrderListBody, so the data, filter and
 * selection are owned by the caller. The caller supplies the orders, loading and error values, the
 * current filter and the selected orderNo, and receives user actions back through the callbacks.
 * Because onRefresh is a suspend function, it must be invoked from a coroutine.
 */
package com.gartevio.guoxue.ui.order

import androidx.compose.runtime.Composable
import com.gartevio.guoxue.data.OrderItem
import com.gartevio.guoxue.ui.nav.NavActions

// 订单列表主体内容。
@Composable
internal fun OrderListScreenContent(
    nav: NavActions,
    orders: List<OrderItem>,
    loading: Boolean,
    errorMsg: String,
    filter: OrderFilter,
    onFilterChange: (OrderFilter) -> Unit,
    selectedOrderNo: String,
    onSelect: (OrderItem) -> Unit,
    onPay: (OrderItem) -> Unit,
    onOpenCourse: (OrderItem) -> Unit,
    onRefresh: suspend () -> Unit,
) {
    OrderListScreen(
        nav = nav,
        orders = orders,
        loading = loading,
        error = errorMsg,
        filter = filter,
        onFilterChange = onFilterChange,
        selectedOrderNo = selectedOrderNo,
        onSelect = onSelect,
        onPay = onPay,
        onOpenCourse = onOpenCourse,
        onRetry = onRefresh,
    )
}
