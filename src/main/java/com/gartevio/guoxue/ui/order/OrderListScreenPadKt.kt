/*
 * Renders a two-pane order screen: a list pane with filter tabs, a status area and a
 * pull-to-refresh list, plus a detail pane for one selected order. OrderListScaffold takes the
 * screen width, gets the list width from LayoutMetrics and passes it to NavScaffold with
 * OrderListScreen as the list pane. It passes a detail pane only when an order is selected. All
 * state comes from the caller: orders, loading, error, filter and selection. Taps go back up
 * through callbacks, and the list card whose orderNo equals selectedOrderNo is highlighted. One
 * suspend refresh function serves both pull-to-refresh and the error view's retry button.
 */
@file:JvmName("OrderListScreenPadKt")

package com.gartevio.guoxue.ui.order

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.*
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.R.drawable as AppDrawables
import com.gartevio.guoxue.data.OrderItem
import com.gartevio.guoxue.net.ApiUrls
import com.gartevio.guoxue.ui.nav.LayoutMetrics
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavScaffold
import com.gartevio.guoxue.ui.theme.AppTypography
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import com.gartevio.guoxue.ui.common.NetImage as AsyncCover
import kotlinx.coroutines.launch

/**
 * Draws one label/value line of the detail table. The fixed 110dp label width keeps every value in
 * the same column, and each row is followed by its own divider.
 */
@Composable
fun InfoRow(label: String, value: String) {
  Row(Modifier.fillMaxWidth().padding(vertical = 14.dp), verticalAlignment = Alignment.CenterVertically) {
    Text(label, Modifier.width(110.dp), color = ColorPalette.TextSecondary, fontSize = 13.5.sp)
    Text(value, Modifier.weight(1f), color = ColorPalette.Ink, fontSize = 13.5.sp)
  }
  Box(Modifier.fillMaxWidth().height(1.dp).background(Color(0xFFF1E9DB)))
}

