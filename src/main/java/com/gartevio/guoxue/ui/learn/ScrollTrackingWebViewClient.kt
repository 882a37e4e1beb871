/*
 * The WebView client that goes with ScrollEndListener: a page too short to scroll never reports a
 * scroll, so once it has loaded and fits the view (within the listener's 24px), it counts as read
 * to the end.
 */
package com.gartevio.guoxue.ui.learn

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState

class ScrollTrackingWebViewClient(
    val reachedEnd: MutableState<Boolean>
) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        val wv = view ?: return
        if (wv.height >= wv.contentHeight * wv.scale - 24) reachedEnd.value = true
    }
}
