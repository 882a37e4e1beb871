/*
 * Shows the membership page and runs the purchase flow behind it. The plan config and the user's
 * membership load once on entry. The screen keeps the chosen meal sku, pay channel and coupon in
 * remembered state and bundles them, with `buy()`, into one `MembershipCheckout` that both layouts
 * share. `buy()` creates an order, stores it as pending and hands it to `payAndConfirm`, which is
 * given a paid check backed by `MemberRepo.isPaid`. Effects keyed on `PayTickCounter`'s tick and
 * `MineCache.version` refresh membership and coupons afterwards, and narrow layouts show SVIP,
 * checkout, VIP and free tier cards in that order.
 */
package com.gartevio.guoxue.ui.ucenter

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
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
import com.gartevio.guoxue.data.CouponBrief
import com.gartevio.guoxue.data.MemberMine
import com.gartevio.guoxue.data.MemberOrderItem
import com.gartevio.guoxue.data.MemberPlan
import com.gartevio.guoxue.data.MemberRepo
import com.gartevio.guoxue.data.MembershipConfig
import com.gartevio.guoxue.data.MineCache
import com.gartevio.guoxue.net.AuthStore
import com.gartevio.guoxue.pay.PayTickCounter
import com.gartevio.guoxue.pay.PendingPayStore
import com.gartevio.guoxue.pay.payAndConfirm
import com.gartevio.guoxue.track.Track
import com.gartevio.guoxue.ui.order.paymentChannelLabel
import com.gartevio.guoxue.ui.common.gradientBackground
import com.gartevio.guoxue.ui.nav.GxNavPolicy
import com.gartevio.guoxue.ui.nav.LocalLayoutMode
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.rememberDims
import com.gartevio.guoxue.ui.theme.serifFont
import com.gartevio.guoxue.wechat.WeChatManager
import kotlinx.coroutines.launch

/**
 * All purchase state lives here, so a selection made in either layout reaches the same `buy()` and
 * the same coupon reload effects.
 */
