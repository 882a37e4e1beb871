/*
 * Runs the order confirmation screen. On entry it loads course details and a price preview, and
 * may pick the first coupon and reprice with it. The user can then switch coupons and payment
 * channel before paying. All screen state lives in BuyScreen and is keyed on planId, while the
 * smaller composables below hold no state and report choices back through callbacks. Every coupon
 * change calls NetworkRequester.callSafely again and swaps in the returned preview. The pay button
 * hands planId, channel and selectedCouponId to OrderPayment.pay, and the layout mode decides
 * which header is shown and how the screen is closed.
 */
package com.gartevio.guoxue.ui.order

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.gartevio.guoxue.data.CouponBrief
import com.gartevio.guoxue.data.CourseDetail
import com.gartevio.guoxue.data.CourseRepo
import com.gartevio.guoxue.data.NetworkRequester
import com.gartevio.guoxue.data.OrderPayment
import com.gartevio.guoxue.data.OrderPreview
import com.gartevio.guoxue.data.previewContinuation
import com.gartevio.guoxue.net.ApiUrls
import com.gartevio.guoxue.track.Track
import com.gartevio.guoxue.ui.common.dimmedWhen
import com.gartevio.guoxue.ui.common.formatPrice
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.nav.LocalLayoutMode
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.TitleFontFamily
import com.gartevio.guoxue.wechat.WeChatManager
import kotlinx.coroutines.launch

/**
 * 确认订单 / 收银台.
 */
