/*
 * Binds one case item to a pick callback, so a later call reports that item.
 */
package com.gartevio.guoxue.ui.paipan

import com.gartevio.guoxue.data.BaziCaseItem

class PickItemAction(
    val onPick: (BaziCaseItem) -> Unit,
    val item: BaziCaseItem,
) : () -> Unit {
    override fun invoke() = onPick(item)
}
