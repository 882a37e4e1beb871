/*
 * Loads one certificate's detail into state, holding the loading flag true for the duration of the
 * call.
 */
package com.gartevio.guoxue.ui.ucenter

import com.gartevio.guoxue.data.ApiCallHelper
import com.gartevio.guoxue.data.CertDetail
import androidx.compose.runtime.MutableState

internal suspend fun CertDetailLoadJob(
    id: Int,
    loading: MutableState<Boolean>,
    detail: MutableState<CertDetail?>,
    errorMsg: MutableState<String?>,
) {
    loading.value = true
    val res = ApiCallHelper.safeCall { ApiCallHelper.api.getCertDetail(id) }
    when {
        // A success with null data still counts as an error, and a blank server message falls back
        // to the default text.
        res.isSuccess && res.data != null -> detail.value = res.data
        else -> errorMsg.value = res.msg.ifBlank { "证书不存在" }
    }
    loading.value = false
}
