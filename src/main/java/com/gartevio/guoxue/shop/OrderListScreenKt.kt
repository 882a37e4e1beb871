/*
 * Shows the signed-in user's orders under five status tabs, loads them page by page from
 * OrderRepository, and draws each order as a card whose buttons depend on its numeric status.
 * OrderListScreen owns all the state: the current tab, the accumulated list, the page and total
 * counters, the loading flags, and one nullable target per dialog. A tab change or a change in
 * PayState.paidVersion reloads page one, and scrolling near the end appends the next page.
 * Successful refund, delete, receive or review calls also reload page one. OrderCard draws one
 * order and hands its callbacks to OrderActions, which picks the buttons. The dialogs report back
 * through lambdas that clear their target before the repository call starts.
 */
@file:JvmName("OrderListScreenKt")

package com.gartevio.guoxue.shop

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.gartevio.guoxue.net.AuthStore
import com.gartevio.guoxue.pay.PayTickCounter
import com.gartevio.guoxue.ui.nav.NavActions
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch

/**
 * Each pair is a tab label and the key passed to OrderRepository.listOrders. The screen stores
 * only the tab index, so the order of this list fixes which key each index 0..4 maps to. The first
 * entry is the tab selected when the screen opens.
 */
val ORDER_TABS = listOf("全部" to "all", "待付款" to "unpaid", "待发货" to "undelivered", "待收货" to "delivered", "已完成" to "done")

