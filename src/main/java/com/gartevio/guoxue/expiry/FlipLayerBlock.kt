/*
 * Mirrors a layer by setting each scale axis to -1 when its flag is set, else 1.
 */
package com.gartevio.guoxue.expiry

import androidx.compose.ui.graphics.GraphicsLayerScope

/** graphicsLayer 的配置块：按标志做水平 / 垂直翻转。 */
class FlipLayerBlock(val flipX: Boolean, val flipY: Boolean) : (GraphicsLayerScope) -> Unit {
    override fun invoke(layer: GraphicsLayerScope) {
        layer.scaleX = if (flipX) -1f else 1f
        layer.scaleY = if (flipY) -1f else 1f
    }
}
