/*
 * Renders the order at one index of the lazy list. It wraps the order in HighlightContainer when
 * its orderNo equals selectedOrderNo, and binds the select, pay and open-course callbacks to that
 * specific order.
 */
package com.gartevio.guoxue.ui.order

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.data.OrderItem
import com.gartevio.guoxue.ui.theme.DensityScale

// LazyColumn 中单个订单项的内容，选中的订单高亮显示。
@Composable
private fun LazyItemScope.OrderItemsContent(
    index: Int,
    items: List<OrderItem>,
    selectedOrderNo: String,
    density: DensityScale,
    onSelect: (OrderItem) -> Unit,
    onPay: (OrderItem) -> Unit,
    onOpenCourse: (OrderItem) -> Unit,
) {
    // The index must be a valid position in items.
    val order = items[index]
    HighlightContainer(selectedOrderNo == order.orderNo) {
        OrderCard(
            D = density,
            order = order,
            false,
            null,
            onClick = { onSelect(order) },
            onPay = { onPay(order) },
            onOpenCourse = { onOpenCourse(order) },
        )
    }
}
