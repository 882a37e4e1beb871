/*
 * Reads pointer events in a loop and turns stylus input into a stroke. The first matching stylus
 * change starts a new point list appended to strokes, and later positions of that pointer are
 * added to it. The loop returns when the pointer vanishes from an event or its change is no longer pressed.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.input.pointer.changedToDown
import com.gartevio.guoxue.ui.nav.ToolType

class StrokeCollectorLoop(
  private val strokes: SnapshotStateList<SnapshotStateList<Offset>>,
) {
  suspend fun AwaitPointerEventScope.run() {
    var activePointer: PointerId? = null
    var active: SnapshotStateList<Offset>? = null
    while (true) {
      val event = awaitPointerEvent(PointerEventPass.Main)
      val pointer = activePointer
      if (pointer == null) {
        // only a stylus going down starts a new stroke
        val start = event.changes.firstOrNull { change ->
          change.changedToDown() && toolTypeOf(change.type) == ToolType.STYLUS
        } ?: continue
        activePointer = start.id
        active = SnapshotStateList<Offset>().also { first ->
          first.add(start.position)
          // The list joins strokes at its first point, before the stroke ends.
          strokes.add(first)
        }
        start.consume()
      } else {
        // Returning ends run after a single stroke, so collecting the next one needs run to be
        // called again.
        val change = event.changes.firstOrNull { it.id == pointer } ?: return
        if (!change.pressed) {
          change.consume()
          return
        }
        active?.add(change.position)
        change.consume()
      }
    }
  }

  /**
   * Any code other than the four listed maps to UNKNOWN.
   */
  private fun toolTypeOf(type: PointerType): ToolType = when (type) {
    PointerType.Stylus -> ToolType.STYLUS
    PointerType.Touch -> ToolType.FINGER
    PointerType.Mouse -> ToolType.MOUSE
    PointerType.Eraser -> ToolType.ERASER
    else -> ToolType.UNKNOWN
  }
}
