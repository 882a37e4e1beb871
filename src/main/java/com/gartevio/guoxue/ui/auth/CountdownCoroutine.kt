/*
 * Packages code sending and countdown ticking as callables: SendCodeAction forwards its captured
 * states to sendCode, and countdownCoroutine returns a coroutine block running one tick.
 */
package com.gartevio.guoxue.ui.auth

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class SendCodeAction(
    private val scope: CoroutineScope,
    private val countdown: MutableState<Int>,
    private val sending: MutableState<Boolean>,
    private val phone: MutableState<String>,
    private val errorMsg: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        sendCode(countdown, sending, phone, errorMsg, scope)
    }
}

internal fun countdownCoroutine(
    countdown: MutableState<Int>,
): suspend CoroutineScope.() -> Unit = {
    tickCountdown(
        countdown,
    )
}

/** Waits one second and decrements the countdown, if it is still running. */
internal suspend fun tickCountdown(countdown: MutableState<Int>) {
    // Each call does at most one step, so counting 60 down to 0 needs 60 calls; at zero it returns
    // immediately.
    if (countdown.value > 0) {
        delay(1_000)
        countdown.value--
    }
}
