/*
 * A composable that shows the "胎命身" label and its toggle only while the tab index is 2. The toggle
 * writes straight into the shared boolean state, and the label colour is read from that same
 * state.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.ui.theme.AppTypography
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.DensityScale

/**
 * 第 2 个标签页中的“胎命身”标题及其开关
 */
internal class SanGongTabContent(
    private val D: DensityScale,
    private val tabState: MutableIntState,
    private val sanGongState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // On any other tab nothing is emitted, so the column takes no space.
        if (tabState.intValue == 2) {
            Column(
                verticalArrangement = Arrangement.spacedBy(D.toPxFloat(4).dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = "胎命身",
                    color = if (sanGongState.value) ColorPalette.goldLight else h0.y_2.c(0.55f, h0.y_2.c),
                    fontSize = D.toPxPacked(9.5f),
                    fontFamily = AppTypography.sansFamily,
                )
                // The callback stores the new value, which recomposes both the label and the
                // toggle.
                StateUpdaterToggle(sanGongState.value, 34, 19) { sanGongState.value = it }
            }
        }
    }
}
