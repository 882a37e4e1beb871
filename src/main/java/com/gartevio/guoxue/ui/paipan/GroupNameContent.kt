/*
 * Composable lambda object that shows the current group name through ArrowLabel. It reads
 * groupName.value during composition, so the label follows that state.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class GroupNameContent(
    private val groupName: MutableState<String>,
) {
    @Composable
    operator fun invoke() {
        ArrowLabel(groupName.value)
    }
}