@Composable
fun OrderDetailContent(order: OrderItem, onPay: () -> Unit, onOpenCourse: () -> Unit) {
  // statusInfo supplies the badge label and colour as a pair, destructured here.
  val (statusText, statusColor) = statusLabel(order.payStatus)
  // Orders that are already settled can no longer be paid.
  val canPay = order.payStatus != "paid" && order.payStatus != "closed" && order.payStatus != "refunded" && order.payStatus != "refund"
  // The pane scrolls vertically, so a tall order with every optional row still fits.
  Column(
    Modifier.fillMaxSize()
      .background(ColorPalette.Background)
      .verticalScroll(rememberScrollState())
      .padding(horizontal = 36.dp, vertical = 32.dp),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
      Text("订单详情", Modifier.weight(1f), color = ColorPalette.Ink, fontSize = 22.sp, fontWeight = FontWeight.Bold, fontFamily = AppTypography.SerifFamily)
      Box(
        Modifier.clip(CircleShape).background(statusColor.copy(alpha = 0.1f)).padding(horizontal = 14.dp, vertical = 6.dp),
      ) {
        Text(statusText, color = statusColor, fontSize = 12.5.sp)
      }
    }
    Spacer(Modifier.height(20.dp))
    Row(
      Modifier.fillMaxWidth()
        .clip(RoundedCornerShape(16.dp))
        .background(ColorPalette.Card)
        .border(1.dp, ColorPalette.Border, RoundedCornerShape(16.dp))
        .padding(20.dp),
      verticalAlignment = Alignment.Top,
    ) {
      // When no cover URL resolves, the fixed 150x94dp box stays as a plain Surface-coloured
      // placeholder, so the text column does not shift.
      val coverUrl = ApiUrls.resolveMediaUrl(order.coverSnapshot)
      Box(
        modifier = Modifier.size(150.dp, 94.dp).clip(RoundedCornerShape(12.dp)).background(ColorPalette.Surface),
      ) {
        if (coverUrl != null) AsyncCover(url = coverUrl, contentDescription = order.titleSnapshot, modifier = Modifier.fillMaxSize())
      }
      Spacer(Modifier.width(16.dp))
      // Weight 1 gives the text column whatever width is left after the cover and spacer.
      Column(modifier = Modifier.weight(1f, fill = true)) {
        // A blank title snapshot falls back to a generic course-order label.
        val title = order.titleSnapshot.ifBlank { "课程订单" }
        Text(title, color = ColorPalette.Ink, fontSize = 16.sp, fontWeight = FontWeight.Medium, fontFamily = AppTypography.SerifFamily, maxLines = 2, overflow = TextOverflow.Ellipsis)
        Spacer(Modifier.height(8.dp))
        Text("线上课程", color = ColorPalette.TextWeak, fontSize = 12.5.sp)
        Spacer(Modifier.height(10.dp))
        Text("查看课程 ›", Modifier.clickable(onClick = onOpenCourse), color = ColorPalette.Primary, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
      }
    }
    Spacer(Modifier.height(26.dp))
    Column(
      Modifier.fillMaxWidth()
        .clip(RoundedCornerShape(16.dp))
        .background(ColorPalette.Card)
        .border(1.dp, ColorPalette.Border, RoundedCornerShape(16.dp))
        .padding(horizontal = 20.dp),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {
      InfoRow("订单号", order.orderNo)
      InfoRow("下单时间", formatDate(order.createdTime))
      InfoRow("课程原价", "¥" + order.priceOriginal)
      // A coupon row appears if a coupon id is set or the discount parses to a positive number. An
      // empty or unparseable discount counts as 0.0. For example, couponId 0 with "abc" hides the
      // row, while couponId 3 with "0.00" shows "−¥0.00".
      if (order.couponId > 0 || (order.couponDiscount.toDoubleOrNull() ?: 0.0) > 0.0) {
        InfoRow("优惠券抵扣", "\u2212¥" + order.couponDiscount)
      }
      // Shown only when the member discount parses to more than zero; blank or non-numeric values
      // hide it.
      if ((order.memberDiscount.toDoubleOrNull() ?: 0.0) > 0.0) {
        InfoRow("会员减免", "\u2212¥" + order.memberDiscount)
      }
      if (order.payChannel.isNotBlank()) {
        InfoRow("支付渠道", paymentChannelLabel(order.payChannel))
      }
      // A paidTime of zero or less counts as not paid, so the payment-time row is hidden.
      if (order.paidTime > 0L) {
        InfoRow("支付时间", formatDate(order.paidTime))
      }
      if (order.transactionNo.isNotBlank()) {
        InfoRow("交易号", order.transactionNo)
      }
      // The paid total is built inline rather than through InfoRow, so it has no divider under it
      // and uses a larger Primary-coloured figure.
      Row(Modifier.fillMaxWidth().padding(vertical = 14.dp), verticalAlignment = Alignment.CenterVertically) {
        Text("实付金额", Modifier.weight(1f), color = ColorPalette.TextSecondary, fontSize = 13.5.sp)
        Text("¥" + order.pricePay, color = ColorPalette.Primary, fontSize = 20.sp, fontWeight = FontWeight.Bold, fontFamily = AppTypography.SerifFamily)
      }
    }
    // Every status other than the three settled ones shows the button, including blank or
    // unrecognised values.
    if (canPay) {
      Spacer(Modifier.height(26.dp))
      Box(
        Modifier.fillMaxWidth()
          .height(46.dp)
          .clip(RoundedCornerShape(23.dp))
          .background(ColorPalette.Primary)
          .clickable(onClick = onPay),
        contentAlignment = Alignment.Center,
      ) {
        Text("去支付", color = Color.White, fontSize = 14.5.sp, fontWeight = FontWeight.SemiBold)
      }
    }
  }
}

@Composable
fun OrderListScreen(
  nav: NavActions,
  orders: List<OrderItem>,
  loading: Boolean,
  error: String?,
  filter: OrderFilter,
  onFilterChange: (OrderFilter) -> Unit,
  selectedOrderNo: String?,
  onSelect: (OrderItem) -> Unit,
  onPay: (OrderItem) -> Unit,
  onOpenCourse: (OrderItem) -> Unit,
  onRetry: suspend () -> Unit,
) {
  Column(
    Modifier.fillMaxSize().background(ColorPalette.Card),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    // The header holds the back button, the title and the filter tabs, above a 1dp divider.
    FilterTabs(nav, filter, onFilterChange)
    Box(Modifier.fillMaxWidth().height(1.dp).background(Color(0xFFECDCC8)))
    Box(Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.TopStart) {
      // Branch order sets priority. While loading is true only the spinner shows, even if an error
      // is set, and an error hides the list even when orders are present. The list is drawn only
      // when not loading, no error is set and orders is non-empty.
      when {
        loading -> LoadingIndicator()
        error != null -> ErrorView(error, onRetry)
        orders.isEmpty() -> EmptyOrderState()
        else -> PullRefreshOrderList(orders, selectedOrderNo, onSelect, onPay, onOpenCourse, onRetry)
      }
    }
  }
}

@Composable
fun FilterTabs(nav: NavActions, filter: OrderFilter, onFilterChange: (OrderFilter) -> Unit) {
  Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 22.dp, vertical = 8.dp)) {
    Row(verticalAlignment = Alignment.CenterVertically) {
      // The 18dp back icon is the whole tap target, and it pops the navigation stack.
      Box(Modifier.size(18.dp).clickable { nav.pop() }) {
        Icon(painterResource(AppDrawables.ic_nav_back), contentDescription = "返回", modifier = Modifier.fillMaxSize(), tint = ColorPalette.Ink)
      }
      Spacer(Modifier.width(12.dp))
      Text("我的订单", fontFamily = AppTypography.SerifFamily, fontSize = 20.sp, fontWeight = FontWeight.Bold, color = ColorPalette.Ink)
    }
    Spacer(Modifier.height(14.dp))
    Row(horizontalArrangement = Arrangement.spacedBy(20.dp), verticalAlignment = Alignment.Top) {
      // One tab is drawn per enum entry, in declaration order. The tab equal to the current filter
      // gets the Primary colour and semibold weight.
      OrderFilter.entries.forEach { tab ->
        val selected = tab == filter
        Text(
          text = tab.label,
          modifier = Modifier.clickable { onFilterChange(tab) },
          color = if (selected) ColorPalette.Primary else ColorPalette.TextSecondary,
          fontSize = 13.5.sp,
          fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
        )
      }
    }
  }
}

