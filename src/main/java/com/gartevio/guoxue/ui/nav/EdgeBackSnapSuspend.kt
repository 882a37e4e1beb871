/*
 * Suspends until progress reaches zero, writing each frame into EdgeBackState; dragRelease
 * launches it concurrently with the dragX spring on cancel.
 */
package com.gartevio.guoxue.ui.nav

import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween

/**
 * 边缘返回取消时把 progress 弹回原位。
 *
 * 用 [tween] 180ms 直接动画到 0f 。
 */
internal suspend fun snapEdgeBack(g: EdgeBackState) {
    animate(initialValue = g.progress, targetValue = 0f, animationSpec = tween(180)) { value, _ -> g.progress = value }
}
