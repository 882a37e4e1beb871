/*
 * Renders the current group name through ArrowLabel with no arrow callback; the text is read from
 * the state on each invoke.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class GroupNameBody(
    private val groupName: MutableState<String>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ArrowLabel(
            groupName.value
        )
    }
}
