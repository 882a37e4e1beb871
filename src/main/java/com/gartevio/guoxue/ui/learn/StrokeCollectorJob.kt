/*
 * Runs a StrokeCollectorLoop over the shared strokes list, once per gesture (awaitEachGesture).
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

class StrokeCollectorJob(
  private val strokes: SnapshotStateList<SnapshotStateList<Offset>>,
) {
  suspend fun run(scope: PointerInputScope) {
    scope.awaitEachGesture { with(StrokeCollectorLoop(strokes)) { run() } }
  }
}