@Composable
fun BuyScreen(planId: Int, setId: Int, nav: NavActions) {
    // context is captured here for Toast messages and for OrderPayment.pay, which both run inside
    // coroutines launched from click handlers.
    val context = LocalContext.current
    // This scope belongs to the composition, so the repricing and payment coroutines launched on
    // it are cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()
    val layoutMode = LocalLayoutMode.current
    // Every remember below is keyed on planId, so switching plans discards course, preview, coupon
    // choice and flags instead of showing the previous plan's values.
    var course by remember(planId) { mutableStateOf<CourseDetail?>(null) }
    var preview by remember(planId) { mutableStateOf<OrderPreview?>(null) }
    // 可用优惠券列表 + 当前选中（0=不使用优惠券，按原价/会员价）.
    var availableCoupons by remember(planId) { mutableStateOf(preview?.coupons ?: emptyList()) }
    var selectedCouponId by remember(planId) { mutableStateOf(0) }
    // This is the default channel; it is reset to ALIPAY whenever the channels offered for the
    // current preview no longer include the chosen one.
    var channel by remember(planId) { mutableStateOf(PaymentChannel.ALIPAY) }
    // Starts true so the first frame shows the spinner rather than an empty form before the effect
    // runs.
    var loading by remember(planId) { mutableStateOf(true) }
    var errorMsg by remember(planId) { mutableStateOf<String?>(null) }
    // True while a coupon change waits for a new preview; it disables the coupon rows and the pay
    // button and replaces the payable amount with a spinner.
    var repricing by remember(planId) { mutableStateOf(false) }
    // True while a payment is in flight; the pay click handler checks it, so a second payment is
    // not started on top of a running one.
    var confirming by remember(planId) { mutableStateOf(false) }
    // Once true, the whole form is replaced by PaymentSuccess until planId changes and the state
    // is remembered afresh.
    var success by remember(planId) { mutableStateOf(false) }

    // 先拿含券列表的 preview；若 continuation=coupon 则默认选第一张券并带 couponId 重新取最终价.
    LaunchedEffect(planId, setId) {
        // Both flags are reset first, so a rerun after setId or planId changes does not keep an
        // earlier error on screen.
        loading = true
        errorMsg = null
        // Course data is fetched by setId while pricing uses planId; a null course only makes
        // CourseInfo fall back to its placeholder title and subtitle.
        course = CourseRepo.safeCall { CourseRepo.api.getCourseDetail(setId) }.data
        // The first call passes no coupon id, so its response supplies the coupon list together
        // with a baseline price.
        val result = NetworkRequester.callSafely { NetworkRequester.previewContinuation(planId, null) }
        if (!result.isSuccess || result.data == null) {
            // A blank server message is replaced by a generic retry hint, so the error box never
            // shows empty text.
            errorMsg = result.message.ifBlank { "无法获取订单信息,请稍后重试" }
            loading = false
            return@LaunchedEffect
        }
        // The coupon list comes from this couponless preview and is kept across later repricings,
        // which only replace preview.
        availableCoupons = result.data!!.coupons
        // Either condition keeps the baseline preview with selection 0: a continuation other than
        // "coupon", or a coupon list with nothing in it.
        if (result.data!!.continuation != "coupon" || availableCoupons.isEmpty()) {
            selectedCouponId = 0
            preview = result.data
            loading = false
            return@LaunchedEffect
        }
        // availableCoupons is non-empty at this point, so first() cannot throw.
        val firstCouponId = availableCoupons.first().id
        selectedCouponId = firstCouponId
        // The second call prices the order with the preselected coupon.
        val repriced = NetworkRequester.callSafely { NetworkRequester.previewContinuation(planId, firstCouponId) }
        // A failed repricing, or one that returns no data, falls back to the couponless
        // result.data; a successful one shows the coupon price.
        preview = (if (repriced.isSuccess) repriced else null)?.data ?: result.data
        loading = false
    }

    Column(modifier = Modifier.fillMaxSize().background(ColorPalette.background)) {
        // Phone layouts get a back arrow that closes the shell; other layouts get a titled header
        // whose × goes through closeBuyScreen.
        if (layoutMode == LayoutMode.PHONE) {
            BackHeader(onBack = { nav.pop() })
        } else {
            CloseableHeader(onClose = { closeBuyScreen(layoutMode, nav) })
        }
        // The branches are tested in order (loading, error, success, form), so exactly one of them
        // renders on each pass.
        if (loading) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = ColorPalette.accent)
            }
        } else if (errorMsg != null) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(
                    text = errorMsg!!,
                    color = ColorPalette.fg3,
                    fontSize = 13.sp,
                )
            }
        } else if (success) {
            // Both buttons on the success page close the screen the same way, through
            // closeBuyScreen for the current layout mode.
            PaymentSuccess(
                onViewOrder = { closeBuyScreen(layoutMode, nav) },
                onLearn = { closeBuyScreen(layoutMode, nav) },
            )
        } else {
            // Reads preview once into a local, so the null checks and the reads below all see the
            // same value during this composition.
            val currentPreview = preview
            // The form takes the remaining height and scrolls, leaving the payment bar fixed
            // beneath it.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 18.dp, vertical = 14.dp),
                verticalArrangement = Arrangement.spacedBy(14.dp),
            ) {
                CourseInfo(course = course)
                // 优惠券选择（仅有券时显示）.
                if (availableCoupons.isNotEmpty()) {
                    // Coupon rows are disabled during repricing or payment, so a second coupon
                    // cannot be picked while a reprice or payment is still running.
                    CouponList(
                        coupons = availableCoupons,
                        selectedCouponId = selectedCouponId,
                        enabled = !repricing && !confirming,
                        onPick = { id ->
                            val previousCouponId = selectedCouponId
                            selectedCouponId = id
                            scope.launch {
                                // selectedCouponId has already changed before this coroutine runs,
                                // so the check mark follows the tap at once while the price shows
                                // a spinner.
                                repricing = true
                                // Id 0 is the "no coupon" row and is sent as null, which matches
                                // the initial couponless request.
                                val result = NetworkRequester.callSafely { NetworkRequester.previewContinuation(planId, if (id > 0) id else null) }
                                if (result.isSuccess && result.data != null) {
                                    preview = result.data
                                } else {
                                    // On failure the previous preview stays on screen and the
                                    // server message is shown in a short toast.
                                    selectedCouponId = previousCouponId
                                    Toast.makeText(context, result.message, Toast.LENGTH_SHORT).show()
                                }
                                // Cleared on both paths, so the coupon rows and the pay button
                                // become enabled again.
                                repricing = false
                            }
                        },
                    )
                }
                // 支付方式：接口下发的渠道，微信需已安装；为空时兜底支付宝.
                val supported = currentPreview?.payChannels ?: emptyList()
                // This is read on every recomposition; wx_app is offered only when the server
                // lists it and this check returns true.
                val wechatReady = WeChatManager.isInstalled()
                // The order is fixed (alipay_app first, then wx_app) whatever order the server
                // sent, and any other key is ignored. For example, a server list
                // ["wx_app","alipay_app"] with the check false yields ["alipay_app"].
                val offered = buildList {
                    if (supported.contains("alipay_app")) {
                        add("alipay_app")
                    }
                    if (supported.contains("wx_app") && wechatReady) {
                        add("wx_app")
                    }
                }
                // If nothing qualifies, alipay_app is shown alone, so the channel list is never
                // empty.
                val visible = buildList { addAll(offered.ifEmpty { listOf("alipay_app") }) }
                // Keyed on visible, so the effect reruns only when the offered keys change; a
                // freshly built list with the same contents compares equal and does not restart
                // it.
                LaunchedEffect(visible) {
                    // Keeps the selected channel inside the visible list; for example, a channel
                    // whose key has dropped out of visible is replaced by ALIPAY.
                    if (channel.key !in visible) {
                        channel = PaymentChannel.ALIPAY
                    }
                }
                PaymentChannels(
                    channel = channel,
                    visible = visible,
                    onChange = { channel = it },
                )
                // The spinner flag is repricing, so the old payable amount is hidden while a new
                // one loads.
                PriceSummary(preview = currentPreview, loading = repricing)
            }
            // Sits outside the scrolling column, so the payable amount and the pay button stay
            // visible while the form scrolls.
            PaymentAmount(
                amount = currentPreview?.payAmount,
                paying = confirming,
                enabled = currentPreview != null && !repricing,
                onClick = {
                    if (!confirming) {
                        // Set before launching, so a repeated tap fails the check above and the
                        // button greys out straight away.
                        confirming = true
                        scope.launch {
                            // 下单并按所选渠道拉起支付.
                            val paid = OrderPayment.pay(context, planId, channel, selectedCouponId)
                            // Only a true result switches to the success page; on false the form
                            // stays on screen for another attempt.
                            if (paid) success = true
                            // Reset after pay returns on either path, which re-enables the button
                            // and the coupon rows.
                            confirming = false
                        }
                    }
                },
            )
        }
    }
}

