/*
 * Runs a StrokeCollectorLoop over the shared strokes list through s.M_2.b.
 */
package com.gartevio.guoxue.ui.learn

class StrokeCollectorJob(
  private val strokes: Y.q_2<Y.q_2<g0.c_2>>,
) {
  suspend fun run(scope: t0.B_2) {
    s.M_2.b(scope) { StrokeCollectorLoop(strokes).run(this) }
  }
}
