package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.ui.theme.ColorPalette

/**
 * 注销流程中确认按钮的 lambda，按 [step] 显示不同文字。
 */
fun stepButtonLambda(step: MutableState<Int>): @Composable RowScope.() -> Unit = {
    Text(
        if (step.value == 1) "发送验证码" else "确认注销",
        color = ColorPalette.primary,
    )
}
