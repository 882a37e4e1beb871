/*
 * The caller's scope owns the retry coroutine; reconnecting, reconnect and exoRef are shared
 * states passed on to wxRemindAttachJob.
 */
package com.gartevio.guoxue.ui.live

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 回放出错：有地址则置 [reconnecting] 并启动重连协程，否则提示错误信息。
 */
internal class ReplayErrorHandler(
    val scope: CoroutineScope,
    val ctx: Context,
    val reconnecting: MutableState<Boolean>,
    val reconnect: MutableState<Boolean>,
    val exoRef: State<Any?>,
) : (String?, String) -> Unit {

    override operator fun invoke(
        url: String?,
        err: String,
    ) {
        // Any non-null url, even a blank one, takes the retry path, and err is then not shown.
        if (url != null) {
            // Set before launch, so the flag is already true when invoke returns.
            reconnecting.value = true
            scope.launch {
                wxRemindAttachJob(url, reconnect, exoRef, ctx, reconnecting)
            }
        } else {
            showToast(ctx, err)
        }
    }
}
