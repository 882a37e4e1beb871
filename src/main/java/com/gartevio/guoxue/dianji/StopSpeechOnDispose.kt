/*
 * This disposable-effect result releases the speech reader with its context when the effect leaves
 * composition.
 */
package com.gartevio.guoxue.dianji

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult

class StopSpeechOnDispose(private val speech: TtsReader, private val ctx: Context) : DisposableEffectResult {
    override fun dispose() {
        speech.release(ctx)
    }
}
