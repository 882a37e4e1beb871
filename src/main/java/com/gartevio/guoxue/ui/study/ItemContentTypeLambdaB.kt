/*
 * Looks up items[index] and returns NullContentTypeLambdaB's answer for it, which is null.
 */
package com.gartevio.guoxue.ui.study

class ItemContentTypeLambdaB(private val contentType: NullContentTypeLambdaB, private val items: List<Any?>) :
    (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
