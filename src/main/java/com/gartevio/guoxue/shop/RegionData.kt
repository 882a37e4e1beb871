/*
 * The province / city / district tree the address form's region picker shows, parsed once from
 * the asset region/pca.json by RegionLoader and kept here for the life of the process.
 */
package com.gartevio.guoxue.shop

object RegionData {
    data class City(val name: String, val districts: List<String>)

    data class Province(val name: String, val cities: List<City>)

    @Volatile private var provinces: List<Province>? = null

    fun cached(): List<Province>? = provinces

    fun store(list: List<Province>) {
        provinces = list
    }

    /** 直辖市等只有一个占位市名的省份，地址里不写这一级。 */
    fun isPlaceholderCity(name: String): Boolean = name == "市辖区" || name == "县"
}
