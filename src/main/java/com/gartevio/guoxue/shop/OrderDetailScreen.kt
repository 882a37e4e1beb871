/*
 * Shows the detail of the order whose id comes from CurrentOrder and offers the actions its state
 * allows. The loading, error and detail states decide whether a spinner, the order content or a
 * retry prompt is shown. Boolean flags open overlays, which are drawn inside the outer Box after
 * the main Column so they cover it. Each action launches a coroutine that calls ShopRepository. On
 * success it replaces detail, calls load() again or navigates back; on failure it shows a Toast
 * with the exception message. ConfirmDialog is a reusable full-screen overlay used for both delete
 * and receive.
 */
package com.gartevio.guoxue.shop

import android.widget.Toast
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.gartevio.guoxue.pay.CurrentOrder
import com.gartevio.guoxue.ui.nav.NavActions
import kotlinx.coroutines.launch

@Composable
fun OrderDetailScreen(nav: NavActions) {
    val context = LocalContext.current
    // The repository is remembered, so recompositions reuse one instance instead of building a new
    // one each time.
    val repo = remember { ShopRepository() }
    // Coroutines in this scope are cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()
    // The payment call runs here instead, so it is bound to the lifecycle owner rather than to
    // this composable's composition.
    val lifecycleScope = LocalLifecycleOwner.current.lifecycleScope
    var loading by remember { mutableStateOf(true) }
    var error by remember { mutableStateOf(false) }
    var detail by remember { mutableStateOf<MallOrderDetail?>(null) }
    var showDelete by remember { mutableStateOf(false) }
    var showPay by remember { mutableStateOf(false) }

    // Clears error and detail before the request so a retry never shows stale content. loading
    // returns to false after either outcome, which is what lets the branches below switch away
    // from the spinner.
    fun load() = scope.launch {
        loading = true
        error = false
        detail = null
        runCatching { repo.orderDetail(CurrentOrder.id()) }
            .onSuccess { detail = it }
            .onFailure { error = true }
        loading = false
    }

    // Reload whenever the current order changes
    LaunchedEffect(CurrentOrder.id()) {
        // load() launches into the remembered scope, so the effect only triggers the request and
        // does not own the job it starts.
        load()
    }

    // These flags, like showDelete and showPay, only toggle overlays drawn at the end of the outer
    // Box.
    var showRefund by remember { mutableStateOf(false) }
    var showReceive by remember { mutableStateOf(false) }
    var showReturn by remember { mutableStateOf(false) }

    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.fillMaxSize().background(AppColors.bg)
        ) {
            ShopTopBar("订单详情", nav)
            // Checks run in order: spinner while loading, then content only when there is no error
            // and detail is non-null. Any other case, including a null detail without an error,
            // falls through to the retry view.
            if (loading) {
                CenterBox {
                    CircularProgressIndicator(modifier = Modifier.size(28.dp))
                }
            } else if (!error && detail != null) {
                // detail is non-null here because the condition above checked it; the click
                // lambdas below capture this local value.
                val currentDetail = detail!!
                // weight(1f) gives the list the remaining height, which keeps the action bar at
                // the bottom of the screen.
                LazyColumn(
                    modifier = Modifier.weight(1f).fillMaxWidth(),
                    contentPadding = PaddingValues(16.dp)
                ) {
                    item {
                        InfoRow("订单金额", currentDetail.payPrice, color = AppColors.blue, bold = true)
                    }
                    item { OrderDetailItem(currentDetail, nav) }
                }
                Column(
                    modifier = Modifier.fillMaxWidth().background(AppColors.surface).navigationBarsPadding()
                ) {
                    Box(modifier = Modifier.fillMaxWidth().height(1.dp).background(AppColors.hair))
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The invoice link appears only when statu equals 1 and payStatu is
                        // anything but 15. For example, statu 1 with payStatu 15 hides it.
                        if (currentDetail.statu == 1 && currentDetail.payStatu != 15) {
                            Text(
                                text = "申请开票",
                                modifier = Modifier.clickable { nav.toInvoice(currentDetail) }.padding(end = 4.dp),
                                color = AppColors.blue,
                                fontSize = 13.sp
                            )
                        }
                        // Takes up the free width so the order actions sit at the right end of the
                        // bar.
                        Spacer(modifier = Modifier.weight(1f))
                        // Arguments are positional, so their order must match OrderBottomActions'
                        // parameter list exactly.
                        OrderActions(
                            currentDetail.statu,
                            context,
                            {
                                // 再次购买: the order's items go back into the cart; a toast tells
                                // the outcome.
                                scope.launch {
                                    runCatching { OrderRepository().reorder(CurrentOrder.id()) }
                                        .onSuccess { Toast.makeText(context, if (it) "已加入购物车" else "操作失败", Toast.LENGTH_SHORT).show() }
                                        .onFailure { Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show() }
                                }
                            },
                            { showDelete = true },
                            { showPay = true },
                            { showRefund = true },
                            {},
                            currentDetail.shipped,
                            { showReceive = true },
                            currentDetail.commented,
                            { showReturn = true },
                            { nav.toLogistics(currentDetail) }
                        )
                    }
                }
            } else {
                // Retrying goes back through load(), which first sets loading and so brings the
                // spinner back.
                ErrorState { load() }
            }
        }
        if (showPay) {
            // The pay dialog needs the loaded order for its amount, so nothing is shown while
            // detail is null.
            detail?.let { order ->
                showPayMethodSheet(order.payPrice, { showPay = false }) { payType ->
                    showPay = false
                    // The flag is cleared before the payment starts, so the dialog closes at once.
                    // Only failures are reported here; success leaves this screen's state
                    // unchanged.
                    lifecycleScope.launch {
                        runCatching { startPay(context, repo, nav, order.orderId, payType, order.payUrls) }
                            .onFailure { Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show() }
                    }
                }
            }
        }
        // A successful delete navigates back instead of reloading, since there is no longer an
        // order to show.
        if (showDelete) {
            ConfirmDialog(
                "删除订单",
                "确认删除这笔订单?删除后不可恢复。",
                {
                    showDelete = false
                    scope.launch {
                        runCatching { repo.deleteOrder(CurrentOrder.id()) }
                            .onSuccess { nav.back() }
                            .onFailure { Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show() }
                    }
                },
                { showDelete = false }
            )
        }
        if (showRefund) {
            RefundDialog(
                { reason ->
                    showRefund = false
                    scope.launch {
                        runCatching { repo.refund(CurrentOrder.id(), reason) }
                            .onFailure { Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show() }
                        // load() is outside runCatching, so the detail is refreshed whether the
                        // refund succeeded or failed.
                        load()
                    }
                },
                { showRefund = false }
            )
        }
        // Same flow as refund, but passes its own confirm label to replace ConfirmDialog's
        // default.
        if (showReceive) {
            ConfirmDialog(
                "确认收货",
                "确认已收到商品?确认后订单完成,将不能再申请退货。",
                {
                    showReceive = false
                    scope.launch {
                        runCatching { repo.confirmReceive(CurrentOrder.id()) }
                            .onFailure { Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show() }
                        load()
                    }
                },
                { showReceive = false },
                "确认收货"
            )
        }
        if (showReturn) {
            showReviewDialog(
                { rating, content ->
                    showReturn = false
                    scope.launch {
                        // Rating and text are passed as the review dialog supplies them; the
                        // detail reloads afterwards whatever the outcome.
                        runCatching { OrderRepository().submitReview(CurrentOrder.id(), rating, content) }
                            .onFailure { Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show() }
                        load()
                    }
                },
                { showReturn = false }
            )
        }
    }
}

