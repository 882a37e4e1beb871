/*
 * Draws one of three views for a two-chart pairing screen, reading and writing the caller's shared
 * MutableState holders. invoke picks the view in priority order: the note editor, then the
 * comparison, then a picker column with two slots and a submit button. Edits and taps write
 * straight back into those states, so the caller's recomposition decides the next view.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.gartevio.guoxue.data.BaziHepanSlot
import com.gartevio.guoxue.ui.theme.DensityScale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PaipanContentLambda(
    private val onResult: Boolean,
    private val D: DensityScale,
    private val showNote: MutableState<Boolean>,
    private val slotA: MutableState<BaziHepanSlot?>,
    private val slotB: MutableState<BaziHepanSlot?>,
    private val noteTitle: MutableState<String>,
    private val noteA: MutableState<String>,
    private val noteB: MutableState<String>,
    private val noteSum: MutableState<String>,
    private val ctx: Context,
    private val scope: CoroutineScope,
    private val picking: MutableState<Int>,
    private val loading: MutableState<Boolean>,
    private val showResult: MutableState<Boolean>,
    private val recordId: MutableState<Int>
) {
    @Composable
    operator fun invoke() {
        // The note editor needs a chart in both slots
        if (showNote.value) {
            if (slotA.value?.content != null) {
                if (slotB.value?.content != null) {
                    // The four callbacks write each edited field back into its own state, so typed
                    // text appears on the next recomposition.
                    HepanNoteScreen(slotA.value!!, slotB.value!!, noteTitle.value, noteA.value, noteB.value, noteSum.value, { noteTitle.value = it }, { noteA.value = it }, { noteB.value = it }, { noteSum.value = it })
                    // Returning here keeps the comparison or picker from also being drawn under
                    // the editor.
                    return
                }
            }
        }
        // A set note flag with a slot lacking content falls through to here; this branch assumes
        // both slots are non-null, since the !! assertions throw otherwise.
        if (onResult) {
            renderComparison(slotA.value!!, slotB.value!!)
            return
        }
        Column(modifier = Modifier.fillMaxSize().padding(horizontal = D.dp(16)).padding(top = D.dp(14)), verticalArrangement = Arrangement.spacedBy(D.dp(13)), horizontalAlignment = Alignment.Start) {
            // Clearing slot 0 also empties slot 1, matching the rule below that slot 1 is only
            // active once slot 0 holds a value.
            showPillarSlot(slot = slotA.value, index = 0, filled = true, onPick = { picking.value = 0 }, onClear = { slotA.value = null; slotB.value = null }, modifier = Modifier.weight(1f))
            showPillarSlot(slot = slotB.value, index = 1, filled = slotA.value != null, onPick = { picking.value = 1 }, onClear = { slotB.value = null }, modifier = Modifier.weight(1f))
            // Both slots must carry content, not merely exist, before submitting is allowed.
            val bothFilled = slotA.value?.content != null && slotB.value?.content != null
            // The click only sets showResult inside a launched coroutine; loading is read here but
            // never changed.
            SubmitButton(enabled = bothFilled, isLoading = loading.value, onClick = { scope.launch { showResult.value = true } })
        }
    }
}
