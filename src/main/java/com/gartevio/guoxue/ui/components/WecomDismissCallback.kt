/*
 * Effect result that runs when its effect leaves composition or restarts, resetting NotifyCenter's
 * screen flag.
 */
package com.gartevio.guoxue.ui.components

import androidx.compose.runtime.DisposableEffectResult
import com.gartevio.guoxue.data.NotifyCenter

/** dispose 时清除"在客服会话页"的标记。 */
internal class WecomDismissCallback : DisposableEffectResult {
    override fun dispose() {
        NotifyCenter.onCsChatScreen = false
    }
}