@Composable
fun LoadingIndicator() {
  Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
    CircularProgressIndicator(color = ColorPalette.Primary)
  }
}

@Composable
fun EmptyOrderState() {
  Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
    Text("暂无订单", color = ColorPalette.TextSecondary, fontSize = 13.sp)
  }
}

@Composable
fun ErrorView(message: String, retry: suspend () -> Unit) {
  // The scope belongs to this composable, so a retry still running is cancelled if the error view
  // leaves composition.
  val scope = rememberCoroutineScope()
  Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
      Text(message, color = ColorPalette.TextWeak, fontSize = 12.5.sp)
      Spacer(Modifier.height(12.dp))
      Box(
        Modifier.clip(CircleShape)
          .border(1.dp, ColorPalette.Primary, CircleShape)
          .clickable { scope.launch { retry() } }
          .padding(horizontal = 18.dp, vertical = 8.dp),
      ) {
        Text("重试", color = ColorPalette.Primary, fontSize = 12.5.sp, fontWeight = FontWeight.Medium)
      }
    }
  }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PullRefreshOrderList(
  orders: List<OrderItem>,
  selectedOrderNo: String?,
  onSelect: (OrderItem) -> Unit,
  onPay: (OrderItem) -> Unit,
  onOpenCourse: (OrderItem) -> Unit,
  onRefresh: suspend () -> Unit,
) {
  val refreshScope = rememberCoroutineScope()
  // The refreshing flag is local. It is set before onRefresh starts and cleared in finally, so the
  // indicator stops even if onRefresh throws or is cancelled.
  var refreshing by remember { mutableStateOf(false) }
  // The design scale is computed once here and handed to every card.
  val scale = rememberDesignScale()
  PullToRefreshBox(
    isRefreshing = refreshing,
    onRefresh = { refreshScope.launch { refreshing = true; try { onRefresh() } finally { refreshing = false } } },
    modifier = Modifier.fillMaxSize(),
  ) {
    LazyColumn(
      modifier = Modifier.fillMaxSize(),
      contentPadding = PaddingValues(14.dp),
      verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
      // Items are keyed by orderNo to keep item state stable when the list changes. LazyColumn
      // does not allow duplicate keys, so order numbers must be unique within the list.
      items(orders, key = { it.orderNo }) { order ->
        HighlightContainer(selected = order.orderNo == selectedOrderNo) {
          OrderCard(D = scale, order = order, expanded = false, selectedOrder = null, onClick = { onSelect(order) }, onPay = { onPay(order) }, onOpenCourse = { onOpenCourse(order) })
        }
      }
    }
  }
}

@Composable
fun HighlightContainer(selected: Boolean, content: @Composable () -> Unit) {
  Box(
    modifier = Modifier
      .let { if (selected) it.shadow(elevation = 10.dp, shape = RoundedCornerShape(12.dp), ambientColor = Color(0x593C2D1E), spotColor = Color(0x593C2D1E)) else it }
      .let { if (selected) it.border(2.dp, ColorPalette.Primary, RoundedCornerShape(12.dp)) else it },
  ) { content() }
}

@Composable
fun OrderListScaffold(
  nav: NavActions,
  orders: List<OrderItem>,
  loading: Boolean,
  error: String?,
  filter: OrderFilter,
  onFilterChange: (OrderFilter) -> Unit,
  selectedOrderNo: String?,
  selectedOrder: OrderItem?,
  onSelect: (OrderItem) -> Unit,
  onPay: (OrderItem) -> Unit,
  onOpenCourse: (OrderItem) -> Unit,
  onRefresh: suspend () -> Unit,
) {
  // The width comes from the current configuration, so a rotation or resize recomposes with new
  // list metrics.
  val widthDp = LocalConfiguration.current.screenWidthDp
  val metrics = LayoutMetrics.forWidth(widthDp)

  NavScaffold(
    listWidth = metrics.list.dp,
    list = {
      OrderListScreen(
        nav = nav,
        orders = orders,
        loading = loading,
        error = error,
        filter = filter,
        onFilterChange = onFilterChange,
        selectedOrderNo = selectedOrderNo,
        onSelect = onSelect,
        onPay = onPay,
        onOpenCourse = onOpenCourse,
        onRetry = onRefresh,
      )
    },
    detail = {
      if (selectedOrder != null) {
        OrderDetailContent(order = selectedOrder, onPay = { onPay(selectedOrder) }, onOpenCourse = { onOpenCourse(selectedOrder) })
      }
    },
  )
}
