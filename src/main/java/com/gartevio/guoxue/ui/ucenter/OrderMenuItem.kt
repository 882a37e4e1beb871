/*
 * Lays out four equal-width MenuTile buttons in one row below the header, and each tile navigates
 * to its own destination route. Because every tile has weight(1f), the width left after the three
 * 8-unit gaps is split evenly among them.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.gartevio.guoxue.R
import com.gartevio.guoxue.ui.nav.Dest
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.DensityScale

/**
 * Order grid: 我的订单, 我的收藏, 我的证书 and 优惠券.
 */
@Composable
fun OrderMenuItem(D: DensityScale, nav: NavActions) {
    // Only top padding is set here; the gap below comes from the settings card's vertical padding.
    Row(
        Modifier.fillMaxWidth().padding(start = D.dp(18), top = D.dp(14), end = D.dp(18)),
        horizontalArrangement = Arrangement.spacedBy(D.dp(8)),
    ) {
        MenuTile("我的订单", R.drawable.ic_st_history, Modifier.weight(1f)) { nav.goto(Dest.ORDERS.route) }
        MenuTile("我的收藏", R.drawable.ic_collect, Modifier.weight(1f)) { nav.goto(Dest.FAVORITES.route) }
        MenuTile("我的证书", R.drawable.ic_st_wrong, Modifier.weight(1f)) { nav.goto(Dest.CERT.route) }
        MenuTile("优惠券", R.drawable.ic_st_qa, Modifier.weight(1f)) { nav.goto(Dest.COUPON.route) }
    }
}
