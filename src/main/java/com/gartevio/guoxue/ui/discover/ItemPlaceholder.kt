/*
 * Reads items[index], which throws if the index is out of range, and always returns null.
 */
package com.gartevio.guoxue.ui.discover

private class ItemPlaceholder(
    private val items: List<Any?>
) : Function1<Int, Void?> {
    public override fun invoke(p1: Int): Void? {
      items[p1]
      return null
    }
  }
