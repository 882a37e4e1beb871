/*
 * Wraps a callback as a DisposableEffectResult that calls it with null on dispose.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.runtime.DisposableEffectResult

internal fun ((Any?) -> Any?).disposableHandler(): DisposableEffectResult =
    object : DisposableEffectResult { override fun dispose() { this@disposableHandler(null) } }