@Composable
fun OrderListScreen(nav: NavActions) {
    val context = LocalContext.current
    // Remembered, so one repository instance survives recomposition; a new one is created only
    // when the screen re-enters composition.
    val repo = remember { OrderRepository() }
    // scope is cancelled when this composable leaves composition.
    val scope = rememberCoroutineScope()
    // lifecycleScope lives as long as the lifecycle owner; of all the calls here, only the payment
    // call uses it.
    val lifecycleScope = LocalLifecycleOwner.current.lifecycleScope
    val loggedIn = AuthStore.isLoggedIn()
    var selectedTab by remember { mutableIntStateOf(0) }
    // A snapshot list, so LazyColumn and the isEmpty branch recompose whenever pages are cleared
    // or appended.
    val list = remember { mutableStateListOf<Order>() }
    // page is the last page that loaded successfully. Together with total and list.size it decides
    // whether another page exists.
    var page by remember { mutableIntStateOf(1) }
    var total by remember { mutableIntStateOf(0) }
    // Starts true, so the placeholder shows until the first response instead of briefly showing
    // the empty state.
    var loading by remember { mutableStateOf(true) }
    var loadingMore by remember { mutableStateOf(false) }
    var error by remember { mutableStateOf(false) }

    // Loads one page of the selected tab; page 1 replaces the list, later pages append to it.
    fun loadOrders(pageNum: Int): Job = scope.launch {
        // Page one shows the full placeholder and clears any previous error. Later pages only set
        // loadingMore, so the loaded rows stay visible with a footer below them.
        if (pageNum == 1) {
            loading = true
            error = false
        } else {
            loadingMore = true
        }
        try {
            // The tab key is read when the coroutine runs, so a load started after a tab change
            // fetches the newly selected tab.
            val result = repo.listOrders(ORDER_TABS[selectedTab].second, pageNum)
            // Clearing happens only after a response arrives, so the previous contents survive a
            // failed first-page request.
            if (pageNum == 1) list.clear()
            list.addAll(result.items)
            // page advances only on success. A failed later page is therefore requested again with
            // the same number on the next scroll trigger.
            page = pageNum
            total = result.total
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Only a first-page failure shows the error screen. A failed later page keeps the
            // loaded rows and just removes the footer.
            if (pageNum == 1) error = true
        } finally {
            // Both flags are reset on every outcome, including cancellation, so the pagination
            // guard cannot stay blocked.
            loading = false
            loadingMore = false
        }
    }

    // Restarts whenever the selected tab or PayState.paidVersion differs from its previous value,
    // so switching tabs or a completed payment refetches page one. The restart cancels the load it
    // started, so a late answer for the previous tab can't replace the new tab's list.
    LaunchedEffect(selectedTab, PayTickCounter.tick) {
        if (loggedIn) {
            val load = loadOrders(1)
            try { awaitCancellation() } finally { load.cancel() }
        } else {
            // Without a session nothing is fetched. Clearing loading keeps the flags consistent,
            // although the login prompt is checked first in the layout anyway.
            loading = false
        }
    }

    val listState = rememberLazyListState()
    LaunchedEffect(listState) {
        // Emits the index of the last visible row whenever it changes, or 0 when nothing is
        // visible. Example: with 10 rows loaded, total 25 and last index 8, the check 8 >= 10 - 2
        // holds, so the next page is requested. Once list.size reaches total, no more pages are
        // requested, and the loading flags block a second request while one is running.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0 }
            .collect { lastIndex ->
                if (!loading && !loadingMore && list.size < total && lastIndex >= list.size - 2) {
                    // The next page number comes from the last successful page, not from
                    // list.size.
                    loadOrders(page + 1)
                }
            }
    }

    // Each target holds the order whose dialog is open, and null means closed. A card sets a
    // target, and the matching dialog below the Column appears.
    var payTarget by remember { mutableStateOf<Order?>(null) }
    var refundTarget by remember { mutableStateOf<Order?>(null) }
    var deleteTarget by remember { mutableStateOf<Order?>(null) }
    var receiveTarget by remember { mutableStateOf<Order?>(null) }
    var reviewTarget by remember { mutableStateOf<Order?>(null) }

    // The top bar, tab strip and divider are always drawn. Below them exactly one of these shows:
    // login prompt, placeholder, error, empty message or list, checked in that order.
    Column(modifier = Modifier.fillMaxSize().background(ShopColors.Background)) {
        ShopTopBar("我的订单", nav)
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.SpaceAround
        ) {
            // Tapping a tab only changes selectedTab; the LaunchedEffect keyed on it performs the
            // reload.
            ORDER_TABS.forEachIndexed { index, tab ->
                val selected = index == selectedTab
                Column(
                    modifier = Modifier
                        .clickable { selectedTab = index }
                        .padding(horizontal = 6.dp, vertical = 10.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        tab.first,
                        color = if (selected) ShopColors.Accent else ShopColors.TextSecondary,
                        fontSize = 14.sp,
                        fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Medium
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    // An underline is drawn for every tab but is transparent unless the tab is
                    // selected, so all tabs keep the same height and nothing shifts on selection.
                    Box(
                        modifier = Modifier
                            .size(18.dp, 2.dp)
                            .background(if (selected) ShopColors.Accent else Color.Transparent)
                    )
                }
            }
        }
        Box(modifier = Modifier.fillMaxWidth().height(1.dp).background(ShopColors.Divider))
        if (!loggedIn) {
            LoginRequired(nav)
        } else if (loading) {
            // The lambda gives the shape of each placeholder item: a full-width, rounded,
            // 120dp-high block.
            LoadingPlaceholder {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(120.dp)
                        .clip(RoundedCornerShape(14.dp))
                        .background(ShopColors.Surface)
                )
            }
        } else if (error) {
            // Retry reloads page one of the currently selected tab.
            ErrorState(onRetry = { loadOrders(1) })
        } else if (list.isEmpty()) {
            EmptyState("暂无订单")
        } else {
            // Only this branch attaches listState, so the pagination flow sees visible rows only
            // while the list is on screen.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                contentPadding = PaddingValues(12.dp)
            ) {
                // Each card's callbacks capture its own order. Most only set a dialog target. Open
                // and logistics navigate directly, and reorder calls the repository at once
                // without a confirmation step.
                items(list) { order ->
                    OrderCard(
                        o = order,
                        ctx = context,
                        onOpen = { nav.toOrderDetail(order.id) },
                        onReorder = {
                            scope.launch {
                                // The reorder result is only reported by a toast; the list is not
                                // reloaded.
                                val ok = repo.reorder(order.id)
                                Toast.makeText(context, if (ok) "已加入购物车" else "操作失败", Toast.LENGTH_SHORT).show()
                            }
                        },
                        onDelete = { deleteTarget = order },
                        onPay = { payTarget = order },
                        onRefund = { refundTarget = order },
                        onConfirmReceive = { receiveTarget = order },
                        onReview = { reviewTarget = order },
                        onLogistics = { nav.toLogistics(order.id) }
                    )
                }
                // A footer row is appended after the orders while a later page is loading.
                if (loadingMore) {
                    item {
                        Box(modifier = Modifier.fillMaxWidth().padding(12.dp), contentAlignment = Alignment.Center) {
                            Text("加载中…", color = ShopColors.TextHint, fontSize = 12.sp)
                        }
                    }
                }
            }
        }
    }

    // The dialogs are composed after the Column, so each one draws over the whole screen while its
    // target is set.
    payTarget?.let { order ->
        showPayMethodSheet(order.payAmount, { payTarget = null }) { method ->
            payTarget = null
            // Runs in lifecycleScope, so the payment request and the navigation after it are not
            // cancelled if this composable leaves composition while the lifecycle owner is still
            // alive.
            lifecycleScope.launch {
                val ok = startPay(context, ShopRepository(), nav, order.id, method, order.payUrls)
                Toast.makeText(context, if (ok) "支付成功" else "支付失败", Toast.LENGTH_SHORT).show()
                // This block does not reload the list itself. A reload happens through the
                // LaunchedEffect when PayState.paidVersion changes.
                if (ok) nav.toOrderDetail(order.id)
            }
        }
    }

    // Clearing the target before launching closes the dialog at once, while the order captured by
    // let stays usable inside the coroutine.
    refundTarget?.let { order ->
        RefundDialog(
            onConfirm = { reason ->
                refundTarget = null
                scope.launch {
                    val ok = repo.applyRefund(order.id, reason)
                    Toast.makeText(context, if (ok) "已提交退货申请" else "提交失败", Toast.LENGTH_SHORT).show()
                    // A successful refund request reloads page one, so the card's status and
                    // buttons reflect the server.
                    if (ok) loadOrders(1)
                }
            },
            onDismiss = { refundTarget = null }
        )
    }

    deleteTarget?.let { order ->
        ConfirmDialog(
            "删除订单",
            "确认删除这笔订单?删除后不可恢复。",
            {
                // Same pattern as the refund dialog: close first, then call the repository with
                // the captured order.
                deleteTarget = null
                scope.launch {
                    val ok = repo.deleteOrder(order.id)
                    Toast.makeText(context, if (ok) "已删除" else "删除失败", Toast.LENGTH_SHORT).show()
                    // After a successful delete, page one is refetched rather than the row being
                    // removed locally.
                    if (ok) loadOrders(1)
                }
            },
            { deleteTarget = null }
        )
    }

    receiveTarget?.let { order ->
        ConfirmDialog(
            "确认收货",
            "确认已收到商品?确认后订单完成,将不能再申请退货。",
            {
                // The fifth argument gives this confirm dialog its own confirm-button label.
                receiveTarget = null
                scope.launch {
                    val ok = repo.confirmReceive(order.id)
                    Toast.makeText(context, if (ok) "已确认收货" else "操作失败", Toast.LENGTH_SHORT).show()
                    // A successful confirmation reloads page one so the order shows its new
                    // status.
                    if (ok) loadOrders(1)
                }
            },
            { receiveTarget = null },
            "确认收货"
        )
    }

    // Clearing reviewTarget removes the dialog from composition, which also discards its
    // remembered rating and text.
    reviewTarget?.let { order ->
        showReviewDialog(
            onConfirm = { rating, content ->
                reviewTarget = null
                scope.launch {
                    val ok = repo.submitReview(order.id, rating, content)
                    Toast.makeText(context, if (ok) "评价成功" else "评价失败", Toast.LENGTH_SHORT).show()
                    // A successful review reloads page one, which lets OrderActions switch this
                    // order to the reviewed label.
                    if (ok) loadOrders(1)
                }
            },
            onDismiss = { reviewTarget = null }
        )
    }
}