@Composable
fun MemberScreen(nav: NavActions) {
    val dims = rememberDims()
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    // Stays null if `plans()` fails, which leaves `meals` empty so the SVIP button reads "暂未开放".
    var plansData by remember { mutableStateOf<MembershipConfig?>(null) }
    var mine by remember { mutableStateOf<MemberMine?>(null) }
    // An empty string means nothing is chosen yet; the plans effect fills it only while it is
    // still blank.
    var selectedSku by remember { mutableStateOf("") }
    // Starts at alipay and is checked against the offered channels on every composition.
    var channel by remember { mutableStateOf("alipay") }
    var submitting by remember { mutableStateOf(false) }
    var paidDone by remember { mutableStateOf(false) }
    var showOrders by remember { mutableStateOf(false) }
    var orders by remember { mutableStateOf<List<MemberOrderItem>?>(null) }
    var coupons by remember { mutableStateOf<List<CouponBrief>>(emptyList()) }
    // Zero means no coupon; it resets when the sku, login state or pay tick changes and after a
    // confirmed payment.
    var selectedCouponId by remember { mutableStateOf(0) }
    // Read during composition rather than held as state, so effects keyed on it restart only when
    // a recomposition sees a new value.
    val loggedIn = AuthStore.isLoggedIn()

    // When logged out there is no network call and `mine` keeps its previous value.
    suspend fun refreshMine() {
        if (AuthStore.isLoggedIn()) mine = MineCache.fetchMine(true)
    }

    // A missing or blank server tip falls back to a fixed SVIP prompt; the info icon and the VIP
    // and free tier buttons all use this.
    fun hint() {
        val tip = mine?.upgradeTip
        showToast(ctx, if (tip == null || tip.isBlank()) "开通 SVIP 解锁全部排盘权益" else tip)
    }

    // Runs once per entry into the screen; a failed plans call leaves `plansData` null but still
    // refreshes membership.
    LaunchedEffect(Unit) {
        val res = MemberRepo.safeCall { MemberRepo.api.getPlans() }
        val data = res.takeIf { it.ok }?.data
        if (data != null) {
            plansData = data
            if (selectedSku.isBlank()) {
                // Default to the recommended meal of the first group, else its first meal
                val group = MembershipUtils.buildMealGroups(MembershipUtils.filterSvipMeals(data.meals)).firstOrNull()
                // Example: if the first group holds A (recommend 0) and B (recommend 1), B's sku
                // is chosen; if none is recommended, A's is chosen.
                selectedSku = if (group != null) {
                    (group.meals.firstOrNull { it.recommended == 1 } ?: group.meals.first()).sku
                } else ""
            }
        }
        refreshMine()
    }
    // Keyed on the tick value, so each increment restarts this effect; the `> 0` guard skips the
    // run at the initial zero.
    LaunchedEffect(PayTickCounter.tick) {
        if (PayTickCounter.tick > 0) refreshMine()
    }
    // The key flips back to true on each opening, so orders reload every time; a failed call
    // stores an empty list, unlike the null set after a purchase.
    LaunchedEffect(showOrders) {
        if (!showOrders) return@LaunchedEffect
        orders = MemberRepo.safeCall { MemberRepo.api.getOrders() }.takeIf { it.ok }?.data?.list ?: emptyList()
    }
    // The coupon id is cleared first, so a coupon picked for one sku is never sent with another.
    LaunchedEffect(selectedSku, loggedIn, PayTickCounter.tick) {
        selectedCouponId = 0
        if (!loggedIn || selectedSku.isBlank()) {
            coupons = emptyList()
            return@LaunchedEffect
        }
        // Copied to a local so the suspend call uses the sku that started this run.
        val sku = selectedSku
        coupons = MemberRepo.safeCall { MemberRepo.api.getCoupons(sku) }.takeIf { it.ok }?.data?.list ?: emptyList()
    }

    val meals = MembershipUtils.filterSvipMeals(plansData?.meals ?: emptyList())
    val wechatInstalled = WeChatManager.isInstalled()
    val channels = buildList {
        add("alipay")
        if (wechatInstalled) add("wechat")
    }
    // Alipay is always added, so `channels` is never empty; a wechat choice falls back to alipay
    // when WeChat is not installed.
    if (channel !in channels && channels.isNotEmpty()) channel = channels.first()

    // The checks run in order: already submitting, logged in, meal found; the click is tracked
    // only after the first three pass.
    fun buy() {
        // Blocks double taps until the `finally` block clears `submitting`.
        if (submitting) return
        if (!AuthStore.isLoggedIn()) {
            showToast(ctx, "请先登录")
            return
        }
        val meal = meals.firstOrNull { it.sku == selectedSku }
        if (meal == null) {
            showToast(ctx, "请选择套餐")
            return
        }
        val tSku = meal.sku
        val tPay = paymentChannelLabel(channel)
        Track.logEvent("purchase_click", mapOf("sku" to tSku, "pay" to tPay))
        // The pay call takes an Activity, so a non-Activity context is tracked as a failed
        // purchase without creating an order.
        val act = ctx as? Activity
        if (act == null) {
            trackPayFail(tSku, tPay)
            showToast(ctx, "无法发起支付")
            return
        }
        submitting = true
        scope.launch {
            try {
                // These values are read when the coroutine starts, so changes made after the tap
                // and before that point still apply.
                val sku = meal.sku
                val payChannel = channel
                val couponId = selectedCouponId
                val res = MemberRepo.safeCall { MemberRepo.api.createOrder(sku = sku, channel = payChannel, couponId = couponId) }
                val order = res.data
                // An order counts only with a non-blank order number; otherwise the server
                // message, or "下单失败" when it is blank, is shown.
                if (!res.ok || order == null || order.orderNo.isBlank()) {
                    trackPayFail(tSku, tPay)
                    val msg = res.message
                    showToast(ctx, if (msg.isBlank()) "下单失败" else msg)
                    // A rejected coupon is dropped and the coupon list reloaded
                    if (selectedCouponId > 0 && res.message.contains("优惠券", false)) {
                        selectedCouponId = 0
                        val refreshSku = meal.sku
                        coupons = MemberRepo.safeCall { MemberRepo.api.getCoupons(refreshSku) }.takeIf { it.ok }?.data?.list
                            ?: emptyList()
                    }
                    return@launch
                }
                val params = order.payParams
                // `&&` binds tighter than `||`, so this means (params present and valid) or
                // (non-blank `payUrl`); a valid URL alone is enough.
                if (params != null && params.isValid() || order.payUrl.isNotBlank()) {
                    // The order number and tracking labels are stored before paying and cleared
                    // only on confirmed payment, so an unfinished payment leaves them saved.
                    PendingPayStore.savePendingMember(ctx, order.orderNo)
                    PendingPayStore.savePendingTrack(ctx, tSku, tPay)
                    // The arguments are the activity, the payment data, a pending message, a toast
                    // callback, a paid check that queries the server, and a tracker for each
                    // result status.
                    val paid = payAndConfirm(
                        act,
                        order.payParams,
                        order.payUrl,
                        "到账确认中,稍后在「开通记录」查看",
                        { msg: String -> showToast(ctx, msg) },
                        { CheckPurchaseSuspend(order)() },
                        { status: String -> Track.trackPurchase(tSku, tPay, status, order.orderNo) },
                    )
                    // Bumping `MineCache` also restarts the `memberVersion` effect. Nulling
                    // `orders` distinguishes it from a loaded list, and the coupon state is
                    // dropped since the coupon was used.
                    if (paid) {
                        PendingPayStore.clearPending(ctx)
                        paidDone = true
                        MineCache.invalidate()
                        refreshMine()
                        orders = null
                        selectedCouponId = 0
                        coupons = emptyList()
                    }
                    return@launch
                }
                // Reached when the order exists but has neither usable pay params nor a pay URL.
                trackPayFail(tSku, tPay)
                showToast(ctx, "该支付方式暂不可用,请换一种")
            } finally {
                submitting = false
            }
        }
    }

    // Passed as null when logged out.
    val onOpenCoupons: (() -> Unit)? = if (loggedIn) {
        { nav.openCoupons() }
    } else null
    // Positional arguments, so their order must match `CheckoutState`'s parameter list
    // exactly.
    val checkout = CheckoutState(
        meals,
        selectedSku,
        { selectedSku = it },
        channels,
        channel,
        { channel = it },
        submitting,
        paidDone,
        loggedIn,
        ::buy,
        { showOrders = true },
        coupons,
        selectedCouponId,
        { selectedCouponId = it },
        onOpenCoupons,
    )

    // Reading `intValue` here subscribes this composition, so a bump recomposes it and restarts
    // the effect below.
    val memberVersion = MineCache.version.intValue
    LaunchedEffect(memberVersion) {
        // A version of zero or less means no bump yet; the initial membership and coupon loads
        // come from the effects above.
        if (memberVersion <= 0 || !loggedIn) return@LaunchedEffect
        refreshMine()
        if (selectedSku.isBlank()) return@LaunchedEffect
        val sku = selectedSku
        coupons = MemberRepo.safeCall { MemberRepo.api.getCoupons(sku) }.takeIf { it.ok }?.data?.list ?: emptyList()
    }

    // Drawn before the layout branch, so the dialog appears in both the wide and narrow layouts.
    if (showOrders) {
        OrderHistorySheet(orders, { showOrders = false })
    }

    val layout = LocalLayoutMode.current
    // The wide layout returns early, and the narrow column below is never composed in that case.
    if (GxNavPolicy.useSplit(GxNavPolicy.Page.MEMBER, layout)) {
        ProfileScreen(nav, plansData, mine, ::hint, checkout)
        return
    }

    Column(Modifier.fillMaxSize().background(ColorPalette.pageBg)) {
        topBar("中观会员", { nav.back() }) {
            IconButton(onClick = { hint() }) {
                Icon(
                    Icons.Outlined.Info,
                    contentDescription = null,
                    modifier = Modifier.size(dims.dp(20)),
                    tint = ColorPalette.accent
                )
            }
        }
        Column(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(dims.dp(18)),
            verticalArrangement = Arrangement.spacedBy(dims.dp(13))
        ) {
            val plans = plansData?.plans ?: emptyList()
            // Until `mine` loads, the level reads as "none", so the free card shows "当前等级" at
            // first.
            val level = mine?.level ?: "none"

            // Server plan fields replace the defaults one by one: a missing title, price or empty
            // feature list each falls back on its own.
            val svip = findTierByKey("svip", plans)
            TierCard(
                svip?.name ?: "SVIP",
                "SUPER VIP",
                svip?.condition ?: "",
                (svip?.benefits ?: emptyList()).ifEmpty {
                    listOf("排盘规则设置全部解锁", "典籍智能匹配(穷通宝鉴 / 滴天髓)")
                },
                true,
                ColorPalette.accent,
                Color(0xFFF2C879),
                Color(0xCCF4EADA),
                Color(0xFFF2C879),
                if (meals.isEmpty()) "暂未开放" else if (mine?.level == "svip") "续费" else "立即开通",
                TierStyle.RED,
                { buy() },
            )

            // The checkout sits between the SVIP and VIP cards and shares the same state as the
            // SVIP button.
            VipSection(dims, checkout, mine)

            val vip = findTierByKey("vip", plans)
            TierCard(
                vip?.name ?: "VIP",
                "VIP MEMBER",
                vip?.condition ?: "",
                (vip?.benefits ?: emptyList()).ifEmpty { listOf("专属会员身份标识") },
                true,
                Color(0xFFB08842),
                Color(0xFFE2C489),
                Color(0xCCF4EADA),
                Color(0xFFE2C489),
                if (level == "vip") "当前等级" else "如何达成",
                TierStyle.GOLD,
                ::hint,
            )

            val free = findTierByKey("none", plans)
            TierCard(
                free?.name ?: "注册用户",
                "REGISTERED",
                free?.condition ?: "免费",
                (free?.benefits ?: emptyList()).ifEmpty { listOf("公开课与免费课全部可看") },
                false,
                ColorPalette.muted,
                ColorPalette.textPrimary,
                ColorPalette.textSecondary,
                ColorPalette.textTertiary,
                if (level == "none") "当前等级" else "基础身份",
                TierStyle.OUTLINE,
                ::hint,
            )

            // A blank server notice is treated like a missing one and replaced by the fixed
            // disclaimer.
            val notice = plansData?.notice?.takeIf { it.isNotBlank() }
                ?: "会员等级仅代表学习身份与排盘工具的功能权限,不承诺任何命理、测算、占卜类结果。"
            Text(
                notice,
                Modifier.fillMaxWidth().padding(horizontal = dims.dp(12), vertical = dims.dp(6)),
                color = ColorPalette.textHint,
                fontSize = dims.sp(10.5),
                textAlign = TextAlign.Center,
                lineHeight = dims.sp(17)
            )
        }
    }
}

