/*
 * Composable lambda object that shows the current group name through ArrowLabel. It reads
 * groupName.value during composition, so the label follows that state.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

private class GroupNameContent(
    private val groupName: MutableState<String>,
) : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // Skips only when the caller reports unchanged arguments and the composer allows skipping.
        if (changed and 0b11 == 0b10 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        ArrowLabel(groupName.value)
    }
}
