/*
 * Runs one of three no-argument actions, chosen by kind, casting the untyped state, subject,
 * source and extra to what that branch needs. Kind 0 builds a MallRequestCoroutine and hands it,
 * with subject, to k4.e_2.b. Kind 1 removes a note from the held lists. Any other kind opens the
 * owner edit screen with a rebuilt query. If kind and arguments don't match, the error surfaces as
 * a ClassCastException when invoke runs, not at construction.
 */
package com.gartevio.guoxue.shop

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziNote
import com.gartevio.guoxue.data.BaziNoteEvent
import com.gartevio.guoxue.data.BaziParams
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.paipan.setFocused

// kind selects which of the three actions this instance runs
class ShopActionTask(
    val kind: Int,
    val state: Any?,
    val subject: Any?,
    val source: Any?,
    val extra: Any?
) : () -> Unit {

    /**
     * Fixes kind at 1, so the note becomes subject and the removal branch runs; source must hold a
     * BaziNote, and extra is the holder passed to setFocused.
     */
    constructor(note: BaziNoteEvent, state: MutableState<Any?>, source: MutableState<Any?>, extra: MutableState<Any?>) :
        this(1, state, note, source, extra)

    override operator fun invoke() {
        when (kind) {
            0 -> {
                // Kind 0 needs source to be a Context, extra a MallRepository and subject a
                // p4.c_2.
                // (MallRequestCoroutine exists nowhere and nothing builds kind 0; not joined)
            }
            1 -> {
                val note = subject as BaziNoteEvent
                // Only a positive id is added to the held list; a note with id 0 is still dropped from the
                // event's notes by key below.
                if (note.serverId > 0) {
                    @Suppress("UNCHECKED_CAST")
                    val held = state as MutableState<Any?>
                    held.value = (held.value as List<*>) + note.serverId
                }
                @Suppress("UNCHECKED_CAST")
                val event = source as MutableState<Any?>
                val value = event.value as BaziNote
                // drops every note with the same key as the removed one
                val notes = (event.value as BaziNote).events.filter { it.id != note.id }
                // Writes back a copy instead of editing the list in place, so the holder receives
                // a new value object.
                event.value = value.copy(events = notes)
                @Suppress("UNCHECKED_CAST")
                setFocused(extra as MutableState<Boolean>, false)
            }
            else -> {
                val push = (subject as NavActions).push
                // liunian and casesId override those in the copied BaziParams, so the query carries
                // the two holders' current values rather than those in source.
                val run = (state as MutableIntState).intValue
                val zwzs = (extra as MutableIntState).intValue
                val query = (source as BaziParams).copy(liunian = run, casesId = zwzs).toQueryString()
                push(NavDestination.BaziOwnerEdit(query))
            }
        }
    }
}
