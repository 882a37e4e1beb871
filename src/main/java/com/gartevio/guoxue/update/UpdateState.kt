/*
 * Process-wide update-check state that other overlays read: whether this launch's check has
 * finished and whether the update prompt is showing.
 */
package com.gartevio.guoxue.update

import androidx.compose.runtime.mutableStateOf

/** 版本更新检查状态（可被 Compose 观察）。 */
object UpdateState {
    private val checkedState = mutableStateOf(false)
    private val showingState = mutableStateOf(false)

    /** 本次启动的版本检查已结束。 */
    val checked: Boolean get() = checkedState.value

    /** 更新提示正在显示。 */
    val visible: Boolean get() = showingState.value

    fun setChecked(value: Boolean) {
        checkedState.value = value
    }

    fun setShowing(value: Boolean) {
        showingState.value = value
    }
}
