/*
 * Holds a composable lambda and runs it when the slot is invoked.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.runtime.Composable

/** ContentSlot recomposition boundary wrapping a content lambda. */
class ContentSlot(private val content: @Composable () -> Unit) {
    @Composable
    operator fun invoke() { content() }
}
