/*
 * Deletes every stored copy of one custom option for a dimension type, saves the shortened list,
 * and reloads it into the shared state.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziNotesStore
import com.gartevio.guoxue.data.DimensionType

internal class RemoveCustomNoteAction(
    private val type: DimensionType,
    private val option: String,
    private val customsDelegate: MutableState<List<String>>,
) : () -> Unit {
    override operator fun invoke() {
        val fresh = ArrayList<String>()
        val items = BaziNotesStore.loadOptions(type)
        for (o in items) {
            if (o != option) {
                fresh.add(o)
            }
        }
        BaziNotesStore.saveOptions(type, fresh)
        // The list is read back from the store rather than reusing fresh, so the state reflects
        // what the store actually returns.
        customsDelegate.value = BaziNotesStore.loadOptions(type)
    }
}
