/*
 * Shows the signed-in user's orders as a list that can be filtered by status and loaded a page at
 * a time, with cards that expand to show payment details. OrderListScreen holds all the state and
 * fetches data from OrderRepo. A LaunchedEffect keyed on PayTickCounter.tick reloads the first
 * page whenever that counter changes. In split layout the state and callbacks go to
 * OrderListScaffold and the function returns early. Otherwise it builds a single column of a
 * header, filter tabs and a lazy list of OrderCard items. The top-level helpers turn raw status,
 * channel and epoch-second values into display text and colours.
 */
@file:JvmName("OrderListScreenKt")

package com.gartevio.guoxue.ui.order

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.gartevio.guoxue.data.OrderItem
import com.gartevio.guoxue.data.OrderRepo
import com.gartevio.guoxue.data.list
import com.gartevio.guoxue.data.orderDetail
import com.gartevio.guoxue.net.ApiUrls
import com.gartevio.guoxue.pay.PayTickCounter
import com.gartevio.guoxue.ui.common.hoverFill
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.nav.LocalLayoutMode
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.NumberFont
import com.gartevio.guoxue.ui.theme.currentDensityScale
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * One formatter is shared by every formatDate call. It gives minute precision and formats in the
 * JVM's default time zone.
 */
private val orderDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)

/**
 * The two screen layouts keep separate selections. In single-column mode, expandedNo and detail
 * track the card that is open. In split mode, selectedOrderNo and selectedDetail track the order
 * shown beside the list. The remembered values survive recomposition but not leaving the screen.
 */
