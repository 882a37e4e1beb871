/*
 * Date text for validity and expiry lines: the membership, classroom and coupon screens call
 * formatDate with epoch seconds or with the date string the server sends, and the membership card
 * calls ValidityFormatter.format.
 */
package dates

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

private val dayFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)

/** 秒级时间戳 → yyyy-MM-dd；0 或负数为空串。 */
fun formatDate(sec: Long): String = if (sec <= 0) "" else dayFormat.format(Date(sec * 1000))

/** 服务端日期串（如 "2099-12-31 23:59:59"）→ 日期部分；空值为空串。 */
fun formatDate(text: String?): String = text.orEmpty().trim().take(10)

/** 会员有效期文案中的日期。 */
object ValidityFormatter {
    fun format(sec: Long): String = formatDate(sec)
}
