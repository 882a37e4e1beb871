/*
 * Renders the current group name through ArrowLabel with no arrow callback; the text is read from
 * the state on each invoke.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

class GroupNameBody(
    private val groupName: MutableState<String>
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        ArrowLabel(
            groupName.value,
            onArrow = null,
            composer = composer,
            changed = 0
        )
    }
}
