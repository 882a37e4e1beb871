/*
 * Shows one chip that clears the fullscreen flag that the 全屏 chip in PreLiveContentLambda sets to
 * true.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.ui.player.ClickableChip

// 全屏时的退出全屏按钮。
class ExitFullscreenLambda(
    private val fullscreen: MutableState<Boolean>,
) {
    @Composable
    fun Content() {
        ClickableChip("退出全屏") { fullscreen.value = false }
    }
}
