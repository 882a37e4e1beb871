/*
 * Small modifiers that pages use for decoration and layout tweaks: purely decorative elements that
 * take no part in semantics, glyphs that may spill out of their box, z-order, dimming, a negative
 * top margin and a glossy sheen.
 */
package com.gartevio.guoxue.ui.common

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerIcon
import androidx.compose.ui.input.pointer.pointerHoverIcon
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layout
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.zIndex
import coil.compose.AsyncImage
import com.gartevio.guoxue.net.ApiUrls

/** 纯装饰元素：不进入无障碍语义。 */
fun Modifier.decorative(): Modifier = clearAndSetSemantics {}

/** 水印字：与装饰元素相同。 */
fun Modifier.watermark(): Modifier = decorative()

/** 允许内容超出父级给的尺寸（按右上角对齐溢出）。 */
fun Modifier.overflowVisible(): Modifier = wrapContentSize(Alignment.TopEnd, unbounded = true)

/** 叠放在同级元素之上。 */
fun Modifier.onTop(): Modifier = zIndex(1f)

/** 条件成立时半透明显示。 */
fun Modifier.dimmedWhen(dimmed: Boolean): Modifier = alpha(if (dimmed) 0.5f else 1f)

/** 上移 [overlap] 并同样缩短占位高度，使其压住上方内容。 */
fun Modifier.overlapTop(overlap: Dp): Modifier = layout { measurable, constraints ->
    val placeable = measurable.measure(constraints)
    val shift = overlap.roundToPx()
    layout(placeable.width, (placeable.height - shift).coerceAtLeast(0)) { placeable.place(0, -shift) }
}

/** 上半部叠一层由白到透明的高光。 */
fun Modifier.glossy(): Modifier = drawWithContent {
    drawContent()
    drawRect(Brush.verticalGradient(listOf(Color.White.copy(alpha = 0.18f), Color.Transparent), endY = size.height / 2f))
}

/** 指针悬停时显示手形光标。 */
fun Modifier.hoverCursor(): Modifier = pointerHoverIcon(PointerIcon.Hand)

/** 网络图片：路径经 [ApiUrls.resolveMediaUrl] 补全。 */
@Composable
fun NetImage(
    url: String?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
) {
    AsyncImage(
        model = ApiUrls.resolveMediaUrl(url) ?: url,
        contentDescription = contentDescription,
        modifier = modifier,
        contentScale = contentScale,
    )
}
