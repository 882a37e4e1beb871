/*
 * When invoked, stores the gift's id, not a list position, in the shared Int state that readers
 * watch.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.GiftItem

class SelectedIndexSetter(
    private val source: GiftItem,
    private val selectedDelegate: MutableState<Int>,
) : Function0<Unit> {
    override fun invoke() {
        // 选中该条目。
        selectedDelegate.value = source.id
    }
}
