/*
 * Callback for province, city and district picks. It stores them in the form state, clears any
 * chosen saved address and hides the address dialog.
 */
package com.gartevio.guoxue.shop

import kotlin.jvm.functions.Function3

internal class AddressFormReset(
    val province: androidx.compose.runtime.MutableState<String>,
    val city: androidx.compose.runtime.MutableState<String>,
    val district: androidx.compose.runtime.MutableState<String>,
    val selectedAddress: androidx.compose.runtime.MutableState<MallAddress?>,
    val addressDialogVisible: androidx.compose.runtime.MutableState<Boolean>,
) : Function3<String, String, String, Unit> {
    /**
     * Implements Function3, so an instance can be passed wherever a three-string lambda is
     * expected.
     */
    override fun invoke(p: String, c: String, a: String) {
        province.value = p; city.value = c; district.value = a
        selectedAddress.value = null; addressDialogVisible.value = false
    }
}
