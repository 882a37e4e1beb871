/*
 * Fetches the current WeChat remind state and, on success, stores a fallback-filled copy in shared
 * state and hands it to the change callback.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.gartevio.guoxue.data.ApiGateway
import com.gartevio.guoxue.data.WxRemindInfo
import com.gartevio.guoxue.data.wxRemindStateLambda

internal class WxRemindRefreshJob(
    private val attaching: MutableState<Boolean>,
    private val remind: MutableState<WxRemindInfo?>,
    private val changed: State<(WxRemindInfo) -> Unit>
) {
    suspend fun run() {
        val s = ApiGateway.safeCall { wxRemindStateLambda() }
        // Skipped while an attach is running, so this refresh cannot overwrite the result that the
        // attach job writes.
        if (s.isSuccess && !attaching.value) {
            val q = s.data
            if (q != null) {
                val q2 = q.withFallbacks()
                remind.value = q2
                changed.value.invoke(q2)
            }
        }
    }
}
