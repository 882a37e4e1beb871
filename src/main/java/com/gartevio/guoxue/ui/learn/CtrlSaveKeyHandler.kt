/*
 * Serves as a key-event callback. On Ctrl+S it passes the note draft, the saving flag, the task
 * and plan ids, the playback second, the context and the notes list to LessonScreen.
 */
package com.gartevio.guoxue.ui.learn

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type
import com.gartevio.guoxue.data.NoteItem
import kotlinx.coroutines.CoroutineScope

private class CtrlSaveKeyHandler(
    private val scope: CoroutineScope,
    private val draft: MutableState<String>,
    private val saving: MutableState<Boolean>,
    private val taskId: Int,
    private val planId: Int,
    private val currentAtSec: Int,
    private val context: Context,
    private val notes: MutableState<List<NoteItem>>,
) : (KeyEvent) -> Boolean {
    override fun invoke(e: KeyEvent): Boolean {
        val event = e.nativeKeyEvent
        // Ctrl is read from the native Android event, and only key-down matches, so releasing S
        // does not call LessonScreen a second time.
        if (e.type == KeyEventType.KeyDown && event.isCtrlPressed && Key(event.keyCode) == Key.S) {
            LessonScreen(
                scope,
                draft,
                saving,
                taskId,
                planId,
                currentAtSec,
                context,
                notes
            )
            // Returning true consumes the event, while every other key returns false and keeps
            // propagating.
            return true
        }
        return false
    }
}
