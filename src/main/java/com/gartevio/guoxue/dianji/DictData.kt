/*
 * Holds a versioned list of DictItem entries; version defaults to zero.
 */
package com.gartevio.guoxue.dianji

data class DictData(
    val version: Int = 0,
    val list: List<DictItem> = emptyList(),
) {
    override fun toString() = "DjDictData(version=$version, list=$list)"
}
