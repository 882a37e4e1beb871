/*
 * Shows a selected order's detail as an OrderCard, with the pay and open-course actions bound to
 * that same order.
 */
package com.gartevio.guoxue.ui.order

import androidx.compose.runtime.Composable
import com.gartevio.guoxue.data.OrderItem
import com.gartevio.guoxue.ui.theme.rememberDesignScale

@Composable
private fun OrderDetailContent(
    selectedDetail: OrderItem,
    onPay: (OrderItem) -> Unit,
    onOpenCourse: (OrderItem) -> Unit,
) {
    OrderCard(
        D = rememberDesignScale(),
        order = selectedDetail,
        expanded = true,
        selectedOrder = selectedDetail,
        onClick = {},
        onPay = { onPay(selectedDetail) },
        onOpenCourse = { onOpenCourse(selectedDetail) },
    )
}
