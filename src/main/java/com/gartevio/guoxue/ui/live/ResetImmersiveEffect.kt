/*
 * On dispose, clears the flag that lets immersive mode hide the bottom bar.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

private class ResetImmersiveEffect(
    private val immersiveHidesBottomBar: MutableState<Boolean>,
) : DisposableEffectResult {
    override fun dispose() {
        // Set back to false so the bar is not left hidden after the screen leaves.
        immersiveHidesBottomBar.value = false
    }
}
