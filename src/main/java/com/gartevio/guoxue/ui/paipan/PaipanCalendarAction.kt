/*
 * A callable used as a click handler: it opens the shared date picker starting at the current date
 * and passes a setter bound to dateState.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.shop.StateSetterCallback
import com.gartevio.guoxue.ui.auth.StateSetter
import java.util.Calendar

/**
 * 排盘表单的日期选择动作:按 kind 选择写回日期状态的回调。
 */
class PaipanCalendarAction(
    private val kind: Int,
    private val dateState: MutableState<Calendar>,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // kind 0 uses StateSetterCallback and any other kind uses StateSetter; both receive
            // the same dateState.
            0 -> showDatePicker(context, dateState.value, StateSetterCallback(16, dateState as MutableState<Any?>))
            else -> showDatePicker(context, dateState.value, StateSetter(11, dateState as MutableState<Any?>))
        }
    }
}
