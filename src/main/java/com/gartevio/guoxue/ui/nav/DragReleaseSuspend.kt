/*
 * Finishes an edge-back drag with two concurrent animations, progress in a launched child and
 * dragX in the caller; on commit, BackHandlerRegistry or the stack then decides where back goes,
 * and both values end reset to zero.
 */
package com.gartevio.guoxue.ui.nav

import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 边缘返回结束时的决策：
 *   - 有位移且 [dragged] 或 [flicked] 成立 → commit；否则 cancel；
 *   - cancel：progress 渐回 0，dragX 弹簧回 0；stack 保持；
 *   - commit：progress 渐回 0，dragX 按方向滑出屏幕（220ms）→ 未被 [BackHandlerRegistry] 接管时
 *     pop，栈空则 goTab HOME；最后复位 dragX / progress。
 */
internal suspend fun CoroutineScope.dragRelease(
    dragPx: Float,
    dragged: Boolean,
    flicked: Boolean,
    g: EdgeBackState,
    widthPx: Float,
    currentStack: () -> SnapshotStateList<NavDestination>,
    pop: () -> Unit,
    goTab: (NavTab) -> Unit,
) {
    val committed = dragged || flicked  // 拖动成立 OR flick 成立
    // A zero offset cancels even when a flick fired, since there is no direction to slide toward.
    if (dragPx == 0f || !committed) {
        // cancel：弹簧弹回
        launch { snapEdgeBack(g) }
        animate(
            initialValue = g.dragX,
            targetValue = 0f,
            animationSpec = spring(0.78f, 400f),
        ) { value, _ -> g.dragX = value }
        return
    }
    // commit：progress 收回 0，同时 dragX 滑出屏幕（220ms）
    launch { completeEdgeBack(g) }
    // A positive dragPx slides right by widthPx and a negative one slides left; the call suspends
    // until the slide finishes, so navigation runs only afterwards.
    animate(
        initialValue = g.dragX,
        targetValue = if (dragPx > 0f) widthPx else -widthPx,
        animationSpec = tween(220, easing = FastOutLinearInEasing),
    ) { value, _ -> g.dragX = value }
    // 弹出后清空 dragX / progress 给下一次复位
    val top = currentStack().lastOrNull()
    val needsPrompt = !com.gartevio.guoxue.ui.nav.BackHandlerRegistry.tryHandleBack(top)
    if (needsPrompt) {
        // The stack is read again after the slide; when it is empty, back falls through to HOME.
        if (currentStack().isNotEmpty()) pop() else goTab(NavTab.HOME)
    }
    g.dragX = 0f
    g.progress = 0f
}
