/*
 * Content-type provider for lazy items that always returns null, so every row has the same type.
 */
package com.gartevio.guoxue.ui.paipan

class ItemContentTypeLambda(private val items: List<CaseSearchResultItem>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return null
    }
}
