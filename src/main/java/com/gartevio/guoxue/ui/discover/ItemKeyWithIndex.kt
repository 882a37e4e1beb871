/*
 * Builds a lazy-list key from both the index and the item at that index.
 */
package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.data.MingshiItem

private class ItemKeyWithIndex(
    private val key: RailItemKeyFactory,
    private val items: List<MingshiItem>
) : Function1<Int, Any?> {
    public override fun invoke(p1: Int): Any? {
      return key.invoke(p1, items[p1])
    }
  }
