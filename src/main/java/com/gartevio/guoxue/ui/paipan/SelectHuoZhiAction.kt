/*
 * Click handler that stores the chosen zhi in huoZhi and then hides the sheet by clearing
 * showHuoSheet.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableState

class SelectHuoZhiAction(
    private val zhi: String,
    private val huoZhi: MutableState<String?>,
    private val showHuoSheet: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        huoZhi.value = zhi
        showHuoSheet.value = false
    }
}