/**
 * The whole card opens the detail screen when tapped. The action buttons inside have their own
 * click handlers. ctx is only passed on to OrderActions for its toasts.
 */
@Composable
fun OrderCard(
    o: Order,
    ctx: Context,
    onOpen: () -> Unit,
    onReorder: () -> Unit,
    onDelete: () -> Unit,
    onPay: () -> Unit,
    onRefund: () -> Unit,
    onConfirmReceive: () -> Unit,
    onReview: () -> Unit,
    onLogistics: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 12.dp)
            .clip(RoundedCornerShape(14.dp))
            .background(ShopColors.Surface)
            .clickable { onOpen() }
            .padding(14.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                "◇ 中观好物",
                modifier = Modifier.weight(1f),
                color = ShopColors.TextSecondary,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium
            )
            // Status 1 uses the accent color. Codes 5, 10, 11, 20, 21 and 23, the ones
            // OrderActions gives reminder, logistics or refund buttons, share a gold tone. Every
            // other code uses the hint color.
            val statusColor = when (o.status) {
                1 -> ShopColors.Accent
                5, 23, 10, 11, 20, 21 -> Color(0xFFB8860B)
                else -> ShopColors.TextHint
            }
            // The wording comes from statusText while the color comes from status, so the two are
            // driven by separate fields.
            Text(o.statusText, color = statusColor, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
        }
        Spacer(modifier = Modifier.height(10.dp))
        // Every line item is drawn inline rather than lazily, so a card's height grows with its
        // number of items.
        o.items.forEach { line ->
            Row(
                modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                ProductImage(line.image, Modifier.width(64.dp).aspectRatio(1f), 10)
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        line.title,
                        color = ShopColors.TextPrimary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                    // The spec line is left out when blank, so items without a specification take
                    // less height.
                    if (!line.spec.isBlank()) {
                        Text(
                            line.spec,
                            modifier = Modifier.padding(top = 3.dp),
                            color = ShopColors.TextHint,
                            fontSize = 11.sp
                        )
                    }
                }
                Column(horizontalAlignment = Alignment.End) {
                    Text(
                        "¥" + formatPrice(line.price),
                        color = ShopColors.TextPrimary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = PriceFontFamily
                    )
                    Text(
                        "×" + line.quantity,
                        modifier = Modifier.padding(top = 3.dp),
                        color = ShopColors.TextHint,
                        fontSize = 12.sp
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(10.dp))
        Box(modifier = Modifier.fillMaxWidth().height(1.dp).background(ShopColors.Divider))
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // totalCount and payAmount are shown as the order supplies them; this row does not sum
            // the line items.
            Text("共 " + o.totalCount + " 件  实付 ", color = ShopColors.TextHint, fontSize = 12.sp)
            Text(
                "¥" + o.payAmount,
                color = ShopColors.Accent,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = PriceFontFamily
            )
            // The weighted spacer pushes the action buttons to the right edge.
            Spacer(modifier = Modifier.weight(1f))
            // onOpen is passed in the onViewReturnAddress slot, so the return-address button opens
            // the order's detail screen.
            OrderActions(
                o.status,
                ctx,
                onReorder,
                onDelete,
                onPay,
                onRefund,
                onOpen,
                o.shipped,
                onConfirmReceive,
                o.reviewed,
                onReview,
                onLogistics
            )
        }
    }
}

