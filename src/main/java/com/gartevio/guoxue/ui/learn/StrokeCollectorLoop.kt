/*
 * Reads pointer events in a loop and turns stylus input into a stroke. The first matching stylus
 * change starts a new point list appended to strokes, and later positions of that pointer are
 * added to it. The loop returns when the pointer vanishes from an event or its change has d false.
 */
package com.gartevio.guoxue.ui.learn

import com.gartevio.guoxue.ui.nav.ToolType

class StrokeCollectorLoop(
  private val strokes: Y.q_2<Y.q_2<g0.c_2>>,
) {
  suspend fun run(scope: t0.c_2) {
    var activePointer: t0.u_2? = null
    var active: Y.q_2<g0.c_2>? = null
    while (true) {
      val event = scope.R0(t0.o_2.Main)
      val pointer = activePointer
      if (pointer == null) {
        // only a stylus going down starts a new stroke
        val start = event.a.firstOrNull { change ->
          t0.n_2.a(change) && toolTypeOf(change.i) == ToolType.STYLUS
        } ?: continue
        activePointer = t0.u_2(start.a)
        active = Y.q_2<g0.c_2>().also { first ->
          first.add(g0.c_2(start.c))
          // The list joins strokes at its first point, before the stroke ends.
          strokes.add(first)
        }
        start.a()
      } else {
        // Returning ends run after a single stroke, so collecting the next one needs run to be
        // called again.
        val change = event.a.firstOrNull { t0.u_2(it.a) == pointer } ?: return
        if (!change.d) {
          change.a()
          return
        }
        active?.add(g0.c_2(change.c))
        change.a()
      }
    }
  }

  /**
   * Any code other than the four listed maps to UNKNOWN.
   */
  private fun toolTypeOf(type: Int): ToolType = when {
    A.j_2.r(type, 3) -> ToolType.STYLUS
    A.j_2.r(type, 1) -> ToolType.FINGER
    A.j_2.r(type, 2) -> ToolType.MOUSE
    A.j_2.r(type, 4) -> ToolType.ERASER
    else -> ToolType.UNKNOWN
  }
}
