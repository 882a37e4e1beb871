/*
 * Sets a shared Compose flag once a WebView is scrolled to within 24 pixels of its content bottom.
 */
package com.gartevio.guoxue.ui.learn

import android.view.View
import android.webkit.WebView
import androidx.compose.runtime.MutableState

class ScrollEndListener(
    val reachedEnd: MutableState<in Boolean>
) : View.OnScrollChangeListener {
    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val wv = v as WebView
        // contentHeight is multiplied by scale so it can be compared with scroll and view-height
        // pixels.
        val contentHeight = wv.contentHeight * wv.scale
        val viewportBottom = scrollY + wv.height
        if (viewportBottom >= contentHeight - 24) reachedEnd.value = true
    }
}
