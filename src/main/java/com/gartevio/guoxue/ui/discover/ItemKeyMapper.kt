/*
 * Adapts a key function and a list into an index-only key lookup for lazy lists.
 */
package com.gartevio.guoxue.ui.discover

/** 列表项的 key 映射：将 Int 索引映射为 key(index, items[index])。 */
class ItemKeyMapper<T>(
    private val key: (Int, T) -> Any,
    private val items: List<T>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
