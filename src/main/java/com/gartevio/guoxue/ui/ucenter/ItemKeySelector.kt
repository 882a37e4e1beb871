/*
 * Maps an index to key(items[index]); an index outside items throws.
 */
package com.gartevio.guoxue.ui.ucenter

/** 按下标返回列表项的 key。 */
class ItemKeySelector<T>(
    private val key: (T) -> Any,
    private val items: List<T>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
