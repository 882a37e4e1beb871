/*
 * Resolves an index to items[index] and asks NullContentTypeLambda for its type, which is always
 * null.
 */
package com.gartevio.guoxue.ui.study

class ItemContentTypeLambda(private val contentType: NullContentTypeLambda, private val items: List<Any?>) :
    (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
