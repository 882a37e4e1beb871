/*
 * Content type lookup for class rows, indexed like the keys.
 */
package com.gartevio.guoxue.ui.discover

// All class rows share one (null) content type
internal class ClassItemTypeLambda(
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? {
        items[i]
        return null
    }
}
