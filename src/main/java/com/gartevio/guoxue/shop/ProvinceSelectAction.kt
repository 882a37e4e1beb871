/*
 * Click handler of a province row in the region list that keeps the picked names: stores the
 * tapped province's name, clears the city, and picks a lone placeholder city at once, as
 * SelectProvinceAction does for the picker that keeps the region objects.
 */
package com.gartevio.guoxue.shop

import androidx.compose.runtime.MutableState

class ProvinceSelectAction(
    private val prov: RegionData.Province,
    private val selProv: MutableState<String?>,
    private val selCity: MutableState<String?>
) : () -> Unit {
    override fun invoke() {
        selProv.value = prov.name
        selCity.value = null
        if (prov.cities.size != 1 || !RegionData.isPlaceholderCity(prov.cities[0].name)) return
        selCity.value = prov.cities[0].name
    }
}
