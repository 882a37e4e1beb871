/*
 * Each input has its own kind code, which decides how the incoming value is cast, cleaned or
 * truncated before it is stored in the shared state.
 */
package com.gartevio.guoxue.dianji

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziPrefs
import com.gartevio.guoxue.data.NoteItem
import com.gartevio.guoxue.ui.ucenter.CourseFilter
import java.util.Calendar

/** 输入回调：按 [kind] 把新值（需要时先清洗、截断）写入 state。 */
class ValueSetter(private val kind: Int, state: MutableState<*>) : (Any?) -> Unit {
    /**
     * The unchecked cast lets every kind write into one untyped state. Any value of the wrong type
     * fails at the cast in invoke.
     */
    @Suppress("UNCHECKED_CAST")
    private val state = state as MutableState<Any?>

    override fun invoke(value: Any?) {
        when (kind) {
            // Kind 0 is the only branch that accepts null.
            0 -> state.value = value as Int?
            // 只留数字，最多 11 位
            5, 14 -> state.value = (value as String).filter { it.isDigit() }.take(11)
            7, 13 -> state.value = value as Boolean
            9 -> state.value = (value as String).take(20)
            10 -> {
                // An input of 1 stores "monthFirst" and any other number stores "luckFirst". The
                // stored text is then saved under the flowOrder preference key.
                state.value = if (value as Int == 1) "monthFirst" else "luckFirst"
                BaziPrefs.putPrefString(BaziPrefs.getDisplayKey("flowOrder"), state.value as String)
            }
            11 -> state.value = value as Calendar
            15 -> state.value = value as CourseFilter
            16 -> state.value = value as NoteItem
            // Kinds 17 and 18 keep at most 2000 and 100 characters, respectively.
            17 -> state.value = (value as String).take(2000)
            18 -> state.value = (value as String).take(100)
            else -> state.value = value as String
        }
    }
}
