/*
 * Turns a per-item key function into an index-based one, and an index outside items throws from
 * the list lookup.
 */
package com.gartevio.guoxue.ui.live

/** 按下标取列表元素，再交给 key 求值 */
class ItemKeyLambda(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
