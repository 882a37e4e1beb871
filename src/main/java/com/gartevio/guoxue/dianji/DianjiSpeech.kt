/*
 * The main-thread handler that the read-aloud callbacks (DianjiSpeechListener) post their tasks to.
 */
package com.gartevio.guoxue.dianji

import android.os.Handler
import android.os.Looper

object DianjiSpeech {
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
}
