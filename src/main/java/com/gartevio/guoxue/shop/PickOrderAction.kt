/*
 * Click action that stores the chosen order in the shared picked state, then switches the shared
 * mode to "form".
 */
package com.gartevio.guoxue.shop

import androidx.compose.runtime.MutableState

internal class PickOrderAction(
    private val order: MallInvoiceOrder,
    private val pickedDelegate: MutableState<MallInvoiceOrder?>,
    private val modeDelegate: MutableState<String>,
) : Function0<Unit> {
    override fun invoke() {
        pickedDelegate.value = order
        modeDelegate.value = "form"
    }
}
