@file:JvmName("SeekableProgressBarKt")

/*
 * Draws a 10-second skip button and a seek bar that maps the x position of a tap or drag to a
 * fraction from 0 to 1. The bar keeps its measured width and an in-progress drag fraction in
 * remembered state. While a drag is active, the drag fraction replaces the caller's fraction for
 * both the fill and the thumb, and the seek callback runs only when the drag ends. A tap seeks at
 * once. The private helper divides x by the measured width and returns 0 until a width has been
 * measured.
 */
package com.gartevio.guoxue.ui.player

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.R.drawable as AppDrawables
import com.gartevio.guoxue.ui.theme.ColorPalette

/**
 * 跳 10 秒快进/快退按钮：前进/后退图标上叠加居中小字「10」。
 */
@JvmName("SkipButton")
@Composable
fun SkipButton(forward: Boolean, onClick: () -> Unit, sizeDp: Dp = 26.dp) {
    // The whole square is the click target. The icon and the label are stacked at its centre, and
    // the label is drawn on top because it comes later.
    Box(
        modifier = Modifier
            .size(sizeDp)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painterResource(if (forward) AppDrawables.gx_player_forward else AppDrawables.gx_player_rewind),
            contentDescription = if (forward) "前进10秒" else "后退10秒",
            modifier = Modifier.size(sizeDp),
        )
        // The 2dp top padding moves the label slightly below the icon's centre.
        Text(
            text = "10",
            color = Color.White,
            fontSize = 8.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(top = 2.dp),
        )
    }
}

/** 可点击/拖动跳转的进度条：轨道 + 已播填充 + 拖柄，跳转比例经 [onSeekFraction] 回调。 */
@Composable
fun GxSeekableProgressBar(
    fraction: Float,
    onSeekFraction: (Float) -> Unit,
    modifier: Modifier,
) {
    // 宽度与拖动中的比例放在本地 State 里；手势回调经 rememberUpdatedState 读取最新的 onSeekFraction。
    val widthPx = remember { mutableStateOf(0) }
    // This is non-null only from drag start until drag end or cancel, and it also selects the
    // larger thumb size.
    val dragFrac = remember { mutableStateOf<Float?>(null) }
    // Density used to turn the thumb's pixel position into dp.
    val mc = LocalDensity.current
    // Both pointerInput blocks are keyed on Unit and never restart, so reading through this State
    // makes them call the newest callback rather than the one captured on first composition.
    val latestSeek = rememberUpdatedState(onSeekFraction)
    // Clamping makes an out-of-range input such as 1.3 draw as a full bar. With no drag, fraction
    // 0.4 shows 0.4; during a drag at 0.75, the bar shows 0.75 regardless of fraction.
    val frac = (dragFrac.value ?: fraction).coerceIn(0f, 1f)
    Box(
        modifier = modifier
            .height(28.dp)
            .onSizeChanged { sz -> widthPx.value = sz.width }
            // 点击：跳转到点击位置。
            .pointerInput(Unit) {
                // A tap at x = 150 on a 300px bar reports 0.5 straight away.
                detectTapGestures(
                    onTap = { offset -> latestSeek.value.invoke(seekFraction(offset.x, widthPx)) },
                )
            }
            // 拖动：拖动中更新显示比例，松手时跳转。
            .pointerInput(Unit) {
                // The drag start position already sets a fraction, so releasing after almost no
                // movement still seeks there on end. Cancel drops the pending fraction without
                // calling the callback.
                detectDragGestures(
                    onDragStart = { offset ->
                        dragFrac.value = seekFraction(offset.x, widthPx)
                    },
                    onDragEnd = {
                        dragFrac.value?.let { f -> latestSeek.value.invoke(f) }
                        dragFrac.value = null
                    },
                    onDragCancel = {
                        dragFrac.value = null
                    },
                    onDrag = { change, _ ->
                        change.consume()
                        dragFrac.value = seekFraction(change.position.x, widthPx)
                    },
                )
            },
        contentAlignment = Alignment.CenterStart,
    ) {
        // 轨道：半透明黑底、圆角 2.5dp；已播部分为金色。
        Box(
            Modifier
                .fillMaxWidth()
                .height(5.dp)
                .clip(RoundedCornerShape(2.5.dp))
                .background(Color(0x66000000)),
            Alignment.TopStart,
        ) {
            // fillMaxWidth(frac) makes the gold fill that fraction of the track's width, so at 0
            // it has zero width.
            Box(
                Modifier
                    .fillMaxWidth(frac)
                    .height(5.dp)
                    .background(ColorPalette.gold_bright),
            )
        }
        // 拖柄：拖动中 16dp、静止 12dp，中心对齐已播末端。
        val tPx = with(mc) { (widthPx.value * frac).toDp() }
        // tPx is the end of the fill converted to dp. For example, width 300px, frac 0.5 and
        // density 2 give 75dp.
        val thumbDp = if (dragFrac.value != null) 16.dp else 12.dp
        // Shifting left by half the thumb centres it on the end of the fill, so at 0 or 1 half the
        // thumb hangs past the track edge.
        Box(
            Modifier
                .offset(x = tPx - thumbDp / 2)
                .size(thumbDp)
                .clip(CircleShape)
                .background(ColorPalette.gold_bright),
        )
    }
}

/** 拖拽 x → 比例 0..1；宽度未知时为 0。 */
fun seekFraction(x: Float, widthPx: MutableState<Int>): Float =
    if (widthPx.value > 0) (x / widthPx.value).coerceIn(0f, 1f) else 0f

/** A pointer change's x in a form Java callers can name (the position getter and Offset.x are mangled). */
fun positionX(change: PointerInputChange): Float = change.position.x

@Composable
fun SeekBar(fraction: Float, onSeekFraction: (Float) -> Unit, modifier: Modifier) =
    GxSeekableProgressBar(fraction, onSeekFraction, modifier)

@Composable
fun SeekButton(forward: Boolean, onClick: () -> Unit, sizeDp: Dp = 26.dp) = SkipButton(forward, onClick, sizeDp)

@Composable
fun SeekStepButton(forward: Boolean, onClick: () -> Unit) = SkipButton(forward, onClick)
