/*
 * Scales a size uniformly to fit inside bounds and centres it there; a zero or negative dimension
 * returns the bounds unchanged.
 */
package com.gartevio.guoxue.ui.nav

internal object GxFitter {
    fun fitSizeInto(size: GxSize, bounds: GxRect): GxRect {
        if (size.width <= 0.0 || size.height <= 0.0 || bounds.width <= 0.0 || bounds.height <= 0.0) {
            return bounds
        }
        // For example, fitting 200x100 into 100x100 gives scale min(0.5, 1) = 0.5, so the result
        // is 100x50 placed 25 down.
        val scale = minOf(bounds.width / size.width, bounds.height / size.height)
        val width = size.width * scale
        val height = size.height * scale
        return GxRect(
            x = bounds.x + (bounds.width - width) / 2.0,
            y = bounds.y + (bounds.height - height) / 2.0,
            width = width,
            height = height,
        )
    }
}
