/*
 * Picks the city to show after the province state changes and writes it to the shared city state.
 * The unknown-region sentinel maps to itself. Returning to oldProvince restores oldCity when it is
 * non-empty. Otherwise the catalog's first city is used, or an empty string.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.RegionCatalog

internal class CityResetAction(
    private val oldProvince: String,
    private val oldCity: String,
    private val onChange: (String, String) -> Unit,
    private val province: MutableState<String>,
    private val city: MutableState<String>,
    private val cityIndex: MutableIntState
) : Function0<Unit> {
    override fun invoke() {
        var nextCity = RegionCatalog.cities[province.value]?.firstOrNull()
        if (province.value == "未知地区") {
            nextCity = "未知地区"
        } else if (province.value == oldProvince && oldCity.isNotEmpty()) {
            nextCity = oldCity
        } else if (nextCity == null) {
            nextCity = ""
        }
        city.value = nextCity
        // Only the sentinel reports the pair at once through onChange; any other province just
        // sets cityIndex to 1.
        if (province.value == "未知地区") {
            onChange(province.value, city.value)
        } else {
            cityIndex.intValue = 1
        }
    }
}
