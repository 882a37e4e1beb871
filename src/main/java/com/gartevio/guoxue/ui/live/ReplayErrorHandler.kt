/*
 * The callback WeChatManager.attach answers with (authorization code, message). The caller's scope
 * owns the attach coroutine; reconnecting (the attaching flag), reconnect (the remind info) and
 * exoRef (the change callback) are shared states passed on to WxRemindAttachJob.
 */
package com.gartevio.guoxue.ui.live

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.gartevio.guoxue.data.WxRemindInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 微信授权回调：拿到授权码则置 [reconnecting] 并启动绑定协程，否则提示错误信息。
 */
internal class ReplayErrorHandler(
    val scope: CoroutineScope,
    val ctx: Context,
    val reconnecting: MutableState<Boolean>,
    val reconnect: MutableState<WxRemindInfo?>,
    val exoRef: State<(WxRemindInfo) -> Unit>,
) : (String?, String) -> Unit {

    override operator fun invoke(
        url: String?,
        err: String,
    ) {
        // Any non-null code, even a blank one, takes the attach path, and err is then not shown.
        if (url != null) {
            // Set before launch, so the flag is already true when invoke returns.
            reconnecting.value = true
            scope.launch {
                WxRemindAttachJob(url, reconnect, exoRef, ctx, reconnecting).run()
            }
        } else {
            showToast(ctx, err)
        }
    }
}
