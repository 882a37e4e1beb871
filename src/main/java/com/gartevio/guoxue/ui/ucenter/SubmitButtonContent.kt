/*
 * Renders a submit button's label, switching the text while a send is in progress and dimming its
 * colour when the form is not ready.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.ui.theme.ColorPalette

/** 提交按钮内容 */
class SubmitButtonContent(
    private val sending: MutableState<Boolean>,
    private val ready: Boolean,
) {
    @Composable
    operator fun RowScope.invoke() {
        // sending is read during composition, so the label updates when that state changes. ready
        // is a plain value fixed at construction, so the colour changes only when a new instance
        // is built.
        Text(
            if (sending.value) "提交中…" else "提交",
            color = if (ready) ColorPalette.primary else ColorPalette.textWeak,
        )
    }
}
