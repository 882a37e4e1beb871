/*
 * Overlays a placeholder on a text field's inner content, with both aligned to the end of a Box.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import com.gartevio.guoxue.ui.theme.AppTypography
import com.gartevio.guoxue.ui.theme.DensityScale

@Composable
internal fun NameInputContent(
    scale: DensityScale,
    name: MutableState<String>,
    inner: @Composable () -> Unit,
) {
    // Children stack in declaration order, so the placeholder sits beneath inner.
    Box(contentAlignment = Alignment.CenterEnd) {
        // Placeholder shown while the field is empty
        if (name.value.isEmpty()) {
            Text(
                text = "请输入姓名",
                color = PaipanColors.placeholder,
                fontSize = scale.sp(14.5f),
                fontFamily = AppTypography.sansFamily,
            )
        }
        // inner is always drawn, whether or not the placeholder shows.
        inner()
    }
}
