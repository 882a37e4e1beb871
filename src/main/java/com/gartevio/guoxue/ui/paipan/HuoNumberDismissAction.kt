/*
 * Tap callback for one number in the picker. It writes its own n into huoNumber and then hides the
 * sheet.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal class HuoNumberDismissAction(
    private val n: Int,
    private val huoNumber: MutableIntState,
    private val showHuoSheet: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        huoNumber.intValue = n
        showHuoSheet.value = false
    }
}
