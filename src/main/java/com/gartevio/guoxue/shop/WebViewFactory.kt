/*
 * Builds a WebView with JavaScript and DOM storage enabled, attaches a ShopPayWebViewClient and
 * loads pageUrl. As a (Context) -> WebView, it can serve as a view factory.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.ui.nav.NavActions
import kotlinx.coroutines.CoroutineScope

class WebViewFactory(
    val pageUrl: String,
    val scope: CoroutineScope,
    val state: MutableState<Any?>,
    val repo: MallRepository,
    val ctx: Context,
    val nav: NavActions,
) : (Context) -> WebView {
    @Suppress("SetJavaScriptEnabled")
    override fun invoke(c: Context): WebView {
        return WebView(c).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            // Set before loadUrl so the first navigation already goes through this client.
            webViewClient = ShopPayWebViewClient(c, scope, state, repo, ctx, nav)
            loadUrl(pageUrl)
        }
    }
}
