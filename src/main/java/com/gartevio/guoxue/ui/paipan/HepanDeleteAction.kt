/*
 * Click handler for a hepan record that updates the screen at once and then hands the server
 * delete and list reload to HepanDeleteSuspend in the given coroutine scope.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziHepanItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class HepanDeleteAction(
    private val item: BaziHepanItem,
    private val scope: CoroutineScope,
    private val items: MutableState<List<BaziHepanItem>>,
    private val loading: MutableState<Boolean>,
    private val err: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // Items without an id are ignored: nothing is removed or sent.
        val id = item.id ?: return
        // 先从列表中移除，再在后台删除并刷新
        items.value = items.value.filter { it.id != id }

        scope.launch {
            HepanDeleteSuspend(
                id = id,
                loading = loading,
                items = items,
                err = err
            )
        }
    }
}
