/*
 * Stores a tapped province, clears the city choice and auto-selects a lone placeholder city.
 */
package com.gartevio.guoxue.shop

import androidx.compose.runtime.MutableState

/**
 * 选某省；该省只有 1 个市且该市为占位市名时自动选中它。
 *
 * @param prov 选中的省份
 * @param selProv 当前选中的省份状态
 * @param selCity 当前选中的城市状态
 */
class SelectProvinceAction(
    private val prov: RegionData.Province,
    private val selProv: MutableState<RegionData.Province?>,
    private val selCity: MutableState<RegionData.City?>
) : () -> Unit {
    override fun invoke() {
        selProv.value = prov
        selCity.value = null
        // Only a province whose single city has a placeholder name gets that city selected; two
        // cities, or one real city, leave selCity null.
        if (prov.cities.size != 1 || !RegionData.isPlaceholderCity(prov.cities[0].name)) return
        selCity.value = prov.cities[0]
    }
}
