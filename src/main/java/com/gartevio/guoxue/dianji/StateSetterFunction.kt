/*
 * Bundles many setters for one MutableState into a single one-argument function, with kind
 * choosing how the argument is cast, transformed and stored. Most kinds simply cast and assign. A
 * few filter the value, toggle set membership, persist a preference, or register a callback. Kind
 * 5 is the only branch that returns an EmptyActionCallback, and all others return Unit.
 */
package com.gartevio.guoxue.dianji

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.ValueSetterTask
import com.gartevio.guoxue.data.BaziPrefs
import com.gartevio.guoxue.data.LpProjectTree
import com.gartevio.guoxue.ui.discover.DEFAULT_INDEX
import com.gartevio.guoxue.ui.learn.EmptyActionCallback
import com.gartevio.guoxue.ui.learn.LearnCloseState
import com.gartevio.guoxue.ui.ucenter.ScheduleFilter

class StateSetterFunction : (Any?) -> Any? {

    private val kind: Int
    private val state: MutableState<Any?>

    constructor(kind: Int, state: MutableState<Any?>) {
        this.kind = kind
        this.state = state
    }

    override fun invoke(p1: Any?): Any? {
        when (kind) {

            0 -> {
                val id = p1 as Int
                val current = state.value as Set<Int>
                // Toggles membership: with {1,2}, id 2 gives {1} and id 3 gives {1,2,3}.
                state.value = if (id in current) {
                    current.minus(id)
                } else {
                    current.plus(id)
                }
            }

            1 -> state.value = p1 as String
            // Keep only digits, at most six of them
            2 -> state.value = (p1 as String).filter { it.isDigit() }.take(6)
            3 -> state.value = p1 as String
            4 -> state.value = p1 as String
            5 -> {
                // Uses the current state, not the argument, as the open flag, and passes a
                // ValueSetterTask bound to the same state as the callback.
                LearnCloseState.setOpen(
                    open = state.value as Boolean,
                    callback = ValueSetterTask(14, state)::invoke,
                )
                return EmptyActionCallback()
            }
            6 -> state.value = p1 as Boolean
            7 -> state.value = p1
            8 -> state.value = p1 as Boolean
            9 -> state.value = p1 as List<*>
            10 -> {
                val enabled = p1 as Boolean
                state.value = enabled
                // Besides updating the state, persists the flag in BaziPrefs.
                BaziPrefs.putBoolean("tiankeDichong", enabled)
            }
            11 -> state.value = p1 as String
            // Text longer than 5000 characters is cut to that length, not rejected.
            12 -> state.value = (p1 as String).take(5000)
            13 -> {
                val selection = p1 as LpProjectTree
                val notesKey = DEFAULT_INDEX
                state.value = selection
            }
            14 -> state.value = p1 as Boolean
            // Replaces the filter with the result of toggleDay for the given day.
            15 -> state.value = (state.value as ScheduleFilter)
                .toggleDay(p1 as Int)
            16 -> state.value = p1 as Int
            else -> state.value = p1 as String
        }
        return Unit
    }
}
