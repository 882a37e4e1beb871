/*
 * Draws a small round tappable chip that opens the shelf panel on its first tab. Which open flag
 * it sets depends on the layout mode. All three flags are MutableState values owned by the caller,
 * so the host that reads them decides which panel actually appears and when it closes.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.theme.DensityScale

/** 圆形「袋」按钮，点击打开福袋面板 */
class ShelfSheetContent(
    private val theme: DensityScale,
    private val layoutMode: LayoutMode,
    private val shelfTab: MutableState<Int>,
    private val shelfOpenPad: MutableState<Boolean>,
    private val shelfOpen: MutableState<Boolean>) {

    @Composable
    operator fun invoke() {
        // The click lambda is remembered with layoutMode as its key, so a change of mode rebuilds
        // it and picks the matching branch.
        val onClick = remember(layoutMode) {
            {
                // The tab is reset before the panel opens, so the panel always starts on tab 0
                // whatever tab was last viewed.
                shelfTab.value = 0
                // Portrait sets shelfOpenPad and every other LayoutMode sets shelfOpen; this
                // handler only ever sets a flag to true and never clears one.
                if (layoutMode is LayoutMode.Portrait) {
                    shelfOpenPad.value = true
                } else {
                    shelfOpen.value = true
                }
            }
        }
        // The size comes from theme.dp(38), so it scales with the density theme, and clip runs
        // before background so the fill is drawn round.
        Box(
            modifier = Modifier.size(theme.dp(38))
                .clip(CircleShape)
                .background(LiveColors.chipBackground)
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center
        ) {
            // The glyph is centred by the Box and sized through theme.fontSize(13), so it scales
            // together with the chip.
            Text(text = "\u888b", color = LiveColors.gold, fontSize = this.theme.fontSize(13))
        }
    }
}
