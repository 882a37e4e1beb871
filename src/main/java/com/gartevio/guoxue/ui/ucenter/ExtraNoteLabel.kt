/*
 * Shows the fixed "extra note, optional" label text at density.toPxPacked(12), the same size as
 * the question label.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.ui.theme.DensityScale

@Composable
fun ExtraNoteLabel(density: DensityScale) {
    Text(
        text = "补充说明(选填)",
        fontSize = density.toPxPacked(12),
    )
}
