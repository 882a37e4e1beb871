/*
 * Turns a lazy-list index into a key by applying the SelectorLambda to items[index].
 */
package com.gartevio.guoxue.ui.study

class ItemKeyLambdaAlt(private val key: (Any?) -> Any?, private val items: List<Any?>) :
    (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