/**
 * Mirrors the header choice: phone layouts close the shell, other layouts close the order pane.
 */
fun closeBuyScreen(layoutMode: LayoutMode, nav: NavActions) {
    if (layoutMode == LayoutMode.PHONE) nav.pop() else nav.dismissModal()
}

/**
 * Adds a "course:<id>" extra only when an id is given, and a blank id sends an empty extra; for
 * example, courseId "42" gives "course:42".
 */
fun trackPay(event: String, channel: String, result: String, courseId: String) {
    val extra = if (courseId.isBlank()) "" else "course:$courseId"
    Track.trackPurchase(event, channel, result, extra)
}

/**
 * Logs a payment event with result fixed to "fail" and no course tag.
 */
fun trackPayFail(event: String, channel: String) {
    trackPay(event, channel, "fail", "")
}

/**
 * Lists each coupon and then a fixed "no coupon" row with id 0, so the default selection of 0
 * checks that last row.
 */
@Composable
fun CouponList(
    coupons: List<CouponBrief>,
    selectedCouponId: Int,
    enabled: Boolean,
    onPick: (Int) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White)
            .padding(vertical = 4.dp),
    ) {
        Text(
            text = "优惠券",
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
            color = ColorPalette.fg0,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
        )
        for (c in coupons) {
            // A blank name or scope falls back to a generic label, so every row has text.
            val title = c.name.ifBlank { "优惠券" }
            val scopeLabel = c.scope.ifBlank { "通用" }
            // The discount is multiplied by ten before the 折 suffix, and the expiry text comes
            // from dates.formatDate.
            val detail = "$scopeLabel · ${c.discount * 10}折 · ${dates.formatDate(c.validTo)}"
            CouponOption(
                title = title,
                detail = detail,
                selected = selectedCouponId == c.id,
                enabled = enabled,
                onClick = { onPick(c.id) },
            )
        }
        CouponOption(
            title = "不使用优惠券",
            detail = "按原价 / 会员价结算",
            selected = selectedCouponId == 0,
            enabled = enabled,
            onClick = { onPick(0) },
        )
    }
}

/**
 * One selectable row with the title and detail on the left and a check mark on the right; clicks
 * are ignored while enabled is false.
 */
@Composable
fun CouponOption(
    title: String,
    detail: String,
    selected: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 11.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) lets the text take the free width, which keeps the check icon at the right
        // edge.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = title,
                color = ColorPalette.fg0,
                fontSize = 14.sp,
            )
            Spacer(modifier = Modifier.height(3.dp))
            Text(
                text = detail,
                color = ColorPalette.fg3,
                fontSize = 11.sp,
            )
        }
        CheckIcon(checked = selected)
    }
}

/**
 * Shows the course cover, title and subtitle, with placeholders when course or any of these fields
 * is missing.
 */
