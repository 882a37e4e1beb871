/*
 * The same kind of fixed dialog text lambdas as the button set, except that the no-save notice is
 * worded differently.
 */
package com.gartevio.guoxue.ui.exam

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.ui.theme.ColorPalette

object ExamComposables {
    val dialogExitButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = "退出", color = ColorPalette.primary)
    }

    val dialogContinueContent: @Composable RowScope.() -> Unit = {
        Text(text = "继续作答")
    }

    val dialogExitConfirmContent: @Composable () -> Unit = {
        Text(text = "确认退出?")
    }

    /**
     * This ends in 重新填写 where the button set ends in 重新作答, so the two sets show different notices.
     */
    val dialogNoSaveNoticeContent: @Composable () -> Unit = {
        Text(text = "本次作答不会保存,退出后需重新填写。")
    }

    val dialogInputHintContent: @Composable () -> Unit = {
        Text(text = "请输入你的作答…", color = ColorPalette.textSecondary)
    }
}
