/*
 * Helpers that shape analytics parameters into string maps before they are attached to events.
 */
@file:JvmName("TrackParamsKt")

package com.gartevio.guoxue.track

/**
 * Maps app-specific payment channel keys to short names; unknown values pass through unchanged and
 * null becomes an empty string.
 */
fun normalizePayChannel(raw: String?): String = when (raw) {
    "alipay_app" -> "alipay"
    "wx_app" -> "wechat"
    "alipay" -> "alipay"
    "wechat" -> "wechat"
    else -> raw ?: ""
}

// Drops null values and writes booleans as "1"/"0".
fun sanitizeParams(params: Map<String, Any?>): LinkedHashMap<String, String> {
    val out = params.mapNotNull { (k, v) ->
        when (v) {
            null -> null
            is Boolean -> k to if (v) "1" else "0"
            else -> k to v.toString()
        }
    }
    // Copying into a LinkedHashMap keeps the input map's iteration order.
    val linked = LinkedHashMap<String, String>()
    linked.putAll(out)
    return linked
}

fun buildCourseParams(
    courseId: String,
    taskId: String,
    kind: String?,
    code: String?
): LinkedHashMap<String, String?> {
    // kind may be null in the result, while code is only added when it is non-null.
    val linked = linkedMapOf(
        "course_id" to courseId,
        "task_id" to taskId,
        "kind" to kind
    )
    // The code is capped at 64 characters.
    code?.let { linked["code"] = it.take(64) }
    return linked
}
