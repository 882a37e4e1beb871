/*
 * Shows the current project name through ArrowLabel with no arrow callback, reading the state on
 * every invoke.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class ProjectNameBody(
    private val projectName: MutableState<String>,
) : @Composable () -> Unit {

    @Composable

    override fun invoke() {
        ArrowLabel(projectName.value)
    }
}
