/*
 * Formats second-based timestamps from the server as calendar dates.
 */
package util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateText {
    /** 秒级时间戳 → "yyyy-MM-dd"。 */
    fun format(sec: Long): String = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(sec * 1000))
}
