/*
 * Renders the WeChat reminder button for one WxRemindInfo. FollowGate resolves its follow state,
 * and only NEED_AUTH draws a button. Clicking that button runs a StartAttachAction that shares the
 * attaching and remind state with this class.
 */
package com.gartevio.guoxue.ui.live

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.gartevio.guoxue.data.FollowGate
import com.gartevio.guoxue.data.FollowState
import com.gartevio.guoxue.data.WxRemindInfo
import kotlinx.coroutines.CoroutineScope

/** Chooses which wechat button to render and starts attach. */
class WxRemindButtonContent(
    private val info: WxRemindInfo,
    private val context: Context,
    private val scope: CoroutineScope,
    private val changed: State<(WxRemindInfo) -> Unit>,
    private val attaching: MutableState<Boolean>,
    private val remind: MutableState<WxRemindInfo?>,
) {
    @Composable
    fun renderContent() {
        when (FollowGate.resolveStatus(info)) {
            FollowState.NEED_AUTH -> {
                // The label reads the shared attaching flag, so it switches to the in-progress
                // text while an attach runs.
                val label = if (attaching.value) "授权中…" else "授权微信"
                // The remember keys are context, scope and changed only. Replacing the attaching
                // or remind holders alone keeps the previously built action.
                val startAttach = remember(context, scope, changed) { StartAttachAction(attaching, scope, context, remind, changed)::run }
                WechatFollowUi.TextActionButton(label, enabled = true, onClick = startAttach)
            }
            else -> Unit
        }
    }
}
