/*
 * Holds the stored cancel-button content for the delete-account dialog, drawn in the secondary
 * text colour.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.ui.theme.ColorPalette

/**
 * 注销账号对话框的取消按钮 lambda。
 */
object DeleteDialogLambdas {
    val cancelButton: @Composable RowScope.() -> Unit = {
        Text("取消", color = ColorPalette.textSecondary)
    }
}
