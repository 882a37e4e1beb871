/*
 * Key provider for lazy items: it looks up the case at the index and passes both to the selector.
 */
package com.gartevio.guoxue.ui.paipan

class ItemKeyLambda(private val key: KeyedValueSelector, private val items: List<CaseSearchResultItem.Case>) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key.invoke(index, items[index])
    }
}
