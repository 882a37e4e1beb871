/*
 * Zero-argument click handler that passes its stored item to onOpen when invoked.
 */
package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.data.MingshiItem

class OpenItemAction(
    private val onOpen: (MingshiItem) -> Unit,
    private val item: MingshiItem
) : () -> Unit {
    override fun invoke() {
        onOpen(item)
    }
}