/**
 * The buttons depend only on status plus the shipped and reviewed flags. Any code not listed falls
 * back to a single reorder button.
 */
@Composable
fun OrderActions(
    status: Int,
    ctx: Context,
    onReorder: () -> Unit,
    onDelete: () -> Unit,
    onPay: () -> Unit,
    onRefund: () -> Unit,
    onViewReturnAddress: () -> Unit,
    shipped: Boolean,
    onConfirmReceive: () -> Unit,
    reviewed: Boolean,
    onReview: () -> Unit,
    onLogistics: () -> Unit
) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        when (status) {
            // awaiting payment
            1 -> {
                TextButtonSmall("删除") { onDelete() }
                PayButton { onPay() }
            }
            // Status 5 offers delete and a reminder. Here and below, the reminder only shows a
            // toast and calls nothing else.
            5 -> {
                TextButtonSmall("删除") { onDelete() }
                TextButtonSmall("提醒发货") {
                    Toast.makeText(ctx, "已提醒商家发货", Toast.LENGTH_SHORT).show()
                }
            }
            // Refund is always offered for these codes. Example: status 10 with shipped false
            // shows the reminder. Status 10 with shipped true, or status 23 whatever shipped is,
            // shows logistics and confirm receipt instead.
            10, 11, 20, 21, 23 -> {
                TextButtonSmall("申请退货") { onRefund() }
                if (!shipped && status != 23) {
                    TextButtonSmall("提醒发货") {
                        Toast.makeText(ctx, "已提醒商家发货", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    TextButtonSmall("查看物流") { onLogistics() }
                    TextButtonSmall("确认收货") { onConfirmReceive() }
                }
            }
            // completed
            30, 40 -> {
                TextButtonSmall("再次购买") { onReorder() }
                // Status 40 always shows the reviewed label, even when reviewed is false. Status
                // 30 shows the review button until reviewed becomes true.
                if (status != 40 && !reviewed) {
                    TextButtonSmall("评价") { onReview() }
                } else {
                    // This label is still a button, but its only action is an explanatory toast.
                    TextButtonSmall("已评价") {
                        Toast.makeText(ctx, "您已评价过该订单", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            // Status 14 shows a single label-style button that only raises a toast.
            14 -> TextButtonSmall("退货申请中") {
                Toast.makeText(ctx, "退货申请处理中,请耐心等待", Toast.LENGTH_SHORT).show()
            }
            15 -> {
                TextButtonSmall("删除") { onDelete() }
                TextButtonSmall("再次购买") { onReorder() }
            }
            // Status 16 gets only this button, which runs whatever OrderCard passes as
            // onViewReturnAddress.
            16 -> TextButtonSmall("查看退货地址") { onViewReturnAddress() }
            else -> TextButtonSmall("再次购买") { onReorder() }
        }
    }
}

/**
 * A full-screen overlay rather than a platform dialog: a dimmed Box whose tap calls onDismiss,
 * with the card centered inside. Rating and text live in remembered state, so each time the dialog
 * enters composition it starts at five stars and empty text.
 */
@Composable
fun showReviewDialog(onConfirm: (Int, String) -> Unit, onDismiss: () -> Unit) {
    var rating by remember { mutableIntStateOf(5) }
    var content by remember { mutableStateOf("") }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0x9E14100E))
            .clickable(onClick = onDismiss),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .padding(40.dp)
                .clip(RoundedCornerShape(18.dp))
                .background(ShopColors.Surface)
                .clickable(enabled = false) {}
                .padding(22.dp)
        ) {
            Text("评价", color = ShopColors.TextPrimary, fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
            Text(
                "给这次购物打个分,帮助其他买家参考。",
                modifier = Modifier.padding(top = 10.dp),
                color = ShopColors.TextSecondary,
                fontSize = 13.sp
            )
            // Tapping star i sets rating to i, and stars up to rating are filled. Example: rating
            // 3 draws three filled and two empty stars. The value stays within 1..5 because only
            // these five stars can set it.
            Row(modifier = Modifier.padding(top = 16.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                (1..5).forEach { i ->
                    Text(
                        if (i <= rating) "★" else "☆",
                        modifier = Modifier.clickable { rating = i },
                        color = if (i <= rating) Color(0xFFF5A623) else ShopColors.TextHint,
                        fontSize = 30.sp
                    )
                }
            }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(ShopColors.Background)
                    .padding(horizontal = 12.dp, vertical = 10.dp)
            ) {
                // The hint is drawn in the same Box under the field and disappears as soon as any
                // character is typed.
                if (content.isEmpty()) {
                    Text("说说使用感受(选填)", color = ShopColors.TextHint, fontSize = 13.sp)
                }
                BasicTextField(
                    value = content,
                    onValueChange = { content = it },
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = TextStyle(color = ShopColors.TextPrimary, fontSize = 13.sp)
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 18.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(44.dp)
                        .clip(RoundedCornerShape(999.dp))
                        .background(ShopColors.Background)
                        .clickable { onDismiss() },
                    contentAlignment = Alignment.Center
                ) {
                    Text("取消", color = ShopColors.TextSecondary, fontSize = 15.sp, fontWeight = FontWeight.Medium)
                }
                // Submission is not gated: the rating is sent together with the text, which may be
                // an empty string.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(44.dp)
                        .clip(RoundedCornerShape(999.dp))
                        .background(ShopColors.Accent)
                        .clickable { onConfirm(rating, content) },
                    contentAlignment = Alignment.Center
                ) {
                    Text("提交评价", color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
                }
            }
        }
    }
}

/**
 * Uses the same overlay pattern as the review dialog, with one optional free-text reason. The
 * reason starts empty each time the dialog enters composition.
 */
@Composable
fun RefundDialog(onConfirm: (String) -> Unit, onDismiss: () -> Unit) {
    var reason by remember { mutableStateOf("") }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0x9E14100E))
            .clickable(onClick = onDismiss),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .padding(40.dp)
                .clip(RoundedCornerShape(18.dp))
                .background(ShopColors.Surface)
                .clickable(enabled = false) {}
                .padding(22.dp)
        ) {
            Text("申请退货", color = ShopColors.TextPrimary, fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
            Text(
                "提交后商家会尽快处理;商家同意后,货款将退回您的平台余额。",
                modifier = Modifier.padding(top = 10.dp),
                color = ShopColors.TextSecondary,
                fontSize = 13.sp
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 14.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(ShopColors.Background)
                    .padding(horizontal = 12.dp, vertical = 10.dp)
            ) {
                // The hint shows only while the field is empty, drawn beneath the text field in
                // the same Box.
                if (reason.isEmpty()) {
                    Text("退货原因(选填)", color = ShopColors.TextHint, fontSize = 13.sp)
                }
                BasicTextField(
                    value = reason,
                    onValueChange = { reason = it },
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = TextStyle(color = ShopColors.TextPrimary, fontSize = 13.sp)
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 18.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(44.dp)
                        .clip(RoundedCornerShape(999.dp))
                        .background(ShopColors.Background)
                        .clickable { onDismiss() },
                    contentAlignment = Alignment.Center
                ) {
                    Text("取消", color = ShopColors.TextSecondary, fontSize = 15.sp, fontWeight = FontWeight.Medium)
                }
                // The reason is passed on as typed; when nothing was typed it is an empty string.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(44.dp)
                        .clip(RoundedCornerShape(999.dp))
                        .background(ShopColors.Accent)
                        .clickable { onConfirm(reason) },
                    contentAlignment = Alignment.Center
                ) {
                    Text("提交申请", color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
                }
            }
        }
    }
}

