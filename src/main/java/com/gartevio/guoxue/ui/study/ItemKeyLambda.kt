/*
 * Turns a lazy-list index into a key by passing items[index] to the dispatcher. An out-of-range
 * index throws.
 */
package com.gartevio.guoxue.ui.study

class ItemKeyLambda(private val key: (Any?) -> Any?, private val items: List<Any?>) :
    (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
