package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * 「至少保留一项」提示对话框所用的固定 Compose 内容。
 */
object PaipanDialogComposables {
    /** "知道了" */
    val dialogTextButtonLambda: @Composable RowScope.() -> Unit = {
        androidx.compose.material3.Text("知道了")
    }

    /** "至少保留一项" */
    val dialogMessageLambda: @Composable () -> Unit = {
        androidx.compose.material3.Text("至少保留一项")
    }
}
