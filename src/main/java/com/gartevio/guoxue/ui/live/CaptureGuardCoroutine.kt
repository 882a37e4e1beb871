/*
 * A suspend function object that can serve as a coroutine body. It ignores its scope, never
 * suspends, and writes captureBlocked only when capturable is false.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/** Clears the capture block when the stream is not capturable. */
class CaptureGuardCoroutine(
    private val capturable: Boolean,
    private val captureBlocked: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!capturable) {
            captureBlocked.value = false
        }
    }
}
