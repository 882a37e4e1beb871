/*
 * Click handler that stores the tapped city in selCity.
 */
package com.gartevio.guoxue.shop

import androidx.compose.runtime.MutableState

/**
 * 选中指定城市。
 *
 * @param province 当前所属省份
 * @param city     选中的城市
 * @param selCity  城市选中状态
 */
class SelectCityAction(
    private val province: RegionData.Province,
    private val city: RegionData.City,
    private val selCity: MutableState<RegionData.City?>
) : () -> Unit {
    override fun invoke() {
        // Unlike a province tap, this changes nothing else, so the chosen province stays as it
        // was.
        selCity.value = city
    }
}
