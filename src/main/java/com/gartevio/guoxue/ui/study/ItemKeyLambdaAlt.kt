/*
 * Turns a lazy-list index into a key by applying the SelectorLambda to items[index].
 */
package com.gartevio.guoxue.ui.study

import app.compose.ui.SelectorLambda

class ItemKeyLambdaAlt(private val key: SelectorLambda, private val items: List<Any?>) :
    (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
