/*
 * Resolves a content type by index, passing items[index] to the per-item content-type function.
 */
package com.gartevio.guoxue.ui.discover

private class ItemContentTypeLookup(
    private val contentType: Function1<Any?, Void?>,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    public override fun invoke(p1: Int): Any? {
      return contentType.invoke(items.get(index = p1))
    }
  }
