/*
 * A no-argument callback that writes one fixed branch into shared Compose state; repeat calls
 * change nothing further.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableState

/**
 * Sets [yuejiang] to [zhi].
 */
class SetYuejiangAction(
    private val yuejiang: MutableState<String>,
    private val zhi: String,
) : () -> Unit {
    override fun invoke() {
        yuejiang.value = zhi
    }
}
