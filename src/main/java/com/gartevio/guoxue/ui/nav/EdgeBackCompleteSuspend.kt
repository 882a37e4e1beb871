/*
 * Suspends until progress reaches zero, starting from its current value; dragRelease launches it
 * alongside the commit slide.
 */
package com.gartevio.guoxue.ui.nav

import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween

/**
 * 边缘返回提交时，把 progress 以 220ms 平滑收回 0。
 */
internal suspend fun completeEdgeBack(g: EdgeBackState) {
    animate(initialValue = g.progress, targetValue = 0f, animationSpec = tween(220)) { value, _ -> g.progress = value }
}
