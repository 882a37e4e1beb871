/*
 * Renders the SVIP purchase card of the user centre, along with its plan tiles and a bottom sheet
 * of past orders. VipSection keeps no purchase state of its own. It reads plans, coupons, pay
 * methods, the current selections and flags from CheckoutState, and it reports every tap back
 * through that state's callbacks, so the caller owns the checkout flow. Plans are split into
 * groups by MembershipUtils.buildMealGroups and each plan is drawn by PlanItem, while every price shown
 * goes through MembershipUtils.formatPrice. OrderHistorySheet is independent of the card and takes
 * a nullable order list, where null means the orders are still loading.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.MemberMeal
import com.gartevio.guoxue.data.MemberMine
import com.gartevio.guoxue.data.MemberOrderItem
import com.gartevio.guoxue.ui.common.gradientBackground
import com.gartevio.guoxue.ui.order.CouponList as CouponPicker
import com.gartevio.guoxue.ui.theme.AppTypography
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.DensityScale
import dates.formatDate

/**
 * Draws one selectable plan tile. In VipSection the caller's modifier carries weight(1f), so the
 * tiles in one row share its width equally, and onClick forwards the chosen plan to the checkout
 * state.
 */
@Composable
fun PlanItem(
    scale: DensityScale,
    plan: MemberMeal,
    selected: Boolean,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    // The same shape feeds clip and border, so the fill, the outline and the click ripple all
    // follow the same rounded corners.
    val shape = RoundedCornerShape(scale.toPxFloat(12.0))
    // Selection shows three ways: the outline colour here, the fill colour below, and a thicker
    // border (1.5 dp instead of 1 dp).
    val border = if (selected) ColorPalette.gold else ColorPalette.border
    val bg = if (selected) Color(0xFFFDF3E3) else ColorPalette.card
    // Modifier order matters here. Clip comes before background and clickable, so neither paints
    // outside the rounded shape. Padding comes last, so it sits inside the clickable area and the
    // whole tile, margins included, reacts to taps.
    Column(
        modifier = modifier
            .clip(shape)
            .background(bg)
            .border(if (selected) 1.5.dp else 1.dp, border, shape)
            .clickable(onClick = onClick)
            .padding(horizontal = scale.toPxFloat(12.0), vertical = scale.toPxFloat(12.0)),
        verticalArrangement = Arrangement.spacedBy(scale.toPxFloat(4.0)),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                plan.name,
                Modifier.weight(1f),
                color = ColorPalette.ink,
                fontSize = scale.scaledSp(12.5),
                fontWeight = FontWeight.Medium,
            )
            // A non-blank badge from the plan always wins. Only a blank one is replaced by a
            // derived label, and recommended == 1 is checked before the apps count, so a
            // recommended plan that also lists two or more apps still gets the recommended label.
            // The empty fallback hides the badge box through the isNotBlank check below.
            val badge = plan.badge.ifBlank {
                when {
                    plan.recommended == 1 -> "推荐"
                    plan.apps.size >= 2 -> "三端通用"
                    else -> ""
                }
            }
            if (badge.isNotBlank()) {
                Box(
                    Modifier
                        .clip(RoundedCornerShape(scale.toPxFloat(6.0)))
                        .gradientBackground(135f, 0f to Color(0xFFF2D79A), 1f to Color(0xFFDBB463))
                        .padding(horizontal = scale.toPxFloat(6.0), vertical = scale.toPxFloat(1.5))
                ) {
                    Text(badge, color = Color(0xFF4A3410), fontSize = scale.scaledSp(9.5), fontWeight = FontWeight.SemiBold)
                }
            }
        }
        // The tile shows the plan's list price; coupon discounts are applied only in the pay
        // button text of VipSection.
        Text(
            MembershipUtils.formatPrice(plan.price),
            color = ColorPalette.primary,
            fontSize = scale.scaledSp(22.0),
            fontWeight = FontWeight.Bold,
            fontFamily = AppTypography.serifFamily,
        )
        Row(horizontalArrangement = Arrangement.spacedBy(scale.toPxFloat(6.0))) {
            val days = plan.durationDays
            // Whole years are tested before whole months. So 730 days reads "2 年", and 360 days,
            // which is not a multiple of 365, reads "12 个月". 45 days falls through to "45 天", and
            // 10950 days, a multiple of both, reads "30 年". Zero or negative durations fail both
            // tests and print as days.
            val cycle = when {
                days > 0 && days % 365 == 0 -> "${days / 365} 年"
                days > 0 && days % 30 == 0 -> "${days / 30} 个月"
                else -> "$days 天"
            }
            Text(cycle, color = ColorPalette.textSecondary, fontSize = scale.scaledSp(11.0))
            // The per-month hint is optional; when blank, no Text is emitted and the row holds
            // only the cycle.
            if (plan.perMonthLabel.isNotBlank()) {
                Text(plan.perMonthLabel, color = ColorPalette.textWeak, fontSize = scale.scaledSp(11.0))
            }
        }
    }
}

