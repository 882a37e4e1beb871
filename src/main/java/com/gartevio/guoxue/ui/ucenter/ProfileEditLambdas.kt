/*
 * Keeps button labels and delete-dialog texts as single shared composable values, so callers pass
 * the same lambda instances on every recomposition instead of building new ones.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.material3.Text
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.ui.theme.AppTypography
import com.gartevio.guoxue.ui.theme.ColorPalette

/**
 * 个人资料编辑按钮与删除笔记对话框中复用的文字内容。
 */
internal object ProfileEditLambdas {
    /**
     * Confirming actions use the primary colour; cancel labels use the secondary text colour.
     */
    val saveButton: @Composable RowScope.() -> Unit = {
        Text("保存", color = ColorPalette.primary)
    }

    val cancelButton: @Composable RowScope.() -> Unit = {
        Text("取消", color = ColorPalette.textSecondary)
    }

    val deleteButton: @Composable RowScope.() -> Unit = {
        Text("删除", color = ColorPalette.primary)
    }

    /**
     * Same content as cancelButton, but kept as a separate value for the dialog.
     */
    val cancelDialogButton: @Composable RowScope.() -> Unit = {
        Text("取消", color = ColorPalette.textSecondary)
    }

    val deleteNoteTitle: @Composable () -> Unit = {
        Text("删除笔记", fontWeight = FontWeight.Bold, fontFamily = AppTypography.serifFamily)
    }

    val deleteNoteWarning: @Composable () -> Unit = {
        Text("删除后不可恢复,确定删除这条笔记吗?")
    }
}
