/*
 * Renders a full-screen handwritten-note editor with a toolbar, a drawing surface showing the base
 * image under ink strokes, and a caption field. All editing state is hoisted in from the caller as
 * Compose state, so the gesture handler, the Canvas and the save action share the same strokes
 * list, caption, saving flag and measured canvas size. Drags append points to the strokes list,
 * which redraws the Canvas. Save composites the strokes onto the base image on a background
 * dispatcher, then hands the bitmap and caption to onSave.
 */
package com.gartevio.guoxue.ui.learn

import android.graphics.Bitmap
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.Dimens
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// ── Inner editor content ──────────────────────────────────────────────────────

@Composable
internal fun NoteEditorContent(
    D: Dimens,
    baseImage: Bitmap,
    atSec: Int,
    strokeWidthPx: Float,
    onCancel: () -> Unit,
    onSave: (Bitmap, String) -> Unit,
    strokes: SnapshotStateList<SnapshotStateList<Offset>>,
    scope: CoroutineScope,
    saving: MutableState<Boolean>,
    canvasSize: MutableState<IntSize>,
    caption: MutableState<String>,
) {
    Column(Modifier.fillMaxSize()) {
        Column {
            // Toolbar
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(D.dp(16)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "取消",
                    color = ColorPalette.textSecondary,
                    fontSize = D.sp(14),
                    modifier = Modifier.clickable(onClick = onCancel),
                )
                Spacer(Modifier.width(D.dp(8)))
                // The weighted Box takes all leftover width, so the title stays centred between
                // Cancel and the right-hand buttons whether or not Undo is shown.
                Box(Modifier.weight(1f)) {
                    Text(
                        text = "手写笔记 · ${formatTime(atSec)}",
                        color = ColorPalette.ink,
                        fontSize = D.sp(15),
                        modifier = Modifier.align(Alignment.Center),
                    )
                }
                // Undo appears only while at least one stroke exists, so this button never asks
                // for index -1. It drops the most recently started stroke as a whole.
                if (strokes.isNotEmpty()) {
                    Text(
                        text = "撤销",
                        color = ColorPalette.textSecondary,
                        fontSize = D.sp(14),
                        modifier = Modifier
                            .clickable { strokes.removeAt(strokes.lastIndex) }
                            .padding(end = D.dp(12)),
                    )
                }
                // While saving is true, the label switches to the in-progress text and clicks are
                // disabled, so a second tap cannot launch a parallel composition.
                Text(
                    text = if (saving.value) "保存中…" else "保存",
                    color = Color.White,
                    fontSize = D.sp(14),
                    modifier = Modifier
                        .clip(CircleShape)
                        .background(ColorPalette.primary)
                        .clickable(enabled = !saving.value) {
                            // The flag is set before launching so the button is disabled from the
                            // next recomposition on.
                            saving.value = true
                            scope.launch {
                                // Composition runs on Dispatchers.Default, off the main thread.
                                // The code after withContext resumes on the scope's own context,
                                // where the state write and onSave run.
                                val out = withContext(Dispatchers.Default) {
                                    // 画布尺寸未测得时退回底图尺寸
                                    val w = canvasSize.value.width.takeIf { it > 0 } ?: baseImage.width
                                    // Each dimension falls back on its own, so a measured width of
                                    // 0 uses baseImage.width even when the height was measured.
                                    // The canvas size is passed because stroke points are in
                                    // canvas pixels, and the base image may be a different size.
                                    val h = canvasSize.value.height.takeIf { it > 0 } ?: baseImage.height
                                    PencilNoteMergeJob(baseImage, strokes.map { it.toList() }, strokeWidthPx, mutableStateOf(IntSize(w, h))).run()
                                }
                                // Saving is cleared before onSave receives the composited bitmap
                                // and the caption text as it is at this moment.
                                saving.value = false
                                onSave(out, caption.value)
                            }
                        }
                        .padding(horizontal = D.dp(16), vertical = D.dp(8)),
                )
            }

            Box(
                Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(Color(0xFFE6DDCC)),
            )
        }

        // The drawing area takes all height not used by the toolbar and caption. onSizeChanged
        // records its pixel size into canvasSize for the save step.
        Box(
            Modifier
                .weight(1f)
                .fillMaxWidth()
                .onSizeChanged { canvasSize.value = it }
                .pointerInput(Unit) {
                    // Drag = 新笔划.
                    var current: SnapshotStateList<Offset>? = null
                    // Each drag adds a new inner state list to strokes at once, seeded with the
                    // touch-down point, so the stroke shows while it grows. onDrag appends
                    // positions through current, and end or cancel only drop that reference,
                    // keeping the stroke. pointerInput(Unit) keeps this handler running across
                    // recompositions.
                    detectDragGestures(
                        onDragStart = { pt ->
                            current = mutableStateListOf(pt).also {
                                strokes.add(it)
                            }
                        },
                        onDrag = { change, _ ->
                            change.consume()
                            current?.add(change.position)
                        },
                        onDragEnd = { current = null },
                        onDragCancel = { current = null },
                    )
                },
        ) {
            // Reading strokes and each inner list inside the draw block makes the Canvas redraw
            // when points are added or a stroke is undone.
            Canvas(Modifier.fillMaxSize()) {
                // 背景底图
                val src = baseImage.asImageBitmap()
                // The whole bitmap is scaled to the canvas size, so a base image with another
                // aspect ratio is stretched. Strokes are drawn over it in the same canvas pixel
                // space.
                drawImage(
                    image = src,
                    srcOffset = IntOffset.Zero,
                    srcSize = androidx.compose.ui.unit.IntSize(src.width, src.height),
                    dstOffset = IntOffset.Zero,
                    dstSize = androidx.compose.ui.unit.IntSize(size.width.toInt(), size.height.toInt()),
                )
                // 批注笔画 — 坐标已经是像素
                for (stroke in strokes) {
                    // Consecutive points are joined by segments: a stroke of 3 points draws 2
                    // lines, and a single-point stroke draws nothing.
                    for (i in 1 until stroke.size) {
                        drawLine(
                            color = Color.Black,
                            start = stroke[i - 1],
                            end = stroke[i],
                            strokeWidth = strokeWidthPx,
                            cap = StrokeCap.Round,
                        )
                    }
                }
            }
        }

        // Caption 输入
        Box(
            Modifier
                .fillMaxWidth()
                .background(ColorPalette.surface)
                .padding(D.dp(12)),
        ) {
            // The hint sits under the text field in the same Box and shows only while the caption
            // is empty.
            if (caption.value.isEmpty()) {
                Text(
                    text = "给这条笔记加一句话(可留空)…",
                    color = ColorPalette.textWeak,
                    fontSize = D.sp(13),
                )
            }
            BasicTextField(
                value = caption.value,
                onValueChange = { caption.value = it },
                modifier = Modifier.fillMaxWidth(),
                textStyle = TextStyle(color = ColorPalette.ink, fontSize = D.sp(13)),
                cursorBrush = SolidColor(ColorPalette.primary),
            )
        }
    }
}
