/*
 * Returns a null content type for every index, but items[index] still throws when the index is out
 * of range.
 */
package com.gartevio.guoxue.ui.discover

/** 列表项的内容类型查找：按索引读取 items[index]，内容类型为 null。 */
class ItemTypeLookup<T>(private val items: List<T>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
