package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

// 临界点说明
val BOUNDARY_EXAMPLE_CONTENT: @Composable ColumnScope.() -> Unit = {
    HintText("临界示例", false)
    DividerLine()
    LabeledValue("本盘不在 23:00–23:59", "两种口径结果相同")
}
