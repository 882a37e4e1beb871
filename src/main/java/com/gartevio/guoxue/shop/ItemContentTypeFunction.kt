package com.gartevio.guoxue.shop

// Maps a lazy-list index to the content type of the address at that position.
class ItemContentTypeFunction(private val contentType: (MallAddress) -> Any?, private val items: List<MallAddress>) : (Int) -> Any? { override fun invoke(index: Int): Any? { return contentType(items[index]) } }
