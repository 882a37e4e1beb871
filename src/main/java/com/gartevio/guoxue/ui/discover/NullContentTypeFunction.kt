/*
 * Maps an index to the content type of its item, which is always null here.
 */
package com.gartevio.guoxue.ui.discover

internal class NullContentTypeFunction(private val contentType: NullIndexedFunction, private val items: List<Any?>) : (Int) -> Any? { override fun invoke(index: Int): Any? = contentType(items[index]) }
