/*
 * Acts as a callback that takes a message string. Each call clears the shared blocked state, shows
 * the message as a toast, and then starts a coroutine in the given scope. That coroutine reruns
 * loadCases with the captured settings and with all the form, list, sort, dialog and result
 * states. The states are passed as objects, so loadCases works on the same Compose state the
 * caller holds.
 */
package com.gartevio.guoxue.ui.paipan

import kotlinx.coroutines.launch

class PaipanSubmitHandler(
    val scope: kotlinx.coroutines.CoroutineScope,
    val blockedState: androidx.compose.runtime.MutableState<Any?>,
    val context: android.content.Context,
    val isEnabled: Boolean,
    val startValue: Int?,
    val endValue: Int?,
    val yearState: androidx.compose.runtime.MutableState<Int>,
    val monthState: androidx.compose.runtime.MutableState<Int>,
    val dayState: androidx.compose.runtime.MutableState<Int>,
    val hourState: androidx.compose.runtime.MutableState<Int>,
    val genderState: androidx.compose.runtime.MutableState<String>,
    val sectState: androidx.compose.runtime.MutableState<LichunSect>,
    val noteState: androidx.compose.runtime.MutableState<String>,
    val listState: androidx.compose.runtime.MutableIntState,
    val sortState: androidx.compose.runtime.MutableIntState,
    val dialogState: androidx.compose.runtime.MutableState<Boolean>,
    val resultState: androidx.compose.runtime.MutableState<List<PaipanCaseRecord>>
) : (String) -> Unit {
    override fun invoke(msg: String) {
        // Cleared before the toast and the launch, so the blocked marker is already null when the
        // reload starts.
        blockedState.value = null
        showToast(context, msg)
        scope.launch { loadCases(isEnabled, 100, startValue, endValue, yearState, monthState, dayState, hourState, genderState, sectState, noteState, listState, sortState, dialogState, resultState) }
    }
}