/**
 * A modal sheet listing membership orders, one card per order. The sheet keeps no visibility flag
 * of its own and reports dismissal only through onDismiss.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OrderHistorySheet(
    orders: List<MemberOrderItem>?,
    onDismiss: () -> Unit,
) {
    // skipPartiallyExpanded makes the sheet open straight to full height instead of stopping at a
    // half-expanded state.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = ColorPalette.surface,
    ) {
        // heightIn caps the column at 520 dp, and verticalScroll lets longer histories scroll
        // inside that cap. The padding applied after verticalScroll belongs to the scrolled
        // content, so the 28 dp bottom gap scrolls into view with the last card rather than
        // staying fixed.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = 520.dp)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 18.dp)
                .padding(bottom = 28.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            Text(
                "开通记录",
                color = ColorPalette.ink,
                fontSize = 16.5.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppTypography.serifFamily,
            )
            // Null and empty are kept apart, so a list still being fetched is never reported as
            // having no orders.
            when {
                orders == null -> Text("加载中…", color = ColorPalette.textWeak, fontSize = 12.5.sp)
                orders.isEmpty() -> Text("暂无开通记录", color = ColorPalette.textWeak, fontSize = 12.5.sp)
                else -> orders.forEach { order ->
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(12.dp))
                            .background(ColorPalette.card)
                            .padding(12.dp),
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                    ) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // A blank order name falls back to the sku, so every card has a title.
                            Text(
                                order.name.ifBlank { order.sku },
                                Modifier.weight(1f),
                                color = ColorPalette.ink,
                                fontSize = 13.5.sp,
                                fontWeight = FontWeight.Medium,
                            )
                            // Only "paid" and "refunded" have their own labels. Any other status,
                            // including unknown values, is shown as pending payment, and only paid
                            // orders get the gold colour.
                            val statusText = when (order.status) {
                                "paid" -> "已支付"
                                "refunded" -> "已退款"
                                else -> "待支付"
                            }
                            Text(
                                statusText,
                                color = if (order.status == "paid") ColorPalette.gold else ColorPalette.textSecondary,
                                fontSize = 12.sp,
                            )
                        }
                        // The two known channel codes get display names. Any other code is shown
                        // raw, and a blank one is dropped by the filter below.
                        val channel = when (order.channel) {
                            "alipay" -> "支付宝"
                            "wechat" -> "微信支付"
                            else -> order.channel
                        }
                        // Amount, channel and time are joined with " · " after blanks are removed,
                        // so no stray separators appear. amountFen is divided by 100.0, so 1990
                        // becomes 19.9 before formatting, and a blank paidAt falls back to
                        // createdAt.
                        Text(
                            listOf(
                                MembershipUtils.formatPrice(order.amountFen / 100.0),
                                channel,
                                order.paidAt.ifBlank { order.createdAt },
                            ).filter { it.isNotBlank() }.joinToString(" · "),
                            color = ColorPalette.textWeak,
                            fontSize = 11.5.sp,
                        )
                        Text(order.orderNo, color = ColorPalette.textWeak, fontSize = 10.5.sp)
                    }
                }
            }
            Spacer(Modifier.height(4.dp))
        }
    }
}

/**
 * The SVIP checkout card. The if chain below picks one of three exclusive bodies: a success banner
 * once paySuccess is set, the full purchase flow when plans exist, and a notice when none do. The
 * header and status line show in all three.
 */
