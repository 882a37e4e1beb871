/*
 * Wraps an inner input composable in a right-aligned Box and shows a placeholder prompt behind it
 * while the bound name state is empty. The class is a composable lambda object that receives the
 * inner content as its first argument.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.ui.theme.AppTypography
import com.gartevio.guoxue.ui.theme.DensityScale

/**
 * 姓名输入框的装饰：名字为空时显示“请输入姓名”提示，再放入输入框本体。
 */
private class NameInputHint(
    private val name: MutableState<String>,
    private val density: DensityScale,
) {
    @Composable
    operator fun invoke(inner: @Composable () -> Unit) {
        androidx.compose.foundation.layout.Box(
            contentAlignment = androidx.compose.ui.Alignment.CenterEnd,
        ) {
            // Reading name.value during composition makes the prompt appear or vanish as the text
            // state changes.
            if (name.value.isEmpty()) {
                androidx.compose.material3.Text(
                    text = "请输入姓名", color = PaipanColors.Placeholder,
                    fontSize = density.sp(14.5f), fontFamily = AppTypography.sansFamily,
                )
            }
            // Drawn after the prompt, so the inner content is layered above it in the Box.
            inner()
        }
    }
}
