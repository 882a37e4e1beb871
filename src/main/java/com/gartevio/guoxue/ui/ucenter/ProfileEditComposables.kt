/*
 * Holds fixed composable lambdas for profile editing: RowScope button labels (save in primary,
 * cancel in textSecondary) and dialog titles in serifFamily with a shared weight. As vals in an
 * object, each lambda is created once and reused by every caller.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.material3.Text
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.serifFamily
import androidx.compose.foundation.layout.RowScope

object ProfileEditComposables {
    /**
     * The RowScope receiver means these labels fit only slots typed as RowScope content.
     */
    val saveButton: @Composable RowScope.() -> Unit = {
        Text(text = "保存", color = ColorPalette.primary)
    }

    val cancelButton: @Composable RowScope.() -> Unit = {
        Text(text = "取消", color = ColorPalette.textSecondary)
    }

    /**
     * Titles take no receiver, so they fit an unscoped composable slot.
     */
    val nicknameTitle: @Composable () -> Unit = {
        Text(
            text = "修改昵称",
            fontWeight = FontWeight.Bold,
            fontFamily = serifFamily
        )
    }

    val saveDialogButton: @Composable RowScope.() -> Unit = {
        Text(text = "保存", color = ColorPalette.primary)
    }

    val cancelDialogButton: @Composable RowScope.() -> Unit = {
        Text(text = "取消", color = ColorPalette.textSecondary)
    }

    val introductionTitle: @Composable () -> Unit = {
        Text(
            text = "编辑简介",
            fontWeight = FontWeight.Bold,
            fontFamily = serifFamily
        )
    }

    val cancelIntroButton: @Composable RowScope.() -> Unit = {
        Text(text = "取消", color = ColorPalette.textSecondary)
    }

    val logoutAccountTitle: @Composable () -> Unit = {
        Text(
            text = "注销账号",
            fontWeight = FontWeight.Bold,
            fontFamily = serifFamily
        )
    }

}