@Composable
private fun CourseInfo(course: CourseDetail?) {
    // 课程封面 + 标题 + 副标题.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White)
            .padding(14.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // ApiUrls.fullUrl receives the cover, which may be null; an image loads only when it
        // returns non-null, otherwise the muted box stays as a placeholder.
        val coverUrl = ApiUrls.fullUrl(course?.cover)
        Box(
            modifier = Modifier
                .size(80.dp, 56.dp)
                .clip(RoundedCornerShape(6.dp))
                .background(ColorPalette.surfaceMuted),
        ) {
            if (coverUrl != null) {
                AsyncImage(
                    model = coverUrl,
                    contentDescription = course?.title,
                    modifier = Modifier.fillMaxSize(),
                )
            }
        }
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = course?.title ?: "课程订单",
                color = ColorPalette.fg0,
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
            )
            Spacer(modifier = Modifier.height(6.dp))
            // A blank subtitle is treated the same as a missing one.
            Text(
                text = course?.subtitle?.takeIf { !it.isBlank() } ?: "视频课程 · 永久有效",
                color = ColorPalette.fg3,
                fontSize = 12.sp,
            )
        }
    }
}

/**
 * Header for non-phone layouts: a bold title on the left, a round × button on the right and a
 * divider below.
 */
@Composable
private fun CloseableHeader(onClose: () -> Unit) {
    // "确认订单" + 右上×关闭.
    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(70.dp)
                .padding(horizontal = 28.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "确认订单",
                color = ColorPalette.fg0,
                fontSize = 19.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = TitleFontFamily,
            )
            // The weighted spacer pushes the close button to the far right.
            Spacer(modifier = Modifier.weight(1f))
            Box(
                modifier = Modifier
                    .size(36.dp)
                    .clip(CircleShape)
                    .background(ColorPalette.surfaceMuted)
                    .clickable(onClick = onClose),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = "×",
                    color = ColorPalette.fg3,
                    fontSize = 18.sp,
                )
            }
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(ColorPalette.divider),
        )
    }
}

/**
 * Bottom bar with the payable amount and the pay button; the divider Box is emitted before the
 * row, so it draws above the row in the parent Column.
 */
@Composable
fun PaymentAmount(
    amount: Double?,
    paying: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // 底部栏 — "实付 ¥xxx" + 立即支付.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(ColorPalette.divider),
    )
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(ColorPalette.background)
            .padding(horizontal = 18.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(verticalAlignment = Alignment.Bottom) {
            Text(
                text = "实付 ",
                color = ColorPalette.fg3,
                fontSize = 12.sp,
            )
            // A null amount shows "¥--" instead of a price.
            Text(
                text = "¥" + (amount?.let { formatPrice(it) } ?: "--"),
                color = ColorPalette.accent,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        // The button is clickable and drawn in the accent colour only when it is enabled and no
        // payment is running; otherwise it uses the disabled colour.
        val active = enabled && !paying
        Box(
            modifier = Modifier
                .weight(1f)
                .height(46.dp)
                .clip(RoundedCornerShape(23.dp))
                .background(if (active) ColorPalette.accent else ColorPalette.disabled)
                .clickable(enabled = active, onClick = onClick),
            contentAlignment = Alignment.Center,
        ) {
            // While paying, the label is replaced by a small white spinner inside the same button.
            if (paying) {
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    color = Color.White,
                    strokeWidth = 2.dp,
                )
            } else {
                Text(
                    text = "立即支付",
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                )
            }
        }
    }
}

/**
 * Success page with a check badge, two lines of text and two buttons, each of which calls its own
 * callback.
 */
@Composable
private fun PaymentSuccess(onViewOrder: () -> Unit, onLearn: () -> Unit) {
    // 支付成功页.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier
                .size(64.dp)
                .clip(CircleShape)
                .background(ColorPalette.success),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = "✓",
                color = Color.White,
                fontSize = 32.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = "支付成功",
            color = ColorPalette.fg0,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = "课程已加入,可开始学习",
            color = ColorPalette.fg3,
            fontSize = 13.sp,
        )
        Spacer(modifier = Modifier.height(28.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(44.dp)
                    .clip(RoundedCornerShape(22.dp))
                    .background(ColorPalette.surfaceMuted)
                    .clickable(onClick = onViewOrder),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = "查看订单",
                    color = ColorPalette.fg0,
                    fontSize = 15.sp,
                )
            }
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(44.dp)
                    .clip(RoundedCornerShape(22.dp))
                    .background(ColorPalette.accent)
                    .clickable(onClick = onLearn),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = "去学习",
                    color = Color.White,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                )
            }
        }
    }
}

/**
 * Renders only the channels whose key appears in visible, in visible's order; tapping a row
 * reports that channel through onChange.
 */
