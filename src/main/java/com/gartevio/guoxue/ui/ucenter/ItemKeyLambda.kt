/*
 * Turns the key function into an index lookup: items[index] goes to key, so index must lie in
 * range.
 */
package com.gartevio.guoxue.ui.ucenter

// 列表 key 的索引适配：取 items[index] 交给 key。
class ItemKeyLambda(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key.invoke(items[index])
}