@Composable
fun VipSection(
    D: DensityScale,
    state: CheckoutState,
    member: MemberMine?,
) {
    val shape = RoundedCornerShape(D.toPxFloat(16.0))
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape)
            .background(ColorPalette.surface)
            .border(1.dp, ColorPalette.border, shape)
            .padding(D.toPxFloat(16.0)),
        verticalArrangement = Arrangement.spacedBy(D.toPxFloat(12.0)),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                "开通 SVIP",
                color = ColorPalette.ink,
                fontSize = D.scaledSp(15.0),
                fontWeight = FontWeight.Bold,
                fontFamily = AppTypography.serifFamily,
            )
            Spacer(Modifier.weight(1f))
            // The history link is offered only when state.isLoggedIn is true; tapping it calls
            // onShowHistory.
            if (state.isLoggedIn) {
                Text(
                    "开通记录",
                    Modifier.clickable(onClick = state.onShowHistory),
                    color = ColorPalette.textSecondary,
                    fontSize = D.scaledSp(12.0),
                )
            }
        }
        // The branches are checked in order, so login and loading are ruled out before member is
        // read, and level must be "svip" before any validity detail is shown. For a bundle member,
        // a permanent flag or a validUntil of zero or below both read as long-term; otherwise the
        // date is formatted. A non-bundle member gets a date only when not permanent and
        // validUntil is positive, with a source label appended when sourceLabel returns non-empty.
        // Every other SVIP case falls to the long-term text.
        val statusText = when {
            !state.isLoggedIn -> "登录后查看会员状态"
            member == null -> "会员状态获取中…"
            member.level != "svip" -> "尚未开通 SVIP"
            MembershipUtils.isSancaiBundle(member) && (member.isPermanent == 1 || member.validUntil <= 0) ->
                "${MembershipUtils.resolveBundleTitle(member, "SVIP")} · 长期有效 · 三端通用(国学 / 罗盘 / 择日)"
            MembershipUtils.isSancaiBundle(member) ->
                "${MembershipUtils.resolveBundleTitle(member, "SVIP")} · 有效期至 ${formatDate(member.validUntil)} · 三端通用(国学 / 罗盘 / 择日)"
            member.isPermanent != 1 && member.validUntil > 0 -> {
                val from = MembershipUtils.sourceLabel(member.svipSource)
                "SVIP 有效期至 ${formatDate(member.validUntil)}" + if (from.isEmpty()) "" else " · $from"
            }
            else -> "SVIP · 长期有效"
        }
        Text(statusText, color = ColorPalette.textSecondary, fontSize = D.scaledSp(12.0))
        // After a successful payment the banner replaces the whole purchase flow, so the plans,
        // coupons, pay methods and pay button all disappear.
        if (state.paySuccess) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(D.toPxFloat(12.0)))
                    .gradientBackground(150f, 0f to Color(0xFF2E1512), 1f to Color(0xFF1C0F0D))
                    .padding(D.toPxFloat(16.0)),
                verticalArrangement = Arrangement.spacedBy(D.toPxFloat(6.0)),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    "SVIP 开通成功",
                    color = Color(0xFFF2C879),
                    fontSize = D.scaledSp(17.0),
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppTypography.serifFamily,
                )
                Text("排盘规则设置已全部解锁", color = Color(0xCCF4EADA), fontSize = D.scaledSp(12.0))
            }
        } else if (state.plans.isNotEmpty()) {
            // Group headers are drawn only when there are at least two groups; a single group
            // shows its tiles without a title.
            val groups = MembershipUtils.buildMealGroups(state.plans)
            for (group in groups) {
                if (groups.size >= 2) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(D.toPxFloat(6.0)),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            group.title,
                            color = ColorPalette.ink,
                            fontSize = D.scaledSp(13.0),
                            fontWeight = FontWeight.SemiBold,
                        )
                        Text(group.subtitle, color = ColorPalette.textWeak, fontSize = D.scaledSp(11.0))
                    }
                }
                // All plans of a group share one row through weight(1f), so a group with many
                // plans yields narrow tiles. A tile counts as selected when its id equals
                // selectedPlanId.
                Row(horizontalArrangement = Arrangement.spacedBy(D.toPxFloat(10.0))) {
                    for (plan in group.plans) {
                        PlanItem(
                            D,
                            plan,
                            plan.id == state.selectedPlanId,
                            Modifier.weight(1f),
                            { state.onSelectPlan(plan.id) },
                        )
                    }
                }
            }
            // The coupon row appears only when coupons exist. couponsExpanded is remembered inside
            // this branch, so it resets to collapsed whenever the branch leaves composition, for
            // example when the coupon list empties or payment succeeds.
            if (state.coupons.isNotEmpty()) {
                var couponsExpanded by remember { mutableStateOf(false) }
                // Toggling the coupon list is disabled while a payment is running.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(enabled = !state.isPaying) { couponsExpanded = !couponsExpanded }
                        .padding(vertical = D.toPxFloat(6.0)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        "优惠券",
                        Modifier.weight(1f),
                        color = ColorPalette.ink,
                        fontSize = D.scaledSp(13.0),
                        fontWeight = FontWeight.SemiBold,
                    )
                    val couponCount = state.coupons.size
                    val couponName = state.selectedCoupon?.name
                    // A missing coupon counts as rate 1.0, and this value feeds only the summary
                    // label.
                    val couponRate = state.selectedCoupon?.rate ?: 1.0
                    var couponSummary = ""
                    // With a named coupon selected, the summary shows its name and rate. A rate of
                    // 0.8 gives round(80) / 10.0 = 8.0, which equals its floor and prints as "8".
                    // A rate of 0.855 gives round(85.5) = 86 and prints "8.6". Without a named
                    // coupon, the count of available coupons is shown.
                    if (couponName != null && couponName.isNotBlank()) {
                        // Rate is shown in tenths, e.g. 0.85 -> "8.5折"
                        val tenths = Math.round(couponRate * 100) / 10.0
                        couponSummary = couponName + " · " +
                            (if (tenths == Math.floor(tenths)) tenths.toLong().toString() else tenths.toString()) +
                            "折"
                    } else if (couponCount > 0) {
                        couponSummary = "$couponCount 张可用"
                    }
                    // The highlight follows selectedCoupon being non-null, even when its name is
                    // blank and the count text is shown instead.
                    Text(
                        couponSummary,
                        color = if (state.selectedCoupon != null) ColorPalette.primary else ColorPalette.textSecondary,
                        fontSize = D.scaledSp(12.5),
                    )
                    Text(
                        if (couponsExpanded) " ˅" else " ›",
                        color = ColorPalette.textSecondary,
                        fontSize = D.scaledSp(13.0),
                    )
                }
                if (couponsExpanded) {
                    // Picking a coupon reports it through onSelectCoupon and then collapses the
                    // list; the picker also receives !state.isPaying.
                    CouponPicker(state.coupons, state.selectedCouponId, !state.isPaying) {
                        state.onSelectCoupon(it)
                        couponsExpanded = false
                    }
                }
            }
            Text(
                "支付方式",
                color = ColorPalette.ink,
                fontSize = D.scaledSp(13.0),
                fontWeight = FontWeight.SemiBold,
            )
            Column {
                // Each entry of payMethods gets one radio-style row. A row is selected when it
                // equals selectedPayMethod, and tapping it calls onSelectPayMethod.
                for (method in state.payMethods) {
                    val selected = method == state.selectedPayMethod
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { state.onSelectPayMethod(method) }
                            .padding(vertical = D.toPxFloat(8.0)),
                        horizontalArrangement = Arrangement.spacedBy(D.toPxFloat(10.0)),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Only "wechat" gets the green tile and its glyph. Every other method,
                        // unknown codes included, gets the blue tile and the other glyph, while
                        // the label below falls back to the raw code.
                        val isWechat = method == "wechat"
                        Box(
                            Modifier
                                .size(D.toPxFloat(26.0))
                                .clip(RoundedCornerShape(D.toPxFloat(7.0)))
                                .background(Color(if (isWechat) 0xFF1AAD6E else 0xFF1296DB)),
                            contentAlignment = Alignment.Center,
                        ) {
                            Text(
                                if (isWechat) "微" else "支",
                                color = Color.White,
                                fontSize = D.scaledSp(12.0),
                                fontWeight = FontWeight.Bold,
                            )
                        }
                        val methodLabel = when (method) {
                            "alipay" -> "支付宝"
                            "wechat" -> "微信支付"
                            else -> method
                        }
                        Text(
                            methodLabel,
                            Modifier.weight(1f),
                            color = ColorPalette.ink,
                            fontSize = D.scaledSp(13.5),
                        )
                        // The outer ring is always drawn, recoloured when selected; the inner dot
                        // is added only for the selected method.
                        Box(
                            Modifier
                                .size(D.toPxFloat(18.0))
                                .clip(CircleShape)
                                .border(1.5.dp, if (selected) ColorPalette.primary else ColorPalette.border, CircleShape),
                            contentAlignment = Alignment.Center,
                        ) {
                            if (selected) {
                                Box(
                                    Modifier
                                        .size(D.toPxFloat(9.0))
                                        .clip(CircleShape)
                                        .background(ColorPalette.primary)
                                )
                            }
                        }
                    }
                }
            }
            // Paying is possible only when no payment is running and a plan is selected. Otherwise
            // the button turns grey and its click is disabled.
            val payEnabled = !state.isPaying && state.selectedPlan != null
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(D.toPxFloat(44.0))
                    .clip(RoundedCornerShape(D.toPxFloat(22.0)))
                    .then(
                        if (payEnabled) {
                            Modifier.gradientBackground(135f, 0f to Color(0xFFC94A3B), 1f to ColorPalette.primary)
                        } else {
                            Modifier.background(ColorPalette.border)
                        }
                    )
                    .clickable(enabled = payEnabled, onClick = state.onPay),
                contentAlignment = Alignment.Center,
            ) {
                // The price is rounded to whole fen before and after the discount, so the result
                // keeps two decimals. For example, 99.9 at rate 0.88 becomes round(9990 * 0.88) =
                // round(8791.2) = 8791, shown as 87.91. A rate of 0 or above 1 is replaced by 1.0,
                // so 68.0 stays 68.0. The in-progress label is checked before the missing-plan
                // label.
                val plan = state.selectedPlan
                val rate = state.selectedCoupon?.rate ?: 1.0
                // The coupon rate only applies when it lies in (0, 1]
                val payText = when {
                    state.isPaying -> "支付中…"
                    plan == null -> "暂无可购套餐"
                    else -> "立即支付 " + MembershipUtils.formatPrice(
                        Math.round(Math.round(plan.price * 100) * (if (rate > 0.0 && rate <= 1.0) rate else 1.0)) / 100.0
                    )
                }
                Text(
                    payText,
                    color = if (payEnabled) Color.White else ColorPalette.textWeak,
                    fontSize = D.scaledSp(14.5),
                    fontWeight = FontWeight.Bold,
                )
            }
            Text(
                "开通后立即生效;已是 SVIP 的,有效期在当前到期日基础上顺延。",
                color = ColorPalette.textWeak,
                fontSize = D.scaledSp(10.5),
                lineHeight = D.scaledSp(16.0),
            )
            // onRedeem is read into a local so the null check smart-casts it. The redeem link
            // appears only when a handler is provided.
            val onRedeem = state.onRedeem
            if (onRedeem != null) {
                Text(
                    "有兑换码?去兑换 ›",
                    Modifier
                        .clickable(onClick = onRedeem)
                        .padding(vertical = D.toPxFloat(2.0)),
                    color = ColorPalette.primary,
                    fontSize = D.scaledSp(12.0),
                    fontWeight = FontWeight.SemiBold,
                )
            }
        } else {
            // Reached only when payment has not succeeded and the plan list is empty, so the card
            // shows no purchase controls at all.
            Text(
                "套餐暂未开放,敬请期待",
                Modifier
                    .fillMaxWidth()
                    .padding(vertical = D.toPxFloat(14.0)),
                color = ColorPalette.textWeak,
                fontSize = D.scaledSp(12.5),
                textAlign = TextAlign.Center,
            )
        }
    }
}
