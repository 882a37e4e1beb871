/*
 * Converts the entered birth date between the solar and lunar calendars through the remote
 * "convert" request and writes the result back into the shared birth value. The snapshot is the
 * value as it was when the job started. After the response arrives, the job compares the date
 * fields in the snapshot with the live state. It only applies the result or an error message if
 * they still match, so a reply that arrives late cannot overwrite edits made in the meantime.
 * Whatever the outcome, it ends by clearing the switching flag.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableState
import com.google.gson.reflect.TypeToken
import com.gartevio.guoxue.data.BaziBirthValue
import com.gartevio.guoxue.data.BaziConvertData
import com.gartevio.guoxue.data.BaziRepo
import com.gartevio.guoxue.data.BaziResp
import java.util.Locale

internal class BirthSheetConvertJob(
    private val target: Int,
    private val snapshot: BaziBirthValue,
    private val vDelegate: MutableState<BaziBirthValue>,
    private val switchErrDelegate: MutableState<String>,
    private val switchingDelegate: MutableState<Boolean>,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        val fallback = "换算失败，请稍后重试"
        // A target of 1 means the solar date is converted to lunar, which sets cal to 1. Any other
        // target converts lunar to solar, which sets cal to 0.
        if (target == 1) {
            // The solar date is sent as a zero-padded string; for example, y=1990, mo=3, d=5
            // becomes "1990-03-05".
            val dateStr = String.format(Locale.CHINA, "%04d-%02d-%02d", snapshot.y, snapshot.mo, snapshot.d)

            val resp: BaziResp<BaziConvertData?> = BaziRepo.getJson(
                "convert", object : TypeToken<BaziConvertData?>() {}.type,
                mapOf("type" to "s2l", "date" to dateStr)
            )
            // The solar result is applied only if the calendar and the solar date are unchanged
            // since the snapshot. Otherwise it is dropped without setting any error.
            if (snapshot.cal == vDelegate.value.cal &&
                snapshot.y == vDelegate.value.y &&
                snapshot.mo == vDelegate.value.mo &&
                snapshot.d == vDelegate.value.d
            ) {
                val conv = resp.data
                if (resp.isSuccess && conv != null) {
                    // Solar -> lunar: the entered time of day carries over to the lunar fields.
                    vDelegate.value = vDelegate.value.copy(
                        cal = 1,
                        lunarY = conv.lunarYear,
                        lunarMo = conv.lunarMonth,
                        lunarD = conv.lunarDay,
                        lunarH = vDelegate.value.hour,
                        lunarMi = vDelegate.value.minute,
                        lunarRun = conv.isRun == 1
                    )
                } else {
                    // When the response carries no message, the fixed fallback text is shown.
                    switchErrDelegate.value = resp.msg.ifEmpty { fallback }
                }
            }
        } else {
            val resp: BaziResp<BaziConvertData?> = BaziRepo.getJson(
                "convert", object : TypeToken<BaziConvertData?>() {}.type,
                mapOf(
                    "type" to "l2s",
                    "year" to snapshot.lunarY.toString(),
                    "month" to snapshot.lunarMo.toString(),
                    "day" to snapshot.lunarD.toString(),
                    "run" to if (snapshot.isLunarRun) "1" else "0"
                )
            )
            // The lunar result is applied only if the calendar, the lunar date and the leap-month
            // flag are unchanged since the snapshot.
            if (snapshot.cal == vDelegate.value.cal &&
                snapshot.lunarY == vDelegate.value.lunarY &&
                snapshot.lunarMo == vDelegate.value.lunarMo &&
                snapshot.lunarD == vDelegate.value.lunarD &&
                snapshot.isLunarRun == vDelegate.value.isLunarRun
            ) {
                val conv = resp.data
                // The solar date is expected as "year-month-day", so "1990-03-05" yields three
                // parts. Any other number of parts is treated as a failure.
                val parts = conv?.solar?.split("-")
                if (resp.isSuccess && parts != null && parts.size == 3) {
                    // Lunar -> solar: the lunar time of day carries over to the solar fields.
                    vDelegate.value = vDelegate.value.copy(
                        cal = 0,
                        y = parts[0].toIntOrNull() ?: vDelegate.value.y,
                        mo = parts[1].toIntOrNull() ?: vDelegate.value.mo,
                        d = parts[2].toIntOrNull() ?: vDelegate.value.d,
                        h = vDelegate.value.lunarHour,
                        mi = vDelegate.value.lunarMinute
                    )
                } else {
                    switchErrDelegate.value = resp.msg.ifEmpty { fallback }
                }
            }
        }
        // This runs on every path that returns normally, including stale or discarded results, so
        // the switching indicator always clears.
        switchingDelegate.value = false
    }
}
