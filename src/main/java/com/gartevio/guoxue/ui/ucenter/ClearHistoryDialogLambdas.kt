/*
 * Holds the clear-history dialog's title and buttons as stored composable lambdas, so the dialog
 * gets the same instances on every recomposition instead of new ones.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.gartevio.guoxue.ui.theme.AppTypography
import com.gartevio.guoxue.ui.theme.ColorPalette

/**
 * 清空学习历史对话框的标题与按钮 lambda。
 */
object ClearHistoryDialogLambdas {
    val clearHistoryTitle: @Composable () -> Unit = {
        Text(
            "清空学习历史",
            fontWeight = FontWeight.Bold,
            fontFamily = AppTypography.serifFamily,
        )
    }

    val cancelButton: @Composable RowScope.() -> Unit = {
        Text("取消", color = ColorPalette.textSecondary)
    }

    /**
     * Uses the primary colour, while cancel uses the secondary text colour.
     */
    val clearButton: @Composable RowScope.() -> Unit = {
        Text("清空", color = ColorPalette.primary)
    }
}