@Composable
fun OrderListScreen(nav: NavActions) {
    val scope = rememberCoroutineScope()
    val D = currentDensityScale()
    val layoutMode = LocalLayoutMode.current
    // Holds every page loaded so far, in server order. total is the server's count of all orders
    // and decides whether the load-more row appears.
    var orders by remember { mutableStateOf(emptyList<OrderItem>()) }
    // The last page fetched. The next load-more request asks for page + 1.
    var page by remember { mutableStateOf(1) }
    var total by remember { mutableStateOf(0) }
    var loading by remember { mutableStateOf(true) }
    var loadingMore by remember { mutableStateOf(false) }
    var errorMsg by remember { mutableStateOf<String?>(null) }
    // The orderNo of the expanded card, or null when all cards are collapsed. detail is the item
    // shown inside that card.
    var expandedNo by remember { mutableStateOf<String?>(null) }
    var detail by remember { mutableStateOf<OrderItem?>(null) }
    var filter by remember { mutableStateOf(OrderFilter.ALL) }
    var selectedOrderNo by remember { mutableStateOf<String?>(null) }
    var selectedDetail by remember { mutableStateOf<OrderItem?>(null) }

    // Filtering runs on the client over the pages already loaded. For example, with 20 of 45
    // orders loaded, DONE shows only the paid orders among those 20.
    val filtered = orders.filter { matchesFilter(filter, it.payStatus) }
    // Reading the counter here makes it the key of the effect below, so each change reruns
    // loading.
    val tick = PayTickCounter.tick

    // Always fetches page 1 and replaces the list, resetting page. This discards any extra pages
    // from load-more. On failure the old orders stay in place, and errorMsg takes the server
    // message or a fixed fallback when that message is blank. The error view only shows once
    // loading is false again.
    suspend fun loadOrders() {
        loading = true
        val result = OrderRepo.callSafely { OrderRepo.list(1) }
        if (result.isSuccess && result.data != null) {
            orders = result.data!!.list
            total = result.data!!.total
            page = 1
            errorMsg = null
        } else {
            val msg = result.msg
            errorMsg = if (msg.isBlank()) "加载失败" else msg
        }
        loading = false
    }

    // Choosing the order already selected does nothing, which avoids a refetch. The list item is
    // shown at once and swapped for the fetched detail later. The selectedOrderNo check drops
    // stale replies. For example, if A is chosen and then B, a late reply for A is ignored because
    // the selection is now B.
    fun selectOrder(o: OrderItem) {
        if (selectedOrderNo == o.orderNo) return
        selectedOrderNo = o.orderNo
        selectedDetail = o
        scope.launch {
            val result = OrderRepo.callSafely { orderDetail(OrderRepo.api, o.orderNo) }
            val loaded = result.data
            if (result.isSuccess && loaded != null && selectedOrderNo == o.orderNo) selectedDetail = loaded
        }
    }

    // Reload whenever a payment completes; in split mode pre-select the first visible order.
    LaunchedEffect(tick) {
        // The effect's coroutine is cancelled if tick changes again during the load. The isActive
        // check then skips auto-selection for the outdated run.
        loadOrders()
        // The filter is recomputed from orders here instead of reading filtered. filtered was
        // captured at composition, before loadOrders replaced the list inside this coroutine.
        if (isActive && layoutMode == LayoutMode.SPLIT && selectedOrderNo == null) {
            orders.filter { matchesFilter(filter, it.payStatus) }.firstOrNull()?.let { selectOrder(it) }
        }
    }

    // Split mode hands everything to OrderListScaffold. The return keeps the single-column UI
    // below from also being composed.
    if (layoutMode == LayoutMode.SPLIT) {
        OrderListScaffold(
            nav,
            filtered,
            loading,
            errorMsg,
            filter,
            { f ->
                filter = f
                // Switching filters selects the first matching order. If nothing matches, the
                // previous selection stays as it is.
                orders.firstOrNull { matchesFilter(f, it.payStatus) }?.let { selectOrder(it) }
            },
            selectedOrderNo,
            selectedDetail,
            { selectOrder(it) },
            { nav.push(NavDestination.CourseDetail(it.courseSetId.toString(), false)) },
            { nav.push(NavDestination.CourseDetail(it.courseSetId.toString(), false)) },
            { loadOrders() },
        )
        return
    }

    // The header, a divider, the filter tabs, and then exactly one of spinner, error, empty text
    // or list.
    Column(modifier = Modifier.fillMaxSize().background(ColorPalette.page)) {
        Box(modifier = Modifier.fillMaxWidth().height(D.dp(50)).background(ColorPalette.surface)) {
            Text(
                "‹",
                modifier = Modifier.align(Alignment.CenterStart).padding(start = D.dp(14)).clickable { nav.pop() },
                color = ColorPalette.textPrimary,
                fontSize = D.sp(22),
            )
            Text(
                "我的订单",
                modifier = Modifier.align(Alignment.Center),
                color = ColorPalette.textPrimary,
                fontSize = D.sp(16),
                fontWeight = FontWeight.SemiBold,
            )
        }
        Box(modifier = Modifier.fillMaxWidth().height(1.dp).background(ColorPalette.divider))
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = D.dp(18), top = D.dp(12), bottom = D.dp(10)),
            horizontalArrangement = Arrangement.spacedBy(D.dp(22)),
        ) {
            // Tabs follow the enum's declaration order. A tap only changes the filter: nothing is
            // reloaded and the expanded card stays expanded.
            OrderFilter.entries.forEach { f ->
                val selected = f == filter
                Text(
                    text = f.label,
                    modifier = Modifier.clickable { filter = f },
                    color = if (selected) ColorPalette.primary else ColorPalette.textSecondary,
                    fontSize = D.sp(13),
                    fontWeight = if (selected) FontWeight.Medium else FontWeight.Normal,
                )
            }
        }
        when {
            // Branch order matters: loading wins over an error, and an error wins over an empty
            // list. A failed reload therefore hides orders that had already loaded.
            loading -> Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) { CircularProgressIndicator(color = ColorPalette.primary) }
            errorMsg != null -> Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) { Text(errorMsg!!, color = ColorPalette.textSecondary, fontSize = 13.sp) }
            filtered.isEmpty() -> Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) { Text("暂无订单", color = ColorPalette.textSecondary, fontSize = 13.sp) }
            else -> LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(horizontal = D.dp(18), vertical = D.dp(12)),
                verticalArrangement = Arrangement.spacedBy(D.dp(12)),
            ) {
                // Keying by orderNo keeps each card's identity when pages are appended. LazyColumn
                // rejects duplicate keys, so one order number appearing twice would throw.
                items(filtered, key = { it.orderNo }) { order ->
                    OrderCard(
                        D = D,
                        order = order,
                        expanded = expandedNo == order.orderNo,
                        selectedOrder = if (expandedNo == order.orderNo) detail else null,
                        onClick = {
                            if (expandedNo == order.orderNo) {
                                // Tapping the open card collapses it and clears its detail.
                                expandedNo = null
                                detail = null
                            } else {
                                // The card opens with the list data right away, then shows the
                                // fetched detail. The expandedNo check ignores a reply that
                                // arrives after another card was opened or this one was closed.
                                expandedNo = order.orderNo
                                detail = order
                                scope.launch {
                                    val result = OrderRepo.callSafely { orderDetail(OrderRepo.api, order.orderNo) }
                                    val loaded = result.data
                                    if (result.isSuccess && loaded != null && expandedNo == order.orderNo) detail = loaded
                                }
                            }
                        },
                        onPay = { nav.push(NavDestination.CourseDetail(order.courseSetId.toString(), false)) },
                        onOpenCourse = { nav.push(NavDestination.CourseDetail(order.courseSetId.toString(), false)) },
                    )
                }
                // The check compares the unfiltered count with total, so the row appears even when
                // the active filter shows few cards. For example, with page 1, 20 loaded and a
                // total of 45, page 2 brings the count to 40 and page 2. Page 3 brings it to 45
                // and the row disappears.
                if (orders.size < total) {
                    item {
                        Box(
                            modifier = Modifier.fillMaxWidth().padding(12.dp).clickable {
                                // The flag blocks a second request while one is in flight, so a
                                // double tap cannot fetch the same page twice.
                                if (!loadingMore) {
                                    scope.launch {
                                        loadingMore = true
                                        val result = OrderRepo.callSafely { OrderRepo.list(page + 1) }
                                        val data = result.data
                                        // On failure nothing changes and the row stays, so the
                                        // user can tap again.
                                        if (result.isSuccess && data != null) {
                                            orders = orders + data.list
                                            total = data.total
                                            page += 1
                                        }
                                        loadingMore = false
                                    }
                                }
                            },
                            contentAlignment = Alignment.Center,
                        ) {
                            if (loadingMore) {
                                CircularProgressIndicator(
                                    modifier = Modifier.size(20.dp),
                                    color = ColorPalette.primary,
                                    strokeWidth = 2.dp,
                                )
                            } else {
                                Text(
                                    text = "加载更多",
                                    color = ColorPalette.textSecondary,
                                    fontSize = 13.sp,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * A card is pending when its status is anything other than paid, closed, refund or refunded. Pending cards
 * get the primary border and a pay button in place of the price. Both buttons sit inside the
 * clickable card, so the inner click handles the tap.
 */
@Composable
fun OrderCard(
    D: DensityScale,
    order: OrderItem,
    expanded: Boolean,
    selectedOrder: OrderItem?,
    onClick: () -> Unit,
    onPay: () -> Unit,
    onOpenCourse: () -> Unit,
) {
    val (statusText, statusColor) = statusLabel(order.payStatus)
    val isPending = order.payStatus != "paid" && order.payStatus != "closed" && order.payStatus != "refunded" && order.payStatus != "refund"
    Column(
        modifier = Modifier.fillMaxWidth()
            .clip(RoundedCornerShape(D.dp(12)))
            .background(ColorPalette.surface)
            .border(1.dp, if (isPending) ColorPalette.primaryBorder else ColorPalette.border, RoundedCornerShape(D.dp(12)))
            .hoverFill(true)
            .clickable(onClick = onClick)
            .padding(D.dp(14)),
    ) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(
                formatDate(order.createdTime),
                modifier = Modifier.weight(1f),
                color = ColorPalette.textSecondary,
                fontSize = D.sp(11),
            )
            Text(statusText, color = statusColor, fontSize = D.sp(11))
        }
        Spacer(modifier = Modifier.height(D.dp(14)))
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // When imageUrl returns null, only the tinted placeholder box is drawn.
            val cover = ApiUrls.imageUrl(order.cover)
            Box(
                modifier = Modifier.size(width = D.dp(60), height = D.dp(44))
                    .clip(RoundedCornerShape(D.dp(5)))
                    .background(ColorPalette.primarySoft),
            ) {
                if (cover != null) {
                    AsyncImage(model = cover, contentDescription = order.titleSnapshot, modifier = Modifier.fillMaxSize())
                }
            }
            Spacer(modifier = Modifier.width(D.dp(12)))
            Column(modifier = Modifier.weight(1f)) {
                val title = order.titleSnapshot
                Text(
                    if (title.isBlank()) "课程订单" else title,
                    color = ColorPalette.textPrimary,
                    fontSize = D.sp(14),
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                Spacer(modifier = Modifier.height(D.dp(4)))
                Text("线上课程", color = ColorPalette.textSecondary, fontSize = D.sp(11))
            }
            Spacer(modifier = Modifier.width(D.dp(8)))
            if (isPending) {
                Box(
                    modifier = Modifier.clip(RoundedCornerShape(D.dp(16)))
                        .background(ColorPalette.primary)
                        .clickable(onClick = onPay)
                        .padding(horizontal = D.dp(16), vertical = D.dp(7)),
                ) {
                    Text("去支付", color = Color.White, fontSize = D.sp(12))
                }
            } else {
                Text(
                    "¥${order.pricePay}",
                    color = ColorPalette.textPrimary,
                    fontSize = D.sp(15),
                    fontWeight = FontWeight.Bold,
                    fontFamily = NumberFont,
                )
            }
        }
        if (expanded) {
            Spacer(modifier = Modifier.height(D.dp(12)))
            Box(modifier = Modifier.fillMaxWidth().height(1.dp).background(ColorPalette.divider))
            Spacer(modifier = Modifier.height(D.dp(10)))
            Column(verticalArrangement = Arrangement.spacedBy(D.dp(7))) {
                // Shows the fetched detail when it exists and otherwise the list item, so the
                // panel is never empty while the fetch runs.
                val detail = selectedOrder ?: order
                OrderInfoRow("订单号", detail.orderNo)
                OrderInfoRow("课程原价", "¥${detail.priceOrigin}")
                // Amounts are strings. One that does not parse counts as 0, so "0.00" with
                // couponId 0 hides the coupon row.
                if (detail.couponId > 0 || (detail.couponAmount.toDoubleOrNull() ?: 0.0) > 0) {
                    OrderInfoRow("优惠券抵扣", "−¥${detail.couponAmount}")
                }
                if ((detail.memberDiscount.toDoubleOrNull() ?: 0.0) > 0) {
                    OrderInfoRow("会员减免", "−¥${detail.memberDiscount}")
                }
                OrderInfoRow("实付金额", "¥${detail.pricePay}")
                // Optional rows appear only when present: a non-blank channel, a positive paid
                // time, a non-blank transaction id.
                if (!detail.payChannel.isBlank()) OrderInfoRow("支付渠道", paymentChannelLabel(detail.payChannel))
                if (detail.paidTime > 0) OrderInfoRow("支付时间", formatDate(detail.paidTime))
                if (!detail.transactionId.isBlank()) OrderInfoRow("交易号", detail.transactionId)
                Spacer(modifier = Modifier.height(D.dp(2)))
                Box(
                    modifier = Modifier.clip(RoundedCornerShape(D.dp(16)))
                        .background(ColorPalette.primarySoft)
                        .clickable(onClick = onOpenCourse)
                        .padding(horizontal = D.dp(16), vertical = D.dp(8)),
                ) {
                    Text("查看课程", color = ColorPalette.primary, fontSize = D.sp(13))
                }
            }
        }
    }
}

@Composable
fun OrderInfoRow(label: String, value: String) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(label, modifier = Modifier.width(72.dp), color = ColorPalette.textSecondary, fontSize = 12.sp)
        Text(value, modifier = Modifier.weight(1f), color = ColorPalette.textPrimary, fontSize = 12.sp)
    }
}

/**
 * Known channel codes get a readable name. Any other code is shown as it came from the server.
 */
fun paymentChannelLabel(ch: String): String = when (ch) {
    "wx_app", "wx_native" -> "微信支付"
    "alipay_app", "alipay_page" -> "支付宝"
    "simulate" -> "模拟支付"
    else -> ch
}

/**
 * Times are epoch seconds, hence the multiplication by 1000. A value of 0 or less gives an empty
 * string, so an unpaid order's paid time formats as blank.
 */
fun formatDate(time: Long): String {
    if (time <= 0) return ""
    return orderDateFormat.format(Date(time * 1000))
}

/**
 * Both "refund" and "refunded" count as refunds, and "closed" is grouped with them under REFUND.
 * Any status not named here, such as a new server value, falls into PENDING.
 */
fun matchesFilter(f: OrderFilter, status: String): Boolean = when (f) {
    OrderFilter.ALL -> true
    OrderFilter.PENDING -> status != "paid" && status != "closed" && status != "refunded" && status != "refund"
    OrderFilter.DONE -> status == "paid"
    OrderFilter.REFUND -> status == "refunded" || status == "refund" || status == "closed"
}

/**
 * Any status not listed is labelled as awaiting payment and drawn in the primary colour.
 */
fun statusLabel(status: String): Pair<String, Color> = when (status) {
    "closed" -> "已关闭" to ColorPalette.expiryInk
    "refund", "refunded" -> "已退款" to ColorPalette.expiryInk
    "paid" -> "交易完成" to ColorPalette.teal
    else -> "待支付" to ColorPalette.primary
}
