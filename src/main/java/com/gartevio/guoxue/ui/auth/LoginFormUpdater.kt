/*
 * Turns a value state and a nullable flag state into a one-argument callback whose write behaviour
 * depends on the selector.
 */
package com.gartevio.guoxue.ui.auth

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziBirthValue

/**
 * Shared state-update callback; [selector] chooses which kind of value is written
 * into [valueState] and how [flagState] is updated afterwards.
 */
class LoginFormUpdater<T>(
    private val valueState: MutableState<T>,
    private val flagState: MutableState<Boolean?>,
    private val selector: Int,
) : (T) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: T) {
        when (selector) {
            // Selectors 0 and 1 both store the value and reset the flag to null.
            0 -> {
                valueState.value = value
                flagState.value = null
            }

            1 -> {
                valueState.value = value
                flagState.value = null
            }

            else -> {
                // Other selectors require T to be BaziBirthValue and value to be an Int; only 2
                // sets the flag, and other values leave it unchanged.
                val intVal = value as Int
                val current = valueState.value as BaziBirthValue
                valueState.value = current.copy(cal = intVal) as T
                if (intVal == 2) flagState.value = true
            }
        }
    }
}
