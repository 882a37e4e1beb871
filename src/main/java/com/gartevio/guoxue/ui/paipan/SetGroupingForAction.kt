/*
 * Click handler that stores its case in the shared groupingFor state, replacing any earlier value.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziCaseItem

class SetGroupingForAction(private val c: BaziCaseItem, private val groupingFor: MutableState<BaziCaseItem?>) : () -> Unit {
    override fun invoke() {
        groupingFor.value = c
    }
}
