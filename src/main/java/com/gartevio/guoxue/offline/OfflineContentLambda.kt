/*
 * Implements a composable function type that draws a Button. The button's click handler is built
 * from the selection state.
 */
package com.gartevio.guoxue.offline

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.material.Button

class OfflineContentLambda(private val content: OfflineSelectionState) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Keyed on `content`, so the handler is rebuilt only when the selection state object
        // changes.
        val clickHandler = remember(content) { ClickHandler(content, 1) }
        Button(
            onClick = clickHandler::invoke,
            content = OfflineComposables.cancelCacheButton
        )
    }
}
