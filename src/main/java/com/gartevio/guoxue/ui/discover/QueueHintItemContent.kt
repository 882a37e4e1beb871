/*
 * Renders a fixed hint under the queue, telling the viewer that tapping any entry switches
 * playback and this page stays reachable.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.DensityScale

@Composable
internal fun LazyItemScope.QueueHintItemContent(
    density: DensityScale
) {
    // The top padding of 8 goes through toPxFloat, while 11.5 and 16 become font size and line
    // height through toPxPacked.
    Text(
        "点击任意一条即可切换播放,可随时返回本页",
        modifier = Modifier.padding(top = density.toPxFloat(8)),
        color = ColorPalette.textWeak,
        fontSize = density.toPxPacked(11.5),
        lineHeight = density.toPxPacked(16)
    )
}
