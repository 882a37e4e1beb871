/*
 * Shows the current value of projectName through ArrowLabel, recomposing whenever that state
 * changes.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** 项目标题：显示当前项目名。 */
@Composable fun ProjectTitleContent(projectName: MutableState<String>) {
    ArrowLabel(projectName.value)
}
