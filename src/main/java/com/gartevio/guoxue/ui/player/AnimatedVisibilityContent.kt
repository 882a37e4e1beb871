/*
 * Wraps AnimatedVisibility content in a Box that blocks pointer input whenever the transition's
 * target state is not Visible.
 */
package com.gartevio.guoxue.ui.player

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterExitState
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput

/**
 * AnimatedVisibility 内容：目标状态不是 Visible 时给容器挂上 [chromeFade]，吞掉指针事件。
 */
class AnimatedVisibilityContent(
    private val content: @Composable () -> Unit,
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // This checks the target state rather than the current one, so touches are already blocked
        // while the exit animation is running.
        val invisible = scope.transition.targetState != EnterExitState.Visible
        var m: Modifier = Modifier
        // 以 Unit 为 key：重组时不重启指针协程
        if (invisible) m = m.pointerInput(Unit) { chromeFade() }
        // The modifier chain is empty while visible, so input then passes through to content
        // normally.
        Box(modifier = m, contentAlignment = Alignment.TopStart) { content() }
    }
}
