/*
 * Loads the held HTML string into a WebView as UTF-8 text/html with a fixed base URL, so relative
 * references in the markup resolve against it; no history URL is passed.
 */
package com.gartevio.guoxue.ui.discover

import android.webkit.WebView

class HtmlWebViewLoader(
    private val html: String,
    private val kind: Int,
) : (WebView) -> Unit {
    override fun invoke(wv: WebView) {
        when (kind) {
            0 ->
                wv.loadDataWithBaseURL("https://www.web.example/", html, "text/html", "utf-8", null)
            else ->
                wv.loadDataWithBaseURL("https://www.web.example/", html, "text/html", "utf-8", null)
        }
    }
}
