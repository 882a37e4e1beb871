/*
 * Click handler that passes its captured item to the open callback and returns nothing.
 */
package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.data.MingshiItem

private class OpenItemAction(
    private val onOpen: Function1<MingshiItem, Unit>,
    private val item: MingshiItem
) : Function0<Unit> {
    public override fun invoke() {
      onOpen.invoke(item)
    }
  }
