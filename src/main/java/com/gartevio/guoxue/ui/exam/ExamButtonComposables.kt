/*
 * Fixed Compose text lambdas for exam buttons and dialogs, built once so every caller reuses the
 * same instances.
 */
package com.gartevio.guoxue.ui.exam

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.ui.theme.ColorPalette

object ExamButtonComposables {
    /**
     * The RowScope receiver matches the content slot of Material3 buttons, while the receiver-less
     * lambdas fit slots that take a plain composable.
     */
    val retryButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = "再检查一下")
    }

    val submitWarningContent: @Composable () -> Unit = {
        Text(text = "交卷后将无法修改本次作答。")
    }

    val exitButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = "退出", color = ColorPalette.primary)
    }

    val continueButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = "继续作答")
    }

    val exitConfirmContent: @Composable () -> Unit = {
        Text(text = "确认退出?")
    }

    val noSaveNoticeContent: @Composable () -> Unit = {
        Text(text = "本次作答不会保存,退出后需重新作答。")
    }

    val inputHintContent: @Composable () -> Unit = {
        Text(text = "请输入你的作答…", color = ColorPalette.textSecondary)
    }
}