/**
 * A pill-shaped secondary button: the 999dp radius fully rounds the ends at any width. Because
 * padding comes after clickable, the padded area is part of the touch target.
 */
@Composable
fun TextButtonSmall(text: String, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(999.dp))
            .background(ShopColors.Background)
            .clickable { onClick() }
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) { Text(text, color = ShopColors.TextSecondary, fontSize = 13.sp, fontWeight = FontWeight.Medium) }
}

/**
 * Same pill layout as TextButtonSmall but filled with AccentBrush and with a fixed label.
 * OrderActions uses it only for status 1.
 */
@Composable
fun PayButton(onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(999.dp))
            .background(AccentBrush)
            .clickable { onClick() }
            .padding(horizontal = 18.dp, vertical = 8.dp)
    ) { Text("去付款", color = Color.White, fontSize = 13.sp, fontWeight = FontWeight.SemiBold) }
}

/**
 * Loads one page of mall orders for the selected tab into the shared list state that the order-list
 * coroutines hand on: page 1 replaces the list, later pages append to it.
 */
fun loadOrders(
    scope: kotlinx.coroutines.CoroutineScope, repo: MallRepository, list: androidx.compose.runtime.snapshots.SnapshotStateList<MallOrder>,
    loading: androidx.compose.runtime.MutableState<Boolean>, error: androidx.compose.runtime.MutableState<Boolean>,
    loadingMore: androidx.compose.runtime.MutableState<Boolean>, tab: androidx.compose.runtime.MutableIntState, page: androidx.compose.runtime.MutableIntState, total: androidx.compose.runtime.MutableIntState,
    pageNum: Int,
): Job = scope.launch {
    if (pageNum == 1) {
        loading.value = true
        error.value = false
    } else {
        loadingMore.value = true
    }
    val r = repo.callWithRetry { api.getOrderList(ORDER_TABS[tab.intValue].second, pageNum, 10) }
    val data = r.data
    if (r.isSuccess && data != null) {
        if (pageNum == 1) list.clear()
        list.addAll(data.items)
        page.intValue = pageNum
        total.intValue = data.total
    } else if (pageNum == 1) {
        error.value = true
    }
    loading.value = false
    loadingMore.value = false
}
