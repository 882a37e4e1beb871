/*
 * Turns fullscreen off only when the live stream is portrait.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.runtime.MutableState

private fun portraitFullscreenReset(portraitLive: Boolean, fs: MutableState<Boolean>) {
    if (portraitLive) fs.value = false
}
