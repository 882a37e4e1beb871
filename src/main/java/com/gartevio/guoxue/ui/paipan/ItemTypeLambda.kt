/*
 * Returns null for every index, giving all rows one shared content type.
 */
package com.gartevio.guoxue.ui.paipan

class ItemTypeLambda(val items: List<Any?>): Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
