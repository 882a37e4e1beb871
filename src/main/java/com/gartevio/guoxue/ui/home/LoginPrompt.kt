/*
 * Draws a bordered card in a lazy list that says live courses need a login, with a rounded button
 * on the right. The whole card is clickable, not just the button, and it runs a ShopNavActions
 * built from nav and a fixed 7.
 */
package com.gartevio.guoxue.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.shop.ShopNavActions
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.DensityScale

class LoginPrompt(val theme: DensityScale,  val nav: NavActions){
    @Composable
    operator fun LazyItemScope.invoke() {
        // Outer padding comes before clip, so the margin stays outside the rounded shape and
        // outside the colored area.
        val value = Modifier.padding(
                horizontal = theme.toPxFloat(18)
            ).fillMaxWidth()
            .clip(RoundedCornerShape(theme.toPxFloat(15)))
        val cardColor = ColorPalette.card
        // The border uses the same 15-radius shape as the clip, so its outline follows the clipped
        // corners.
        val bordered = value.background(cardColor)
            .border(1.dp, ColorPalette.border, RoundedCornerShape(theme.toPxFloat(15)))
        // Remembered against nav, so recompositions reuse one action instead of building a new one
        // each time.
        val onLogin = remember(
            nav
        ) {
            ShopNavActions(nav, 7)
        }
        // The click modifier comes after clip and border but before the inner 14 padding. The
        // whole rounded card, padding included, is the tap area, and the ripple stays inside the
        // corners.
        val value2 = bordered.clickable(onClick = onLogin)
            .padding(theme.toPxFloat(14))
        Row(
            modifier = value2,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A weight with fill true takes all remaining width, which pushes the button to the
            // end of the row.
            Text(
                text = "直播课需登录后观看",
                modifier = Modifier.weight(1.0.toFloat(), true),
                color = ColorPalette.subText,
                fontSize = theme.toSpUnit(13)
            )
            Box(
                modifier = Modifier.clip(RoundedCornerShape(theme.toPxFloat(14)))
                    .background(ColorPalette.accent)
                    .padding(
                        horizontal = theme.toPxFloat(14),
                        vertical = theme.toPxFloat(6)
                    )
            ) {
                Text(
                    text = "去登录",
                    color = Color.White,
                    fontSize = theme.toSpUnit(12)
                )
            }
        }
    }

}
