/*
 * Three one-argument input callbacks, selected by kind, each writing to the first and second
 * holders. The value is a String for kind 0, an Int for kind 1, and is ignored by the last kind.
 */
package com.gartevio.guoxue.shop

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziBirthValue

// kind selects which input callback this instance runs
class InputFieldCallbacks(
    val first: MutableState<Any?>,
    val second: MutableState<Any?>,
    val kind: Int
) : (Any?) -> Unit {

    override operator fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                first.value = value as String
                // Each text change also clears second to null.
                second.value = null
            }
            1 -> {
                val intValue = value as Int
                first.value = (first.value as BaziBirthValue).copy(cal = intValue)
                // Only cal 2 sets second to true; other values leave second as it was, since this
                // branch never resets it.
                if (intValue == 2) {
                    second.value = true
                }
            }
            else -> {
                // keyboard action: submits the input cut to 50 characters
                second.value = (first.value as String).take(50)
            }
        }
    }
}
