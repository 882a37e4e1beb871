/*
 * Merges the base image and a stroke snapshot into one bitmap off the caller's thread, then hands
 * that bitmap and the trimmed caption to onSave.
 */
package com.gartevio.guoxue.ui.learn

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PencilNoteSaveJob(
  private val onSave: (Bitmap, String) -> Unit,
  private val baseImage: Bitmap?,
  private val strokesSnapshot: List<List<Offset>>,
  private val strokeWidthPx: Float,
  private val canvasSize: MutableState<IntSize>,
  private val caption: MutableState<String>,
  // LessonLoadAction hands the coroutine's completion here as null; it is not kept.
  completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) = run()

  suspend fun run() {
    // withContext moves the merge to Dispatchers.Default and resumes in the caller's context, so
    // onSave runs there.
    val mergedBitmap = withContext(Dispatchers.Default) {
      PencilNoteMergeJob(
        baseImage = baseImage,
        strokesSnapshot = strokesSnapshot,
        strokeWidthPx = strokeWidthPx,
        canvasSize = canvasSize,
      ).run()
    }
    // The caption is read after the merge finishes, so edits made during it are kept.
    onSave(mergedBitmap, caption.value.trim())
  }
}
