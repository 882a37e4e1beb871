/*
 * Body for a pointerInput modifier. detectTapGestures keeps suspending for as long as the modifier
 * stays attached, so every tap is handled with the same zoomed state captured here.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import com.gartevio.guoxue.dianji.ValueSetter2

/**
 * SkuSheet 图片区域的 pointerInput：检测点击手势，点击时交给 [ValueSetter2] 处理 zoomed 状态。
 */
internal class SkuSheetZoomCoroutine(
    private val zoomed: MutableState<Boolean>,
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        scope.detectTapGestures(onTap = ValueSetter2(3, zoomed as MutableState<Any?>))
    }
}
