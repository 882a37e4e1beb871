package com.gartevio.guoxue.shop

// Maps a lazy-list index to the key of the address at that position.
class ItemKeyFunction(private val key: (MallAddress) -> Any?, private val items: List<MallAddress>) : (Int) -> Any? { override fun invoke(index: Int): Any? { return key(items[index]) } }
