/*
 * Sets the shared loading flag to false when the WebView finishes a page, which hides TitleBar's
 * spinner.
 */
package com.gartevio.guoxue.ui.ucenter

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState

class LoadingWebViewClient(private val loading: MutableState<Boolean>) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) { loading.value = false }
}
