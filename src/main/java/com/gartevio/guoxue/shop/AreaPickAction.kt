/*
 * Click handler that reports the chosen province, city and area names to onPick.
 */
package com.gartevio.guoxue.shop

/**
 * 将选中的省、市、区回传给调用方。
 *
 * @param onPick 回调 (省, 市, 区)，市名为占位市名时回传 ""
 */
class AreaPickAction(
    private val onPick: (String, String, String) -> Unit,
    private val province: RegionData.Province,
    private val city: RegionData.City,
    private val area: String
) : () -> Unit {
    override fun invoke() {
        // Placeholder city names are passed as an empty string, so callers receive only real city
        // names.
        onPick(province.name, if (RegionData.isPlaceholderCity(city.name)) "" else city.name, area)
    }
}