@Composable
private fun PaymentChannels(
    channel: PaymentChannel,
    visible: List<String>,
    onChange: (PaymentChannel) -> Unit,
) {
    // A key with no matching PaymentChannel produces no row, because mapNotNull drops the null
    // from firstOrNull.
    val channels = visible.mapNotNull { key -> PaymentChannel.values().firstOrNull { it.key == key } }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White)
            .padding(vertical = 4.dp),
    ) {
        Text(
            text = "支付方式",
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
            color = ColorPalette.fg0,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
        )
        for (c in channels) {
            // Unselected rows are dimmed through dimmedWhen; tapping the row that is already
            // selected just reports the same channel again.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .dimmedWhen(channel != c)
                    .clickable { onChange(c) }
                    .padding(horizontal = 16.dp, vertical = 11.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(
                    modifier = Modifier
                        .size(28.dp)
                        .clip(RoundedCornerShape(7.dp))
                        .background(c.color),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = c.iconText,
                        color = Color.White,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
                Text(
                    text = c.title,
                    modifier = Modifier.weight(1f),
                    color = ColorPalette.fg0,
                    fontSize = 14.sp,
                )
                CheckIcon(checked = channel == c)
            }
        }
    }
}

/**
 * Phone-layout header: a tappable ‹ on the left and the title in the middle, followed by a
 * divider.
 */
@Composable
private fun BackHeader(onBack: () -> Unit) {
    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp)
                .padding(horizontal = 18.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "‹",
                modifier = Modifier.clickable(onClick = onBack),
                color = ColorPalette.fg0,
                fontSize = 20.sp,
            )
            Text(
                text = "确认订单",
                modifier = Modifier.weight(1f),
                color = ColorPalette.fg0,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
            )
            // A fixed spacer on the right offsets the arrow on the left, so the centred title sits
            // near the middle of the bar.
            Spacer(modifier = Modifier.width(18.dp))
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(ColorPalette.divider),
        )
    }
}

/**
 * Price breakdown: the original price, optional coupon and member discount rows, a divider and the
 * payable amount.
 */
@Composable
fun PriceSummary(
    preview: OrderPreview?,
    loading: Boolean
) {
    // 价格汇总.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        if (preview == null) {
            Text(
                text = "价格加载中…",
                color = ColorPalette.fg3,
                fontSize = 13.sp,
            )
            // Column is inline, so this return leaves PriceSummary after the placeholder text has
            // been drawn.
            return
        }
        PriceRow(
            label = "课程原价",
            value = "¥" + formatPrice(preview.originalPrice),
            color = ColorPalette.fg0,
        )
        // Discount rows appear only for values above zero; for example, a couponDiscount of 0.0
        // hides the coupon row.
        if (preview.couponDiscount > 0.0) {
            PriceRow(
                label = "优惠券",
                value = "−¥" + formatPrice(preview.couponDiscount),
                color = ColorPalette.accent,
            )
        }
        if (preview.memberDiscount > 0.0) {
            PriceRow(
                label = "会员减免",
                value = "−¥" + formatPrice(preview.memberDiscount),
                color = ColorPalette.accent,
            )
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(ColorPalette.divider),
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "应付",
                modifier = Modifier.weight(1f),
                color = ColorPalette.fg0,
                fontSize = 13.sp,
            )
            // While loading, only the payable amount is replaced by a spinner; the rows above
            // still show the previous preview.
            if (loading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(16.dp),
                    color = ColorPalette.accent,
                    strokeWidth = 2.dp,
                )
            } else {
                Text(
                    text = "¥" + formatPrice(preview.payAmount),
                    color = ColorPalette.accent,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}

/**
 * The label sits on the left in the muted colour and the value on the right in the given colour.
 */
@Composable
@JvmName("PriceRow")
fun PriceRow(
    label: String,
    value: String,
    color: Color,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            color = ColorPalette.fg3,
            fontSize = 13.sp,
        )
        Text(
            text = value,
            color = color,
            fontSize = 13.sp,
        )
    }
}

/**
 * Draws a filled circle with a check when checked, otherwise an empty divider-coloured circle of
 * the same 18dp size, so rows do not shift when the selection changes.
 */
@Composable
fun CheckIcon(checked: Boolean) {
    if (checked) {
        Box(
            modifier = Modifier
                .size(18.dp)
                .clip(CircleShape)
                .background(ColorPalette.success),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = "✓",
                color = Color.White,
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold,
            )
        }
    } else {
        Box(
            modifier = Modifier
                .size(18.dp)
                .clip(CircleShape)
                .background(ColorPalette.divider),
        )
    }
}
