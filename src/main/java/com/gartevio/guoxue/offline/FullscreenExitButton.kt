/*
 * Shows a chip that writes false into the shared fullscreen flag, reversing the chip in
 * OfflinePlayerBody that sets it to true.
 */
package com.gartevio.guoxue.offline

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.gartevio.guoxue.ui.player.ClickableChip

/** 全屏时的"退出全屏"按钮。 */
class FullscreenExitButton(
    private val fs: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ClickableChip("退出全屏", remember(fs) { { fs.value = false } })
    }
}
