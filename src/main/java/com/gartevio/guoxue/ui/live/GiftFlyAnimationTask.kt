/*
 * Moves a gift's flight progress from its current value to 1 over 3 seconds at constant speed, and
 * suspends until the animation finishes or is cancelled.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween

class GiftFlyAnimationTask(
    private val progress: Animatable<Float, AnimationVector1D>
) {
    suspend operator fun invoke() {
        progress.animateTo(1f, tween(durationMillis = 3000, easing = LinearEasing))
    }
}
