/*
 * The course order list's rows that CouponListContent composes: one expandable OrderCard per order
 * (the card open under selectedCode shows the detail fetched into detailState), and the load-more
 * footer that appends the next page through loadMore (LoadMoreCoroutine).
 */
package com.gartevio.guoxue.ui.order

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.OrderItem
import com.gartevio.guoxue.data.OrderRepo
import com.gartevio.guoxue.data.orderDetail
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.DensityScale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
@Composable
fun OrderListItemContent(
    order: OrderItem,
    theme: DensityScale,
    scope: CoroutineScope,
    nav: NavActions,
    selectedCode: MutableState<*>,
    detailState: MutableState<*>,
) {
    val expandedNo = selectedCode as MutableState<String?>
    val detail = detailState as MutableState<OrderItem?>
    OrderCard(
        D = theme,
        order = order,
        expanded = expandedNo.value == order.orderNo,
        selectedOrder = if (expandedNo.value == order.orderNo) detail.value else null,
        onClick = {
            if (expandedNo.value == order.orderNo) {
                expandedNo.value = null
                detail.value = null
            } else {
                expandedNo.value = order.orderNo
                detail.value = order
                scope.launch {
                    val result = OrderRepo.callSafely { orderDetail(OrderRepo.api, order.orderNo) }
                    val loaded = result.data
                    if (result.isSuccess && loaded != null && expandedNo.value == order.orderNo) detail.value = loaded
                }
            }
        },
        onPay = { nav.push(NavDestination.CourseDetail(order.courseSetId.toString(), false)) },
        onOpenCourse = { nav.push(NavDestination.CourseDetail(order.courseSetId.toString(), false)) },
    )
}

@Suppress("UNCHECKED_CAST")
@Composable
fun OrderListFooterItem(
    loadingPage: MutableState<*>,
    loaded: MutableState<List<OrderItem>>,
    total: MutableState<Int>,
    page: MutableState<*>,
    scope: CoroutineScope,
) {
    val loadingMore = loadingPage as MutableState<Boolean>
    Box(
        modifier = Modifier.fillMaxWidth().padding(12.dp).clickable {
            if (!loadingMore.value) {
                loadingMore.value = true
                scope.launch { loadMore(page as MutableState<Int>, loaded, loadingMore) }
            }
        },
        contentAlignment = Alignment.Center,
    ) {
        if (loadingMore.value) {
            CircularProgressIndicator(modifier = Modifier.size(20.dp), color = ColorPalette.primary, strokeWidth = 2.dp)
        } else {
            Text(text = "加载更多", color = ColorPalette.textSecondary, fontSize = 13.sp)
        }
    }
}
