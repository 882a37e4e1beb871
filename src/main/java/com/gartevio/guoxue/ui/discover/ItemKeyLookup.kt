/*
 * Adapts a per-item key function to an index-based one by reading items[index] first.
 */
package com.gartevio.guoxue.ui.discover

private class ItemKeyLookup(
    private val key: Function1<Any?, Any?>,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    public override fun invoke(p1: Int): Any? {
      return key.invoke(items[p1])
    }
  }
