/*
 * Zero-argument callback whose caseId picks a value to write into a shared MutableState. The
 * values are mostly true or false, plus LoginState.NoBindState, null and the strings day and year;
 * any id outside 0 to 28 writes false. Cases 7 and 26 invert the current Boolean. Cases 9 and 15
 * hand the holder to setFlag. Case 16 stamps the current date and time into a
 * BaziBirthValue.
 */
package com.gartevio.guoxue

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziBirthValue
import com.gartevio.guoxue.ui.learn.setFlag
import java.util.Calendar

/**
 * 按 caseId 将 State 切换到目标值的回调。
 */
internal class NavToggleAction(
    private val caseId: Int,
    private val state: MutableState<*>
) : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // The unchecked cast lets branches write any type, so each caseId must be given a holder
        // whose type matches the value it writes.
        val state = this.state as MutableState<Any?>
        return when (caseId) {
            // nav 切换到登录页
            0 -> { state.value = LoginState.NoBindState; Unit }
            1 -> { state.value = false; Unit }
            2 -> { state.value = false; Unit }
            3 -> { state.value = true; Unit }
            4 -> { state.value = false; Unit }
            5 -> { state.value = true; Unit }
            6 -> { state.value = false; Unit }
            // 取反
            7 -> { state.value = !(state.value as Boolean); Unit }
            8 -> { state.value = null; Unit }
            9 -> { setFlag(this.state as MutableState<Boolean>, true); Unit }
            10 -> { state.value = true; Unit }
            11 -> { state.value = false; Unit }
            12 -> { state.value = false; Unit }
            13 -> { state.value = false; Unit }
            14 -> { state.value = true; Unit }
            15 -> { setFlag(this.state as MutableState<Boolean>, true); Unit }
            // 将日期时间重置为当前时间
            16 -> {
                // Throws if the holder does not contain a BaziBirthValue.
                val cal = state.value as BaziBirthValue
                // Calendar.getInstance uses the default time zone, so the stamp is device local
                // time.
                val now = Calendar.getInstance()
                // copy keeps every other field and replaces only the five date-time fields. MONTH
                // is zero-based, so May reads 4 and is stored as mo = 5. HOUR_OF_DAY is 24-hour,
                // so 3 pm gives h = 15.
                state.value = cal.copy(
                    y = now.get(Calendar.YEAR),
                    mo = now.get(Calendar.MONTH) + 1,
                    d = now.get(Calendar.DAY_OF_MONTH),
                    h = now.get(Calendar.HOUR_OF_DAY),
                    mi = now.get(Calendar.MINUTE)
                )
                Unit
            }
            17 -> { state.value = true; Unit }
            18 -> { state.value = false; Unit }
            19 -> { state.value = false; Unit }
            20 -> { state.value = true; Unit }
            21 -> { state.value = true; Unit }
            22 -> { state.value = true; Unit }
            23 -> { state.value = false; Unit }
            24 -> { state.value = true; Unit }
            25 -> { state.value = false; Unit }
            // 取反
            26 -> { state.value = !(state.value as Boolean); Unit }
            27 -> { state.value = "day"; Unit }
            28 -> { state.value = "year"; Unit }
            else -> { state.value = false; Unit }
        }
    }
}
