/*
 * Index-based key lookup for lazy lists that applies the MappingFunction to items[index].
 */
package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.data.MappingFunction

private class ListItemKeyLookup(
    private val key: MappingFunction,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    public override fun invoke(p1: Int): Any? {
      return key.invoke(items[p1])
    }
  }
