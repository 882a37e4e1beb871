/*
 * Holds two ready-made lazy-list item bodies: a centered progress spinner and a centered "no more
 * apps" message. They are stored as composable lambda values on one object, so callers can pass
 * the same instances each time instead of building new lambdas.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.ui.theme.ColorPalette

object UcenterComposables {
    /**
     * Full width with 30dp of vertical padding keeps the spinner centered across the row and gives
     * the row a height set by that padding.
     */
    val spacedItem: @Composable LazyItemScope.() -> Unit =
        {
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(vertical = 30.dp),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator(color = ColorPalette.primary)
            }
        }
    /**
     * Uses a fixed 13sp font and the secondary text color, with 24dp of padding above and below,
     * centered across the full width.
     */
    val noMoreApps: @Composable LazyItemScope.() -> Unit =
        {
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(vertical = 24.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = "暂无更多应用推荐",
                    color = ColorPalette.textSecondary,
                    fontSize = 13.sp,
                )
            }
        }
}
