/*
 * Builds the body of a selection sheet: a title line, then a wrapping row of chips supplied by
 * ShanChipRow. The key picks both the title and, through ShanChipRow, which options are offered.
 * The map f and the sheet-visibility state are passed straight through to the chips and not read
 * here. All sizes go through the density scale, so spacing follows the app's scaling.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.gartevio.guoxue.ui.theme.AppTypography
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.DensityScale

class ShanSheetContent constructor(
    private val density: DensityScale,
    private val key: String,
    private val f: SnapshotStateMap<String, String>,
    private val showShanSheetDelegate: MutableState<String?>
) {
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column(
            modifier = Modifier.fillMaxWidth()
                .padding(horizontal = density.dp(18), vertical = density.dp(8))
        ) {
            Text(
                text = if (key == "zuo_shan") "选择坐山" else "选择开门方位",
                color = ColorPalette.textPrimary(),
                fontSize = density.sp(16),
                fontWeight = FontWeight.Normal,
                fontFamily = AppTypography.fontFamily()
            )
            FlowRow(
                modifier = Modifier.fillMaxWidth()
                    .padding(top = density.dp(12), bottom = density.dp(30)),
                horizontalArrangement = Arrangement.spacedBy(density.dp(8)),
                verticalArrangement = Arrangement.spacedBy(density.dp(8))
            ) {
                // A new ShanChipRow is built on every composition and invoked with the FlowRow's
                // scope, so the chips are laid out by this row's spacing.
                ShanChipRow(key, f, showShanSheetDelegate)(this)
            }
        }
    }
}
