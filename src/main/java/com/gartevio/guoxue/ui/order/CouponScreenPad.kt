/*
 * The split-layout form of the coupon screen: CouponScreen hands its state and callbacks here when
 * the layout mode is SPLIT. A header with the back arrow, the title, the status tabs and the redeem
 * entry sits above a divider; below it one of spinner, error with retry, empty text or the coupon
 * rows, two cards to a row.
 */
package com.gartevio.guoxue.ui.order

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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.CouponItem
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.AppTypography
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import kotlinx.coroutines.launch

@Composable
fun renderCouponScreen(
    nav: NavActions,
    coupons: List<CouponItem>,
    filtered: List<CouponItem>,
    loading: Boolean,
    errorMsg: String?,
    tab: CouponTab,
    onTabChange: (CouponTab) -> Unit,
    onRedeem: () -> Unit,
    onUse: () -> Unit,
    onRefresh: suspend () -> Unit,
) {
    // D turns design units into dp and sp, so every size in this layout scales together with the
    // header and the rows.
    val D = rememberDesignScale()
    // onRefresh is a suspend function, so the retry click must launch it in a coroutine; this
    // scope is tied to the composition and is cancelled when the screen leaves it.
    val scope = rememberCoroutineScope()
    Column(Modifier.fillMaxSize().background(ColorPalette.pageBackground)) {
        renderHeader(nav, coupons, tab, onTabChange, onRedeem)
        renderDivider()
        // The branches are tried in order, so exactly one body shows. Loading comes first, so a
        // leftover errorMsg stays hidden while a reload runs. The error comes before the empty
        // check, so a failed load never reads as "no coupons".
        when {
            loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = ColorPalette.primary)
            }
            errorMsg != null -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(errorMsg, color = ColorPalette.textSecondary, fontSize = D.sp(13))
                    Spacer(Modifier.height(D.dp(12)))
                    // Retry only calls onRefresh; whatever loading and errorMsg that produces
                    // comes back in through this function's parameters.
                    Text("重试", Modifier.clickable { scope.launch { onRefresh() } }, color = ColorPalette.primary, fontSize = D.sp(13))
                }
            }
            filtered.isEmpty() -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                // Emptiness is judged on filtered, the current tab's list. The available tab gets
                // its own wording, and every other tab puts its label into the sentence.
                Text(if (tab == CouponTab.AVAILABLE) "暂无可用优惠券" else "暂无${tab.label}的优惠券", color = ColorPalette.textSecondary, fontSize = D.sp(13))
            }
            else -> renderCouponRows(D, filtered, onUse)
        }
    }
}

/** Back arrow, title and tabs on the left, the redeem entry on the right. */
@Composable
fun renderHeader(nav: NavActions, coupons: List<CouponItem>, tab: CouponTab, onTabChange: (CouponTab) -> Unit, onRedeem: () -> Unit) {
    val D = rememberDesignScale()
    Row(
        Modifier.fillMaxWidth().background(ColorPalette.surface).padding(horizontal = D.dp(28), vertical = D.dp(16)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text("‹", Modifier.clickable { nav.pop() }, color = ColorPalette.textPrimary, fontSize = D.sp(24))
        Spacer(Modifier.width(D.dp(14)))
        Text("我的优惠券", color = ColorPalette.textPrimary, fontSize = D.sp(20), fontWeight = FontWeight.Bold, fontFamily = AppTypography.SerifFamily)
        Spacer(Modifier.width(D.dp(36)))
        // The tab row takes weight(1f), so it fills the space left over and pushes the redeem
        // entry to the far right edge.
        Row(Modifier.weight(1f), horizontalArrangement = Arrangement.spacedBy(D.dp(24))) {
            for (t in CouponTab.entries) {
                // The available count is taken from the full coupons list, not from filtered, so
                // it stays the same whichever tab is selected. For example, 5 coupons with 3
                // available read "可用(3)" on every tab. Other tabs show only their label.
                val label = if (t == CouponTab.AVAILABLE) "可用(${coupons.count { it.getStatus() == CouponTab.AVAILABLE }})" else t.label
                // The selected tab is marked by both the primary colour and a semibold weight.
                Text(
                    label,
                    Modifier.clickable { onTabChange(t) },
                    color = if (tab == t) ColorPalette.primary else ColorPalette.textSecondary,
                    fontSize = D.sp(14),
                    fontWeight = if (tab == t) FontWeight.SemiBold else FontWeight.Normal,
                )
            }
        }
        Text("兑换优惠券", Modifier.clickable(onClick = onRedeem), color = ColorPalette.primary, fontSize = D.sp(14))
    }
}

/** Two coupon cards to a row. */
@Composable
fun renderCouponRows(D: DensityScale, rows: List<CouponItem>, onUse: () -> Unit) {
    LazyColumn(
        Modifier.fillMaxSize().padding(horizontal = D.dp(28), vertical = D.dp(16)),
        verticalArrangement = Arrangement.spacedBy(D.dp(14)),
    ) {
        // chunked(2) pairs the cards in order: 5 coupons become [c1, c2], [c3, c4], [c5]. Only the
        // last pair can hold a single card.
        items(rows.chunked(2)) { pair ->
            Row(horizontalArrangement = Arrangement.spacedBy(D.dp(14))) {
                // Every card gets weight(1f), so the two cards in a row share its width equally.
                for (c in pair) CouponCard(D = D, c = c, modifier = Modifier.weight(1f), onUse = onUse)
                // The spacer takes the missing card's weight, so a lone last card stays half width
                // instead of stretching across the row.
                if (pair.size == 1) Spacer(Modifier.weight(1f))
            }
        }
    }
}

@Composable
fun renderDivider() {
    // The divider is a fixed 1 dp line and is not scaled by the design scale, unlike the header's
    // sizes.
    Box(Modifier.fillMaxWidth().height(1.dp).background(ColorPalette.divider))
}
