/*
 * The shop's full-area states (loading, retry, message) and the product-opening step shared by
 * the lists: it records the chosen product in ShopStateHolder and pushes the product page.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination

/**
 * Holds no state of its own: the three composables each fill the whole available area and centre
 * what they draw, and openProduct is also callable from Java as a static method.
 */
object ShopNavigator {
    @Composable
    fun showLoading(content: @Composable () -> Unit) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { content() }
    }

    @Composable
    fun showRetry(onRetry: () -> Unit) {
        // Only the second line reacts to taps; padding comes after clickable, so the 12dp around
        // the label is part of the touch area.
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text("加载失败", color = AppColors.ink3, fontSize = 14.sp)
                Text(
                    "点击重试", color = AppColors.red, fontSize = 14.sp,
                    modifier = Modifier.clickable { onRetry() }.padding(12.dp),
                )
            }
        }
    }

    @Composable
    fun showMessage(text: String) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text(text, color = AppColors.ink3, fontSize = 14.sp)
        }
    }

    @JvmStatic
    fun openProduct(p: ShopProductCard, nav: NavActions) {
        // The push passes no product argument, so both holder fields are written first and already
        // name the chosen card when the product destination is shown.
        ShopStateHolder.productId = p.id
        ShopStateHolder.productBrief = p
        nav.push(NavDestination.ShopProduct)
    }
}
