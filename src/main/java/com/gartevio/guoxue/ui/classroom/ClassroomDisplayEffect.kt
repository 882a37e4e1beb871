/*
 * One-argument function whose kind selects what it does. It can emit a class list into a lazy list
 * scope, start watching display changes and return the object that ends the watch, or replace the
 * text of one event inside a note state. The four-argument constructor accepts any kind, while the
 * three-argument one always sets kind 1. Fields first to third are untyped slots whose meaning
 * depends on kind.
 */
package com.gartevio.guoxue.ui.classroom

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.hardware.display.DisplayManager
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziNote
import com.gartevio.guoxue.data.BaziNoteEvent
import com.gartevio.guoxue.data.ClassroomItem
import com.gartevio.guoxue.ui.learn.CaptureDisplayListener
import com.gartevio.guoxue.ui.learn.updateCaptureFlags
import com.gartevio.guoxue.ui.learn.CaptureGuardRelease
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.paipan.setFocused
import kotlin.jvm.internal.Ref

/**
 * One-argument helper; [kind] 0 emits a class list, 1 watches display changes,
 * any other kind updates the text of one note event.
 */
class ClassroomDisplayEffect : (Any?) -> Any {
    val kind: Int
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(kind: Int, state: MutableState<*>, second: Any?, third: Any?) {
        this.kind = kind
        first = state
        this.second = second
        this.third = third
    }

    constructor(context: Context, onFirst: Function0<*>, onSecond: Function0<*>) {
        kind = 1
        second = context
        first = onFirst
        third = onSecond
    }

    override fun invoke(arg: Any?): Any {
        when (kind) {
            0 -> {
                val scope = arg as LazyListScope
                // The list is read from the state at invoke time; for this kind, second must be a
                // Context and third a NavActions.
                val entries = (first as MutableState<*>).value as List<*>
                val context = second as Context
                val nav = third as NavActions
                scope.items(entries.size, { (entries[it] as ClassroomItem).id }) { i ->
                    val c = entries[i] as ClassroomItem
                    ClassCard(c) {
                        if (c.isExpired == 1) Toast.makeText(context, "已过期", Toast.LENGTH_SHORT).show() else nav.openClassroom(c.id, c.title)
                    }
                }
                return Unit
            }

            1 -> {
                val context = second as Context
                var current: Context = context
                val activity: Activity?
                // Walk the ContextWrapper chain until an Activity is found.
                while (true) {
                    // An Activity is itself a ContextWrapper, so it passes this test and is caught
                    // by the next one; a context that is not a wrapper ends the walk with no
                    // Activity.
                    if (current !is ContextWrapper) {
                        activity = null
                        break
                    }
                    if (current is Activity) {
                        activity = current
                        break
                    }
                    current = current.baseContext
                }
                val systemService = context.getSystemService(Context.DISPLAY_SERVICE)
                val displayManager: DisplayManager? = if (systemService is DisplayManager) systemService else null
                // The same Ref.BooleanRef instance goes to both the listener and CaptureGuard.refresh, so the
                // two share it.
                val flag = Ref.BooleanRef()
                @Suppress("UNCHECKED_CAST") val onFirst = first as () -> Unit
                @Suppress("UNCHECKED_CAST") val onSecond = third as () -> Unit
                val listener = CaptureDisplayListener(displayManager, flag, activity, onFirst, onSecond)
                if (displayManager != null) {
                    // Display callbacks are delivered on the main thread's looper; without a
                    // DisplayManager no listener is registered.
                    displayManager.registerDisplayListener(listener, Handler(Looper.getMainLooper()))
                }
                // Called once here with the same arguments the listener holds, before any display
                // event has arrived.
                updateCaptureFlags(displayManager, flag, activity, onFirst, onSecond)
                // The returned object holds the manager, the listener and the activity so that the
                // watch can be ended later.
                return CaptureGuardRelease(displayManager, listener, activity)
            }

            else -> {
                val text = arg as String
                @Suppress("UNCHECKED_CAST")
                val noteState = first as MutableState<Any?>
                val note = noteState.value as BaziNote
                val target = second as BaziNoteEvent
                // Every event whose id equals the target's id gets the new text; with no match,
                // the list comes back with the same content.
                val updatedEvents = (noteState.value as BaziNote).events.map { event ->
                    if (event.id == target.id) event.copy(note = text) else event
                }
                // A new note object is assigned rather than the old one being changed in place, so
                // the state holds a new value.
                noteState.value = note.copy(events = updatedEvents)
                @Suppress("UNCHECKED_CAST")
                setFocused(third as MutableState<Boolean>, false)
                return Unit
            }
        }
    }
}
