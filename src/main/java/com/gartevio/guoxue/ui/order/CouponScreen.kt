/*
 * Shows the signed-in user's coupons as a list filtered by status tab, with a dialog for redeeming
 * a code, in either a phone layout or a split layout. CouponScreen keeps all of its state in
 * remembered Compose state. loadCoupons fills either coupons or errorMsg, a LaunchedEffect runs it
 * once on entry, and a successful redeem runs it again. The visible list is recomputed from
 * coupons and tab through getStatus on every recomposition. CouponCard draws one coupon, and
 * getStatus maps the raw status string onto a tab.
 */
package com.gartevio.guoxue.ui.order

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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.material3.Text
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TextButton
import com.gartevio.guoxue.data.CouponItem
import com.gartevio.guoxue.data.RemoteCallWrapper
import com.gartevio.guoxue.ui.nav.LocalLayoutMode
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import dates.formatDate
import kotlinx.coroutines.launch

/**
 * Renders the split layout when LayoutMode is SPLIT and the phone layout otherwise; both layouts
 * share the same state and dialogs.
 */
@Composable
fun CouponScreen(nav: com.gartevio.guoxue.ui.nav.NavActions) {
    // Used only to show the Toast for an empty redeem code.
    val context = LocalContext.current
    // The redeem request runs in this scope, so it is cancelled if the screen leaves composition.
    val scope = rememberCoroutineScope()
    val D = rememberDesignScale()
    val mode = LocalLayoutMode.current

    // These are held with remember rather than rememberSaveable, so a configuration change resets
    // them and reloads the list.
    var coupons by remember { mutableStateOf<List<CouponItem>>(emptyList()) }
    // Starts as true so the first frame shows the spinner before the LaunchedEffect has run.
    var loading by remember { mutableStateOf(true) }
    var errorMsg by remember { mutableStateOf<String?>(null) }
    var tab by remember { mutableStateOf(CouponTab.AVAILABLE) }
    var redeemCode by remember { mutableStateOf("") }
    // True while a redeem request is in flight; it disables the confirm button so the code cannot
    // be submitted twice.
    var redeeming by remember { mutableStateOf(false) }
    var showRedeem by remember { mutableStateOf(false) }
    // A non-null value opens the result dialog; it holds either the success text or the server's
    // error message.
    var redeemResult by remember { mutableStateOf<String?>(null) }

    // Does not touch loading; only the first load drives the spinner. On failure the previous
    // coupons are kept but errorMsg hides them, and a blank server message falls back to a fixed
    // text. A successful response with null data becomes an empty list.
    suspend fun loadCoupons() {
        val res = RemoteCallWrapper.callSafely { RemoteCallWrapper.api.getMyCoupons() }
        if (res.isSuccess) {
            coupons = res.data ?: emptyList()
            errorMsg = null
        } else {
            errorMsg = if (res.msg.isBlank()) "加载失败" else res.msg
        }
    }

    // Redeem-code dialog and the dialog that shows its result
    @Composable
    fun RedeemDialogs() {
        // Dismissing the dialog only hides it, so a typed code is still there when the dialog is
        // reopened.
        if (showRedeem) {
            AlertDialog(
                onDismissRequest = { showRedeem = false },
                confirmButton = {
                    TextButton(
                        enabled = !redeeming,
                        onClick = {
                            if (redeemCode.isBlank()) {
                                // A blank or whitespace-only code is rejected here without any
                                // request. This matches the trimmed value sent below, which could
                                // never be empty.
                                Toast.makeText(context, "请输入兑换码", Toast.LENGTH_SHORT).show()
                            } else {
                                scope.launch {
                                    // redeeming is cleared once the call returns, whatever the
                                    // outcome, so the button is enabled again for a retry.
                                    redeeming = true
                                    val res = RemoteCallWrapper.callSafely { RemoteCallWrapper.api.redeemCoupon(redeemCode.trim()) }
                                    redeeming = false
                                    // On success the input dialog closes and the code is cleared.
                                    // The tab also switches to AVAILABLE, so the new coupon
                                    // appears once the reload below finishes. The result dialog is
                                    // already showing while the reload runs.
                                    if (res.isSuccess) {
                                        showRedeem = false
                                        redeemCode = ""
                                        tab = CouponTab.AVAILABLE
                                        redeemResult = "兑换成功"
                                        loadCoupons()
                                    } else {
                                        // On failure the input dialog stays open with the code
                                        // kept, and the result dialog appears over it.
                                        redeemResult = if (res.msg.isBlank()) "兑换失败" else res.msg
                                    }
                                }
                            }
                        },
                    ) { Text("兑换") }
                },
                dismissButton = { TextButton(onClick = { showRedeem = false }) { Text("取消") } },
                title = { Text("兑换优惠券") },
                text = {
                    OutlinedTextField(
                        value = redeemCode,
                        onValueChange = { redeemCode = it },
                        singleLine = true,
                        placeholder = { Text("请输入兑换码") },
                    )
                },
            )
        }
        // This dialog is independent of showRedeem, so both dialogs can be on screen at the same
        // time.
        if (redeemResult != null) {
            AlertDialog(
                onDismissRequest = { redeemResult = null },
                confirmButton = { TextButton(onClick = { redeemResult = null }) { Text("确定") } },
                title = { Text("提示") },
                text = { Text(redeemResult ?: "") },
            )
        }
    }

    // The Unit key makes this run once each time the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        loading = true
        loadCoupons()
        loading = false
    }

    // Matches each coupon against the selected tab through getStatus. For example, a coupon with
    // status "used" appears only under CouponTab.USED.
    val filtered = coupons.filter { it.getStatus() == tab }

    // The split branch returns early, so nothing of the phone layout is composed. The redeem
    // dialogs are still rendered before returning, because they are not part of either layout.
    if (mode == com.gartevio.guoxue.ui.nav.LayoutMode.SPLIT) {
        renderCouponScreen(nav, coupons, filtered, loading, errorMsg, tab, onTabChange = { tab = it }, { showRedeem = true }, { nav.pop() }, { loadCoupons() })
        RedeemDialogs()
        return
    }

    // Phone layout
    Column(Modifier.fillMaxSize().background(ColorPalette.pageBackground)) {
        // Header
        Box(Modifier.fillMaxWidth().height(D.dp(50)).background(ColorPalette.surface)) {
            // The back arrow pops the navigation stack; no reload or other state change happens.
            Text(
                "‹",
                modifier = Modifier.align(Alignment.CenterStart).padding(start = D.dp(14)).clickable { nav.pop() },
                color = ColorPalette.textPrimary,
                fontSize = D.sp(22),
            )
            Text(
                "我的优惠券",
                modifier = Modifier.align(Alignment.Center),
                color = ColorPalette.textPrimary,
                fontSize = D.sp(16),
                fontWeight = FontWeight.SemiBold,
            )
            // Opens the redeem dialog by setting showRedeem.
            Text(
                "兑换",
                modifier = Modifier.align(Alignment.CenterEnd).padding(end = D.dp(18)).clickable { showRedeem = true },
                color = ColorPalette.primary,
                fontSize = D.sp(13),
            )
        }
        // The divider is a fixed 1.dp and is not scaled like the other sizes.
        Box(Modifier.fillMaxWidth().height(1.dp).background(ColorPalette.divider))

        // Tab bar
        Row(
            Modifier.fillMaxWidth().padding(start = D.dp(18), top = D.dp(14), bottom = D.dp(10)),
            horizontalArrangement = Arrangement.spacedBy(D.dp(22)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Tabs appear in the declaration order of CouponTab.
            for (t in CouponTab.entries) {
                val selected = tab == t
                // Only the available tab shows a count, and it is taken from the full coupons
                // list, not from filtered. With 3 available coupons, the label is "可用(3)" on every
                // tab.
                val label = if (t == CouponTab.AVAILABLE) "可用(${coupons.count { it.getStatus() == CouponTab.AVAILABLE }})" else t.label
                Text(
                    label,
                    modifier = Modifier.clickable { tab = t },
                    color = if (selected) ColorPalette.primary else ColorPalette.textSecondary,
                    fontSize = D.sp(13),
                    fontWeight = if (selected) FontWeight.Medium else FontWeight.Normal,
                )
            }
        }

        // Content
        when {
            // The branch order sets a precedence: the spinner wins over the error message, and the
            // error message wins over the empty-state text.
            loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = ColorPalette.primary)
            }
            errorMsg != null -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(errorMsg!!, color = ColorPalette.textSecondary, fontSize = 13.sp)
            }
            // Each tab has its own empty text; the when must list every CouponTab value.
            filtered.isEmpty() -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                val empty = when (tab) {
                    CouponTab.AVAILABLE -> "暂无可用优惠券"
                    CouponTab.USED -> "暂无已使用的优惠券"
                    CouponTab.EXPIRED -> "暂无已过期优惠券"
                }
                Text(empty, color = ColorPalette.textSecondary, fontSize = 13.sp)
            }
            else -> LazyColumn(
                Modifier.fillMaxSize(),
                contentPadding = PaddingValues(horizontal = D.dp(18), vertical = D.dp(12)),
                verticalArrangement = Arrangement.spacedBy(D.dp(12)),
            ) {
                // LazyColumn keys must be unique, so two coupons with the same id would throw
                // here. Tapping "use" on a card simply pops back to the previous screen.
                items(filtered, key = { it.id }) { coupon ->
                    CouponCard(D = D, c = coupon, onUse = { nav.pop() })
                }
            }
        }
    }

    RedeemDialogs()
}

