/*
 * Resolves an index to items[index] and asks NullContentTypeLambdaAlt for its type, which is
 * always null.
 */
package com.gartevio.guoxue.ui.study

class ItemContentTypeLambdaAlt(private val contentType: NullContentTypeLambdaAlt, private val items: List<Any?>) :
    (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
