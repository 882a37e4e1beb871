/*
 * Default width-to-height ratio 16/9, about 1.78 as a Float.
 */
package com.gartevio.guoxue.ui.live

/** 默认横屏比例（16:9）。 */
internal object LiveAspectRatio {
    const val FALLBACK = 16f / 9f
}