/**
 * No call in this file passes `detail`, so the reason sent is empty; a non-blank detail would be
 * prefixed with "member:".
 */
private fun trackPayFail(sku: String, pay: String, detail: String = "") {
    Track.trackPurchase(sku, pay, "fail", if (detail.isNotBlank()) "member:$detail" else "")
}

/**
 * Matches on `level`, not title; if two plans share a level, the first one wins, and null means
 * the card uses its defaults.
 */
fun findTierByKey(key: String, list: List<MemberPlan>): MemberPlan? =
    list.firstOrNull { it.level == key }

fun toast(context: Context, msg: String) = showToast(context, msg)

fun showToast(ctx: Context, msg: String) {
    Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show()
}

/**
 * One membership tier card: `highlight` chooses between a dark gradient and a plain surface, and
 * `style` chooses how the call-to-action button looks.
 */
@Composable
fun TierCard(
    title: String,
    tag: String,
    price: String,
    features: List<String>,
    highlight: Boolean,
    accent: Color,
    titleColor: Color,
    bodyColor: Color,
    dotColor: Color,
    cta: String,
    style: TierStyle,
    onClick: () -> Unit,
) {
    val dims = rememberDims()
    val shape = RoundedCornerShape(dims.dp(16))
    val base = Modifier.fillMaxWidth().clip(shape)
    val backed = if (highlight) {
        // Exact color equality picks the dark red gradient; any other highlighted accent, such as
        // the VIP gold, gets the neutral dark gradient.
        if (accent == ColorPalette.accent) {
            base.gradientBackground(150f, 0f to Color(0xFF2E1512), 1f to Color(0xFF1C0F0D))
        } else {
            base.gradientBackground(150f, 0f to Color(0xFF3A352D), 1f to Color(0xFF23201C))
        }
    } else {
        base.background(ColorPalette.surface)
    }
    // A highlighted card's border is its accent at 55% alpha; otherwise it uses the palette
    // outline.
    val borderColor = if (highlight) accent.copy(alpha = 0.55f) else ColorPalette.outline
    Column(backed.border(1.dp, borderColor, shape).padding(dims.dp(16))) {
        Row(verticalAlignment = Alignment.Bottom) {
            Text(
                title,
                color = titleColor,
                fontSize = dims.sp(19),
                fontWeight = FontWeight.Bold,
                fontFamily = serifFont
            )
            Spacer(Modifier.width(dims.dp(8)))
            Text(
                tag,
                Modifier.padding(bottom = dims.dp(3)),
                color = bodyColor.copy(alpha = 0.7f),
                fontSize = dims.sp(9),
                letterSpacing = dims.sp(1.8)
            )
        }
        Spacer(Modifier.height(dims.dp(6)))
        // The price string is drawn as given, so an empty price leaves a blank line.
        Text(
            price,
            color = dotColor,
            fontSize = dims.sp(12.5),
            fontWeight = FontWeight.SemiBold,
            fontFamily = serifFont,
            lineHeight = dims.sp(18)
        )
        Spacer(Modifier.height(dims.dp(10)))
        // Each feature is drawn as a small round dot in `dotColor` followed by its text; an empty
        // list draws nothing here.
        for (feature in features) {
            Row(Modifier.padding(vertical = dims.dp(3)), verticalAlignment = Alignment.CenterVertically) {
                Box(Modifier.size(dims.dp(4)).clip(CircleShape).background(dotColor))
                Spacer(Modifier.width(dims.dp(8)))
                Text(feature, color = bodyColor, fontSize = dims.sp(12), lineHeight = dims.sp(19))
            }
        }
        Spacer(Modifier.height(dims.dp(13)))
        // All three styles call the same `onClick` and differ only in shape, fill and text color.
        when (style) {
            TierStyle.OUTLINE -> {
                Box(
                    Modifier.clip(RoundedCornerShape(dims.dp(15)))
                        .border(1.dp, ColorPalette.accent, RoundedCornerShape(dims.dp(15)))
                        .clickable(onClick = onClick)
                        .padding(horizontal = dims.dp(16), vertical = dims.dp(6))
                ) {
                    Text(cta, color = ColorPalette.accent, fontSize = dims.sp(12))
                }
            }
            TierStyle.GOLD -> {
                Box(
                    Modifier.clip(RoundedCornerShape(dims.dp(15)))
                        .gradientBackground(135f, 0f to Color(0xFFE6BD6E), 1f to Color(0xFFB0863F))
                        .clickable(onClick = onClick)
                        .padding(horizontal = dims.dp(16), vertical = dims.dp(7))
                ) {
                    Text(
                        cta,
                        color = Color(0xFF3A2A15),
                        fontSize = dims.sp(12),
                        fontWeight = FontWeight.SemiBold
                    )
                }
            }
            TierStyle.RED -> {
                Box(
                    Modifier.clip(RoundedCornerShape(dims.dp(15)))
                        .gradientBackground(135f, 0f to Color(0xFFF2D79A), 1f to Color(0xFFDBB463))
                        .clickable(onClick = onClick)
                        .padding(horizontal = dims.dp(16), vertical = dims.dp(7))
                ) {
                    Text(
                        cta,
                        color = Color(0xFF4A3410),
                        fontSize = dims.sp(12),
                        fontWeight = FontWeight.SemiBold
                    )
                }
            }
        }
    }
}
