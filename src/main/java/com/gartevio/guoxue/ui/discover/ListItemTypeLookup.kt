/*
 * Index-based content-type lookup that passes items[index] to contentType.
 */
package com.gartevio.guoxue.ui.discover

private class ListItemTypeLookup(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    public override fun invoke(p1: Int): Any? {
      return contentType.invoke(items[p1])
    }
  }
