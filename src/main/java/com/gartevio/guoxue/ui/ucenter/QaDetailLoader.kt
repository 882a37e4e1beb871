/*
 * Fetches a Q&A thread by id into caller-owned Compose states, keeping loading true for the whole
 * request.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.QaDetail
import com.gartevio.guoxue.data.QaDetailData
import com.gartevio.guoxue.data.RemoteRequestHelper

/** 加载问答详情 */
suspend fun QaDetailLoader(
    id: Int,
    loading: MutableState<Boolean>,
    detail: MutableState<QaDetailData?>,
    errorMsg: MutableState<String?>,
) {
    loading.value = true
    val result = RemoteRequestHelper.requestSafely(QaDetail(id, null, null))
    val data = result.data
    // A successful result without data is treated as a failure, and a blank message falls back to
    // a fixed default text.
    if (result.isSuccess && data != null) {
        detail.value = data
    } else {
        errorMsg.value = result.msg.ifBlank { "话题不存在" }
    }
    loading.value = false
}
