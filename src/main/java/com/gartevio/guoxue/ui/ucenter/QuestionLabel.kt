/*
 * Shows the fixed "question, required" label text, sized through density.toPxPacked(12).
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.ui.theme.DensityScale

@Composable
fun QuestionLabel(density: DensityScale) {
    Text(
        text = "问题(必填)",
        fontSize = density.toPxPacked(12),
    )
}
