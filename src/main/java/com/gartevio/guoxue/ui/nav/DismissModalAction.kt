/*
 * Closes the modal layer by setting the shared modal state to null.
 */
package com.gartevio.guoxue.ui.nav

import androidx.compose.runtime.MutableState

/** 关模态层。 */
class DismissModalAction(
    private val modalState: MutableState<NavDestination?>,
) : () -> Unit {
    override fun invoke() { modalState.value = null }
}
