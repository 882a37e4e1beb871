/*
 * Wraps a text field's inner content and draws hint text in front of it while the new group name
 * is empty. The name is read from the shared MutableState.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import com.gartevio.guoxue.ui.theme.AppTypography
import com.gartevio.guoxue.ui.theme.DensityScale

class NewGroupPlaceholder(
    private val newName: MutableState<String>,
    private val scale: DensityScale,
) {
    @Composable
    operator fun invoke(inner: @Composable () -> Unit) {
        // Only a truly empty name shows the hint, so a name made of spaces hides it.
        if (newName.value.isEmpty()) {
            Text(
                text = "新建分组,如:事业占",
                color = Color(0xFFA89E8C),
                fontSize = scale.sp(13.5f),
                fontFamily = AppTypography.sansFamily,
            )
        }
        inner()
    }
}
