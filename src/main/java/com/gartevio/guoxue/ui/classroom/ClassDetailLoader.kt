/*
 * Fetches a classroom's public detail once and reports the outcome through three Compose states.
 * Loading is raised first and lowered at the end. On failure, detail keeps its old value. On
 * success, errorMsg is not cleared.
 */
package com.gartevio.guoxue.ui.classroom

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.ClassRepo
import com.gartevio.guoxue.data.ClassroomDetail
import com.gartevio.guoxue.data.publicDetail

/**
 * Loads the public detail of a classroom into [detail], or an error message into
 * [errorMsg], while [loading] is true.
 */
suspend fun ClassDetailLoader(
    classroomId: Int,
    loading: MutableState<Boolean>,
    detail: MutableState<ClassroomDetail?>,
    errorMsg: MutableState<String>
) {
    loading.value = true
    val res = ClassRepo.safeCall { publicDetail(classroomId) }
    if (res.isSuccess && res.data != null) {
        detail.value = res.data
    } else {
        val msg = res.msg
        // A failure with a blank message falls back to a fixed not-found text.
        errorMsg.value = if (msg.isBlank()) "班级不存在" else msg
    }
    loading.value = false
}
