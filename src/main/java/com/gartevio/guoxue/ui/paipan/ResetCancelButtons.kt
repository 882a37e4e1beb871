/*
 * Two reusable row-scoped button labels, reset and cancel, each a single Text.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

val RESET_BUTTON_LABEL: @Composable RowScope.() -> Unit = {
    Text("重置")
}

val CANCEL_BUTTON_LABEL: @Composable RowScope.() -> Unit = {
    Text("取消")
}
