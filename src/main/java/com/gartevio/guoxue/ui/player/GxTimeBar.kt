/*
 * A media3 DefaultTimeBar that always has a bottom margin of zero, whatever layout params are
 * applied to it.
 */
package com.gartevio.guoxue.ui.player

import android.content.Context
import android.util.AttributeSet
import androidx.media3.ui.DefaultTimeBar

/**
 * 设置布局参数时把底部 margin 强制清零的 DefaultTimeBar。
 */
class GxTimeBar(
    context: Context,
    attrs: AttributeSet?
) : DefaultTimeBar(context, attrs, 0, attrs, 0) {
    override fun setLayoutParams(params: android.view.ViewGroup.LayoutParams?) {
        if (params is android.view.ViewGroup.MarginLayoutParams) {
            // This change is made before the params reach the superclass, so the view never lays
            // out with the original bottom margin.
            params.bottomMargin = 0
        }
        super.setLayoutParams(params)
    }
}
