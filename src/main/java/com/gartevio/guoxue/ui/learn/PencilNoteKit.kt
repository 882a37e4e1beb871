/*
 * Shows a full-screen dialog for drawing strokes over a bitmap and adding a caption, noted at a
 * given second. Stroke points, caption, measured size and the saving flag live in remembered state
 * and are all handed to NoteEditorContent along with a coroutine scope and onSave. The surface
 * takes keyboard focus on first composition so Escape key-downs reach EscapeKeyHandler and call
 * onCancel. Helpers turn seconds into an m:ss label, keep re-entering pointer handling, and turn a
 * point list into a smoothed Path.
 */
package com.gartevio.guoxue.ui.learn

import android.graphics.Bitmap
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.rememberDesignScale

/**
 * 画笔笔记编辑弹窗。
 *
 * @param bitmap 底图
 * @param atSec 笔记对应的秒数
 */
@Composable
fun noteComposerSheet(
    bitmap: Bitmap,
    atSec: Int,
    onCancel: () -> Unit,
    onSave: (Bitmap, String) -> Unit
) {
    val theme = rememberDesignScale()
    val density = LocalDensity.current
    // Pixel stroke width for the current density: at density 2.0, 3 dp becomes 6 px.
    val strokeW = with(density) { 3.dp.toPx() }
    val size = remember { mutableStateOf(IntSize.Zero) }
    // One inner list per stroke; snapshot lists make point appends trigger recomposition.
    val strokes = remember { SnapshotStateList<SnapshotStateList<Offset>>() }
    val caption = remember { mutableStateOf("") }
    val saving = remember { mutableStateOf(false) }
    // ESC 关闭：focusable 让 Dialog 内容持有键盘焦点，onPreviewKeyEvent 才能收到按键。
    val escFocus = remember { FocusRequester() }
    val scope = rememberCoroutineScope()

    Dialog(onDismissRequest = onCancel, properties = DialogProperties()) {
        // Keyed on Unit, so focus is requested once and not again on recomposition. It runs in the
        // dialog's own composition, once the focusRequester below is attached.
        LaunchedEffect(Unit) { escFocus.requestFocus() }
        Surface(
            Modifier
                .fillMaxSize()
                .focusRequester(escFocus)
                .focusable()
                .onPreviewKeyEvent(remember(onCancel) { EscapeKeyHandler(onCancel) }),
            color = ColorPalette.card
        ) {
            NoteEditorContent(
                theme, bitmap, atSec, strokeW, onCancel,
                onSave, strokes, scope, saving, size, caption
            )
        }
    }
}

internal fun formatTime(sec: Int): String {
    // Negative seconds clamp to 0; 125 gives "2:05", and minutes do not wrap at an hour, so 3700
    // gives "61:40".
    val s = if (sec < 0) 0 else sec
    return "%d:%02d".format(s / 60, s % 60)
}

/** 反复进入 awaitPointerEventScope 处理指针事件。 */
suspend fun PointerInputScope.idleLoop() {
    while (true) {
        // Each time an event arrives, the scope is entered again; the loop ends only by
        // cancellation.
        awaitPointerEventScope { awaitPointerEvent(PointerEventPass.Initial) }
    }
}

/**
 * 把点列转成平滑 Path（quad-to 中点平滑）。
 */
internal fun pointsToPath(points: List<Offset>): Path = Path().apply {
    if (points.isEmpty()) return@apply
    moveTo(points[0].x, points[0].y)
    // A single point becomes a zero-length segment, so a tap still yields drawable geometry.
    if (points.size == 1) { lineTo(points[0].x, points[0].y); return@apply }
    for (i in 1 until points.size) {
        val prev = points[i - 1]; val cur = points[i]
        val midX = (prev.x + cur.x) / 2f
        val midY = (prev.y + cur.y) / 2f
        // The previous point is the control and the midpoint the end: (0,0),(10,0),(10,10) gives
        // curves ending at (5,0) and (10,5).
        quadraticBezierTo(prev.x, prev.y, midX, midY)
    }
    // Closes the gap from the last midpoint to the real last point, e.g. (10,5) to (10,10).
    lineTo(points.last().x, points.last().y)
}
