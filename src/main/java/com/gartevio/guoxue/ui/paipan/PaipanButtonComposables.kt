package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * PaipanButtonComposables — 重置确认对话框所用的固定 Compose 内容。
 */
object PaipanButtonComposables {

    /** TextButton 内容:「重置」 */
    val firstTextButtonLambda: @Composable RowScope.() -> Unit = {
        androidx.compose.material3.Text("重置")
    }

    /** TextButton 内容:「取消」 */
    val secondTextButtonLambda: @Composable RowScope.() -> Unit = {
        androidx.compose.material3.Text("取消")
    }

    /** 对话框正文 */
    val dialogBodyLambda: @Composable () -> Unit = {
        androidx.compose.material3.Text("这一屏的开关会全部回到默认值,另一屏与其他设置不受影响。")
    }
}
