/*
 * Builds the province, city and district tree from a bundled JSON asset and keeps it in
 * RegionData, so later calls skip the parsing.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import org.json.JSONObject

class RegionLoader(private val ctx: Context) {
    fun load(): List<RegionData.Province> {
        // A cached list returns at once; only a cache miss reads and parses the asset, and store
        // runs before the list is returned.
        return RegionData.cached() ?: run {
            val json = ctx.assets.open("region/pca.json")
                .bufferedReader().use { it.readText() }
            val root = JSONObject(json)
            val provinces = mutableListOf<RegionData.Province>()
            for (provKey in root.keys()) {
                val provObj = root.getJSONObject(provKey)
                val cities = mutableListOf<RegionData.City>()
                for (cityKey in provObj.keys()) {
                    // Each city key must map to a JSON array of district name strings;
                    // getJSONArray or getString throws on any other shape.
                    val districts = provObj.getJSONArray(cityKey)
                        .let { arr ->
                            (0 until arr.length()).map { arr.getString(it) }
                        }
                    cities.add(RegionData.City(name = cityKey, districts = districts))
                }
                provinces.add(RegionData.Province(name = provKey, cities = cities))
            }
            RegionData.store(provinces)
            provinces
        }
    }
}
