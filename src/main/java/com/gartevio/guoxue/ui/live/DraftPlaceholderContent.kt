/*
 * Decorates a text field. While draft is empty it draws the placeholder in ChatColors.ChatType14,
 * cut to one ellipsized line. The font size comes from D.toPxPacked(12.5). inner is always called
 * after the placeholder, so the field content comes after it.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.style.TextOverflow
import com.gartevio.guoxue.ui.theme.DensityScale

internal class DraftPlaceholderContent(
        private val D: DensityScale,
        private val placeholder: String,
        private val draft: MutableState<String>) {
    @Composable
    operator fun invoke( inner: @Composable () -> Unit) {
        // Any character, even a space, hides the placeholder.
        if (draft.value.length == 0) {
            val fontSize = D.toPxPacked(12.5)
            Text(placeholder, color =  ChatColors.ChatType14, fontSize = fontSize, overflow = TextOverflow.Ellipsis, maxLines = 1)
        }
        inner()
    }
}