/**
 * Draws a two-part card: a gradient block on the left with the discount and scope, and a text
 * column on the right with the name, a date line and, for available coupons only, a use button.
 */
@Composable
fun CouponCard(D: com.gartevio.guoxue.ui.theme.DensityScale, c: CouponItem, modifier: Modifier = Modifier.fillMaxWidth(), onUse: () -> Unit) {
    // This compares the raw status string directly, using the same "available" value that
    // getStatus maps to AVAILABLE.
    val isAvailable = c.status == "available"
    // Coupons that are not available get a grey gradient in place of the primary one.
    val colors = if (isAvailable) listOf(ColorPalette.primary, ColorPalette.primaryDeep) else listOf(ColorPalette.tabInactive, ColorPalette.textWeak)
    Row(
        modifier.height(D.dp(106)).clip(RoundedCornerShape(D.dp(12))).background(ColorPalette.surface),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            Modifier.width(D.dp(120)).fillMaxSize().background(Brush.linearGradient(colors)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // discountNum is scaled by 10 and rounded to one decimal place, and a whole result
            // drops its ".0". For example, 0.85 becomes 8.5 and shows "8.5折", while 0.8 becomes
            // 8.0 and shows "8折".
            Text(
                "${(Math.round(c.discountNum * 10.0 * 10.0) / 10.0).let { if (it == it.toLong().toDouble()) it.toLong().toString() else it.toString() }}折",
                color = Color.White,
                fontSize = D.sp(26), fontWeight = FontWeight.Bold, fontFamily = com.gartevio.guoxue.ui.theme.AppTypography.sansFamily,
            )
            Spacer(Modifier.height(D.dp(4)))
            // A blank scope label falls back to a generic "all items" text.
            Text(if (c.scopeLabel.isNotBlank()) c.scopeLabel else "全场通用", color = Color.White.copy(alpha = 0.9f), fontSize = D.sp(10))
        }
        Column(
            Modifier.weight(1f).fillMaxSize().padding(horizontal = D.dp(16)),
            verticalArrangement = Arrangement.Center,
        ) {
            // A blank name falls back to a generic label, and the name is clipped to one line.
            Text(
                if (c.name.isNotBlank()) c.name else "优惠券",
                color = ColorPalette.textPrimary,
                fontSize = D.sp(14),
                fontWeight = FontWeight.SemiBold,
                maxLines = 1,
            )
            Spacer(Modifier.height(D.dp(7)))
            // Used coupons show usedAt, with "--" when the formatted date is empty. Expired
            // coupons show validTo. Any other status, including unknown strings, shows the "valid
            // until" text with validTo.
            Text(when (c.status) {
                "used" -> "已于 ${formatDate(c.usedAt).ifEmpty { "--" }} 使用"
                "expired" -> "已于 ${formatDate(c.validTo)} 过期"
                else -> "有效期至 ${formatDate(c.validTo)}"
            }, color = ColorPalette.textSecondary, fontSize = D.sp(11))
            // The use button is shown only when the status is exactly "available".
            if (isAvailable) {
                Spacer(Modifier.height(D.dp(8)))
                Box(
                    Modifier.clip(RoundedCornerShape(D.dp(14)))
                        .background(ColorPalette.primary)
                        .clickable(onClick = onUse)
                        .padding(horizontal = D.dp(14), vertical = D.dp(5)),
                ) {
                    Text("去使用", color = Color.White, fontSize = D.sp(12))
                }
            }
        }
    }
}

/**
 * Only "available" and "expired" have their own tabs. Every other value, including unknown or
 * empty strings, is grouped under USED.
 */
fun CouponItem.getStatus(): CouponTab {
    return when (status) { "available" -> CouponTab.AVAILABLE; "expired" -> CouponTab.EXPIRED; else -> CouponTab.USED }
}
