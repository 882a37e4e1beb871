/*
 * Loads one service detail by id through ApiCaller.safeCall and raises loading for the duration of
 * the call. A success fills detail and clears errorMsg.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.ApiCaller
import com.gartevio.guoxue.data.ServiceDetail

suspend fun ServiceDetailLoader(
    id: Int,
    loading: MutableState<Boolean>,
    detail: MutableState<ServiceDetail?>,
    errorMsg: MutableState<String?>,
) {
    loading.value = true
    val result = ApiCaller.safeCall { ApiCaller.repo.getService(id) }
    if (result.isSuccess) {
        val data = result.data
        detail.value = data
        errorMsg.value = null
    } else {
        // On failure the previous detail is kept. A blank server message falls back to a fixed
        // not-found text.
        errorMsg.value = result.msg.ifBlank {
            "研修班不存在或未发布"
        }
    }
    // Reached after both branches, so loading drops whether the call succeeded or failed.
    loading.value = false
}
