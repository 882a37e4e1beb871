/*
 * Pure helpers that join the chosen caption fields with spaces in the given order, and give the
 * current 24-hour time.
 */
package com.gartevio.guoxue.ui.learn

/** Note 公用纯函数. */
object NoteFormatter {

    /**
     * 按字段列表拼出最终 caption.
     *   fields=["phone4","time"], time="14:35" → "尾号XXXX 14:35"
     */
    fun formatCaption(
        fields: List<String>,
        nickname: String,
        mobile: String,
        uidNumber: Int,
        time: String?,
    ): String {
        val parts = buildList<String?> {
            // Unknown keys are skipped, as are a blank nickname or mobile and a uid of 0 or less;
            // for example, fields=["uid","nickname"] with uidNumber=0 yields only the nickname.
            for (f in fields) when (f) {
                "nickname" -> if (nickname.isNotBlank()) add(nickname)
                "phone4" -> if (mobile.isNotBlank()) add("尾号${mobile.takeLast(4)}")
                "uid" -> if (uidNumber > 0) add("UID$uidNumber")
                "time" -> if (time != null) add(time)
            }
        }
        return parts.joinToString(" ")
    }

    /** 当前"HH:mm"格式时间文本. */
    fun currentTimeText(): String {
        val c = java.util.Calendar.getInstance()
        // Locale.US keeps the digits ASCII, and 9:05 becomes "09:05".
        return String.format(java.util.Locale.US, "%02d:%02d",
            c.get(java.util.Calendar.HOUR_OF_DAY), c.get(java.util.Calendar.MINUTE))
    }
}
