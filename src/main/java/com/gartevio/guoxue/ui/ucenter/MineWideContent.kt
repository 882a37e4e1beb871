/*
 * The user centre on tablet layouts. MineLoggedInContent hands over the values it derived (shown
 * name, level badge, ID line, card text, avatar URL, unread count and reminder label): a profile
 * card stands on the left in SPLIT and on top in SINGLE, and the order grid, settings card and
 * app matrix row of the phone list follow it.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.gartevio.guoxue.ui.common.gradientBackground
import com.gartevio.guoxue.ui.nav.Dest
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.TitleFontFamily
import com.gartevio.guoxue.ui.theme.rememberDensityScale

/** 平板「我的」：资料卡 + 订单 / 设置 / 应用矩阵。 */
@Composable
fun MineWideContent(
    nav: NavActions,
    mode: LayoutMode,
    name: String,
    badge: String?,
    idLine: String,
    plan: Pair<String, String>,
    avatarUrl: String?,
    unread: Int,
    wxRemindLabel: String,
    onWxRemindClick: () -> Unit,
) {
    // D scales every dp and sp below, so the whole layout grows or shrinks with the density scale.
    val D = rememberDensityScale()
    // The card is a lambda that takes a Modifier, so the same content can be placed at a fixed 340
    // width in SPLIT or at full width otherwise.
    val card: @Composable (Modifier) -> Unit = { modifier ->
        Column(
            modifier.clip(RoundedCornerShape(D.dp(16)))
                .gradientBackground(168f, 0f to Color(0xFF7D241C), 1f to Color(0xFFA8332A))
                .padding(D.dp(20)),
            verticalArrangement = Arrangement.spacedBy(D.dp(12)),
        ) {
            // The avatar and name row is one tap target, and it opens the profile route.
            Row(
                Modifier.clickable { nav.goto(Dest.PROFILE.route) },
                horizontalArrangement = Arrangement.spacedBy(D.dp(13)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The gradient circle serves as the placeholder. The image is composed on top of
                // it only when avatarUrl is not null.
                Box(
                    Modifier.size(D.dp(60)).clip(CircleShape)
                        .gradientBackground(140f, 0f to Color(0xFFEFE4D0), 1f to Color(0xFFCDB692)),
                ) {
                    if (avatarUrl != null) {
                        AsyncImage(model = avatarUrl, contentDescription = name, modifier = Modifier.fillMaxSize())
                    }
                }
                Column(Modifier.weight(1f)) {
                    Row(horizontalArrangement = Arrangement.spacedBy(D.dp(8)), verticalAlignment = Alignment.CenterVertically) {
                        Text(name, color = Color.White, fontSize = D.sp(19), fontWeight = FontWeight.Bold, fontFamily = TitleFontFamily)
                        // The level badge pill is drawn only when badge is not null. With no
                        // badge, the name stands alone.
                        if (badge != null) {
                            Text(
                                badge,
                                Modifier.clip(RoundedCornerShape(D.dp(9))).background(Color(0xFFF2D79A))
                                    .padding(horizontal = D.dp(8), vertical = D.dp(2)),
                                color = Color(0xFF4A3410), fontSize = D.sp(10), fontWeight = FontWeight.Bold,
                            )
                        }
                    }
                    Text(idLine, color = Color(0xB3F4EADA), fontSize = D.sp(11.5))
                }
            }
            // The plan box shows plan.first as a gold title and plan.second as a caption, and
            // tapping anywhere in it opens the member route.
            Column(
                Modifier.fillMaxWidth().clip(RoundedCornerShape(D.dp(14))).background(Color(0x1AFFFDF8))
                    .border(1.dp, Color(0x6BE2C489), RoundedCornerShape(D.dp(14)))
                    .clickable { nav.goto(Dest.MEMBER.route) }
                    .padding(horizontal = D.dp(13), vertical = D.dp(12)),
            ) {
                Text(plan.first, color = ColorPalette.gold, fontSize = D.sp(15), fontWeight = FontWeight.SemiBold, fontFamily = TitleFontFamily)
                Text(plan.second, color = Color(0x9EF4EADA), fontSize = D.sp(10.5))
            }
        }
    }
    // The menus column scrolls by itself, so the profile card stays in place while the list moves.
    // The caller's weight(1f) makes it fill what the card leaves.
    val menus: @Composable (Modifier) -> Unit = { modifier ->
        Column(modifier.verticalScroll(rememberScrollState())) {
            // The order grid, settings card and app matrix appear in this order. The settings item
            // receives the unread count and the WeChat reminder label and callback.
            OrderMenuItem(D, nav)
            SettingsMenuItem(D, nav, wxRemindLabel, unread, onWxRemindClick)
            AppMatrixItem(D, nav)
            SpacerItem(D)
        }
    }
    // Only SPLIT gives the side-by-side row. Every other LayoutMode falls through to the stacked
    // column.
    if (mode == LayoutMode.SPLIT) {
        Row(Modifier.fillMaxSize().background(ColorPalette.pageBg).padding(D.dp(24))) {
            // In the row the card keeps a scaled width of 340, and the menus take the remaining
            // width through weight(1f).
            card(Modifier.width(D.dp(340)))
            menus(Modifier.weight(1f))
        }
    } else {
        Column(Modifier.fillMaxSize().background(ColorPalette.pageBg).padding(D.dp(24))) {
            // In the column the card spans the full width at the top, and weight(1f) gives the
            // menus the remaining height.
            card(Modifier.fillMaxWidth())
            menus(Modifier.weight(1f))
        }
    }
}
