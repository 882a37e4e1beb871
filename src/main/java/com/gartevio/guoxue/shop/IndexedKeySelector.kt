/*
 * Maps an index to key's result for the item at that index, and an index outside items throws.
 */
package com.gartevio.guoxue.shop

// 按下标取出元素，再交给 key 求值
class IndexedKeySelector(private val key: (Any) -> Any, private val items: List<Any>) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key.invoke(items[index])
}
