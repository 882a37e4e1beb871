/*
 * Callback for the region picker: it writes the chosen province and city into shared Compose
 * state, then sets the sheet-visibility flag false.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableState

internal class RegionSelectAction(
    private val prov: MutableState<String>,
    private val city: MutableState<String>,
    private val showRegionSheet: MutableState<Boolean>
) : Function2<String, String, Unit> {
    override fun invoke(province: String, cityName: String) {
        prov.value = province
        city.value = cityName
        showRegionSheet.value = false
    }
}