/**
 * The label takes all spare width, which pushes the value to the right edge. bold switches the
 * value between 15sp bold and 13sp medium.
 */
@Composable
@JvmName("InfoRow")
fun InfoRow(
    label: String,
    value: String,
    color: Color = AppColors.ink,
    bold: Boolean = false,
    topPadding: Dp = 0.dp
) {
    Row(modifier = Modifier.fillMaxWidth().padding(top = topPadding)) {
        Text(text = label, modifier = Modifier.weight(1f), color = AppColors.blue, fontSize = 13.sp)
        Text(
            text = value,
            color = color,
            fontSize = if (bold) 15.sp else 13.sp,
            fontWeight = if (bold) FontWeight.Bold else FontWeight.Medium
        )
    }
}

/**
 * This is not a platform dialog but a Box that fills its parent, so callers must place it in a
 * container covering the screen. confirmText defaults to the delete label.
 */
@Composable
fun ConfirmDialog(
    title: String,
    msg: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    confirmText: String = "删除"
) {
    // Dimmed backdrop; tapping it dismisses the dialog
    Box(
        modifier = Modifier.fillMaxSize().background(Color(0x9E14100E)).clickable(onClick = onDismiss),
        contentAlignment = Alignment.Center
    ) {
        // The outer 40dp padding comes before clip and background, so it acts as a margin. The
        // 22dp padding after them lies inside the card.
        Column(
            modifier = Modifier
                .padding(40.dp)
                .clip(RoundedCornerShape(18.dp))
                .background(AppColors.surface)
                .clickable(enabled = false) {}
                .padding(22.dp)
        ) {
            Text(text = title, color = AppColors.ink, fontSize = 17.sp, fontWeight = FontWeight.Bold)
            Text(text = msg, modifier = Modifier.padding(top = 12.dp), color = AppColors.muted, fontSize = 14.sp)
            Row(modifier = Modifier.fillMaxWidth().padding(top = 20.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // Both buttons share the row width equally. A 999dp corner radius is clamped to
                // half the 44dp height, which gives pill ends. Cancel calls onDismiss, just as a
                // tap on the backdrop does.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(44.dp)
                        .clip(RoundedCornerShape(999.dp))
                        .background(AppColors.bg)
                        .clickable { onDismiss() },
                    contentAlignment = Alignment.Center
                ) {
                    Text(text = "取消", color = AppColors.muted, fontSize = 15.sp, fontWeight = FontWeight.Medium)
                }
                // The dialog never hides itself; the onConfirm callback must clear the caller's
                // flag, as each use on this screen does.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(44.dp)
                        .clip(RoundedCornerShape(999.dp))
                        .background(AccentBrush)
                        .clickable { onConfirm() },
                    contentAlignment = Alignment.Center
                ) {
                    Text(text = confirmText, color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Bold)
                }
            }
        }
    }
}
