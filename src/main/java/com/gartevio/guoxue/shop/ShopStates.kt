/*
 * The shop pages' shared frame pieces: the top bar with its back arrow, a centring box for
 * spinners and messages, the retry, empty and login-required states.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.ui.nav.NavActions

/**
 * The column paints the surface colour behind the status bar, then pads below it, so the 48dp row
 * starts under the system bar.
 */
@Composable
fun ShopTopBar(title: String, onBack: () -> Unit) {
    Column(Modifier.fillMaxWidth().background(AppColors.surface).statusBarsPadding()) {
        Row(Modifier.fillMaxWidth().height(48.dp), verticalAlignment = Alignment.CenterVertically) {
            // The whole 48dp square is the back target, not just the glyph.
            Box(Modifier.size(48.dp).clickable { onBack() }, contentAlignment = Alignment.Center) {
                Text("‹", color = AppColors.ink, fontSize = 26.sp)
            }
            Text(title, color = AppColors.ink, fontSize = 17.sp, fontWeight = FontWeight.Bold, fontFamily = ShopFonts.serifFamily)
        }
        // A 1dp hairline under the bar separates it from the page content.
        Box(Modifier.fillMaxWidth().height(1.dp).background(AppColors.hair))
    }
}

/**
 * Overload for pages that hold NavActions: back pops the current destination.
 */
@Composable
fun ShopTopBar(title: String, nav: NavActions) = ShopTopBar(title) { nav.pop() }

/**
 * Same layout as ShopNavigator.showLoading: fills the available area and centres its content.
 */
@Composable
fun CenterBox(content: @Composable () -> Unit) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { content() }
}

/**
 * Delegates to ShopNavigator.showRetry, so both names give the same retry screen.
 */
@Composable
fun ErrorState(onRetry: () -> Unit) = ShopNavigator.showRetry(onRetry)

/** Three copies of the given placeholder block, shown while a first page loads. */
@Composable
fun LoadingPlaceholder(item: @Composable () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(12.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) { repeat(3) { item() } }
}

/**
 * Fills only the width and takes the text height plus 32dp above and below, unlike CenterBox,
 * which fills the whole area.
 */
@Composable
fun EmptyState(text: String) {
    Box(Modifier.fillMaxWidth().padding(vertical = 32.dp), contentAlignment = Alignment.Center) {
        Text(text, color = AppColors.ink3, fontSize = 13.sp)
    }
}

/**
 * The login button runs nav.onLogout(); nothing else in this state is tappable.
 */
@Composable
fun LoginRequired(nav: NavActions) {
    CenterBox {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text("登录后查看", color = AppColors.ink3, fontSize = 14.sp)
            // The top padding comes before clip, so the 14dp gap stays outside the pill; the inner
            // padding after clickable sizes the pill and its touch area, and the 999dp radius
            // gives fully rounded ends.
            Text(
                "去登录", color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(top = 14.dp).clip(RoundedCornerShape(999.dp)).background(AppColors.red)
                    .clickable { nav.onLogout() }.padding(horizontal = 28.dp, vertical = 9.dp),
            )
        }
    }
}
