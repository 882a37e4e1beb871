/*
 * Starts a WeChat attach by passing WeChatManager a ReplayErrorHandler built from the same
 * attaching flag, remind state, change callback, context and scope that this action holds.
 */
package com.gartevio.guoxue.ui.live

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.gartevio.guoxue.data.WxRemindInfo
import com.gartevio.guoxue.wechat.WeChatManager
import kotlinx.coroutines.CoroutineScope

/** Wraps logic for starting wechat attach. */
class StartAttachAction(
    private val attaching: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val context: Context,
    private val remind: MutableState<WxRemindInfo?>,
    private val changed: State<(WxRemindInfo) -> Unit>,
) {
    fun run() {
        // While the shared attaching flag is set, a second attach is not started.
        if (attaching.value) return
        val handler = ReplayErrorHandler(scope, context, attaching, remind, changed)
        WeChatManager.attach(handler)
    }
}
