/*
 * Same lookup as IndexedKeyFunction: maps an index to the key of that item.
 */
package com.gartevio.guoxue.ui.discover

internal class IndexedKeyFunctionAlt(private val key: (Any?) -> Any, private val items: List<Any?>) : (Int) -> Any? { override fun invoke(index: Int): Any = key.invoke(items[index]) }
