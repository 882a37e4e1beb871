/*
 * Returning true for each WebResourceRequest means the view loads nothing for it and keeps its
 * current page.
 */
package com.gartevio.guoxue.ui.discover

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

// 拦截外链跳转:把所有导航请求吞掉。
class BlockNavigationWebViewClient : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean = true
}
