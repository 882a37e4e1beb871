/*
 * Index-based key lookup for lazy lists that applies key to items[index].
 */
package com.gartevio.guoxue.ui.discover

private class ListItemKeyLookup(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    public override fun invoke(p1: Int): Any? {
      return key.invoke(items[p1])
    }
  }
