/*
 * Modifier extensions that give elements a hover background. gxHoverFill reads the layout mode
 * from a composition local and tracks hover through a remembered interaction source. It animates
 * the background toward the hover colour only while the pointer hovers and hover is allowed;
 * otherwise it animates back to the base colour. The Default and Enabled variants fix a
 * transparent base and a preset hover colour, and the other two extensions wrap factory objects in
 * composed.
 */
package com.gartevio.guoxue.ui.common

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.hoverable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.nav.LocalGxLayoutMode

/**
 * composed runs the factory at each composition site, so any state the factory remembers is kept
 * per element and not shared.
 */
fun Modifier.withPressFeedback(): Modifier = composed { HoverCardOffsetModifier(true)(this) }

/**
 * hover 反馈:悬停时背景由 [base] 渐变为 [hover],150ms 缓动。
 *
 * **手机不启用 hover**:PHONE 布局下恒按 [base] 显示。
 *
 * [enabled] 供调用处传入已有门控,一并关闭 hover。
 */
fun Modifier.gxHoverFill(
    base: Color,
    hover: Color,
    enabled: Boolean
): Modifier = composed {
    val mode = LocalGxLayoutMode.current
    // PHONE 布局下不启用 hover。
    val enabled = enabled && mode != LayoutMode.PHONE
    // Remembered so the same source survives recomposition; a fresh source on each pass would lose
    // the hovered flag.
    val interaction = remember { MutableInteractionSource() }
    val hovered by interaction.collectIsHoveredAsState()
    // When enabled is false the target stays base, even while the pointer is over the element.
    val targetColor = if (enabled && hovered) hover else base
    val colorState = animateColorAsState(
        targetValue = targetColor,
        animationSpec = tween(150, easing = FastOutSlowInEasing),
        label = "gxHoverFillBackground"
    )
    // hoverable receives the gated flag as well, so in PHONE layout no hover interactions are
    // recorded at all.
    this
        .hoverable(interaction, enabled)
        .background(colorState.value, RectangleShape)
}

fun Modifier.gxHoverFillDefault(): Modifier {
    return gxHoverFill(
        base = Color.Transparent,
        hover = Color(0xFFFBEFE9.toInt()),
        enabled = true
    )
}

fun Modifier.hoverScale(): Modifier = composed { HoverBrightenModifier(true, 1.06)(this) }

/**
 * Same as the default variant, except that the caller's flag gates hover and the hover colour
 * differs.
 */
fun Modifier.gxHoverFillEnabled(enabled: Boolean): Modifier {
    return gxHoverFill(
        base = Color.Transparent,
        hover = Color(0xFFFBF7EE.toInt()),
        enabled = enabled
    )
}

// 同一组 hover 效果在各页面里的其它名字。
fun Modifier.hoverFill(base: Color, hover: Color, enabled: Boolean): Modifier = gxHoverFill(base, hover, enabled)
fun Modifier.hoverFill(enabled: Boolean): Modifier = gxHoverFillEnabled(enabled)
fun Modifier.paperFill(base: Color, hover: Color, enabled: Boolean): Modifier = gxHoverFill(base, hover, enabled)
fun Modifier.pressHighlight(base: Color, hover: Color, enabled: Boolean): Modifier = gxHoverFill(base, hover, enabled)
fun Modifier.pressFeedback(enabled: Boolean): Modifier = composed { HoverCardOffsetModifier(enabled)(this) }
fun Modifier.hoverLift(): Modifier = withPressFeedback()
fun Modifier.pressScale(enabled: Boolean): Modifier = composed { HoverBrightenModifier(enabled, 1.06)(this) }

/** 悬停时压暗一层(非手机布局)。 */
fun Modifier.hoverDim(): Modifier = composed {
    val interaction = remember { MutableInteractionSource() }
    val hovered by interaction.collectIsHoveredAsState()
    val on = hovered && LocalGxLayoutMode.current != LayoutMode.PHONE
    hoverable(interaction).drawWithContent {
        drawContent()
        if (on) drawRect(Color.Black.copy(alpha = 0.08f))
    }
}

/** 悬停时描主色边框(非手机布局)。 */
fun Modifier.hoverOutline(enabled: Boolean): Modifier = composed {
    val interaction = remember { MutableInteractionSource() }
    val hovered by interaction.collectIsHoveredAsState()
    val on = enabled && hovered && LocalGxLayoutMode.current != LayoutMode.PHONE
    hoverable(interaction, enabled).drawWithContent {
        drawContent()
        if (on) drawRect(ColorPalette.primary, style = Stroke(1.dp.toPx()))
    }
}
fun Modifier.focusHighlight(enabled: Boolean): Modifier = gxHoverFillEnabled(enabled)
