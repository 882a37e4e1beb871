/*
 * Shows the current project name through ArrowLabel with no arrow callback, reading the state on
 * every invoke.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

class ProjectNameBody(
    private val projectName: MutableState<String>,
) : Function2<Composer?, Int, Unit> {

    override fun invoke(composer: Composer?, changed: Int) {
        ArrowLabel(projectName.value, onArrow = null, composer = composer, changed = 0)
    }
}
