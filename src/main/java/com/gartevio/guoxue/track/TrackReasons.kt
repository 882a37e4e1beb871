/*
 * Shared outcome strings and reason normalization for tracking events.
 */
package com.gartevio.guoxue.track

object TrackReasons {
    const val SUCCESS = "success"
    const val CANCEL = "cancel"
    const val FAIL = "fail"

    const val REASON_MAX = 64

    /** 规范化原因：去除首尾空白，空值替换为 code_<code>。 */
    fun normalizeReason(code: Int, reason: String?): String {
        val base = reason?.trim().orEmpty()
        // A null or whitespace-only reason yields the code instead; for example, code 3 with "  "
        // gives code_3.
        return if (base.isEmpty()) "code_$code" else base
    }
}
