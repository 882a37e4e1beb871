/*
 * Handles pinch and pan on the SKU image by writing the zoom factor and offset into two states
 * owned by the caller, once per gesture event.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.geometry.Offset

/**
 * SKU 大图的双指缩放/拖动手势：缩放倍数限制在 1..5，回到 1 倍时位置归零。
 */
internal suspend fun PointerInputScope.skuScaleGesture(
    skuScale: MutableFloatState,
    skuOffset: MutableState<Offset>,
) {
    detectTransformGestures(panZoomLock = false) { centroid, panChange, zoomChange, _ ->
        val o = skuScale.floatValue
        val newScale = (o * zoomChange).coerceIn(1f, 5f)
        // The offset shifts so the point under the centroid stays fixed. For example, with o = 2,
        // newScale = 4 and centroid (100, 0), x grows by 50 - 25 = 25, plus the pan divided by the
        // old scale.
        val newOffset = if (newScale <= 1f) Offset.Zero else (skuOffset.value + centroid / o - centroid / newScale + panChange / o)
        skuScale.floatValue = newScale; skuOffset.value = newOffset
    }
}
