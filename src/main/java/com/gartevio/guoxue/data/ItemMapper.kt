/*
 * Maps one untyped argument to a value by the case chosen through caseIndex, so a single function
 * type can serve many call sites. The cases read ids from MallInvoice, MallOrder and
 * CourseListItem, build keys and labels, create a WebView with script, file and content access
 * turned off and navigation handled by BlockNavigationWebViewClient, or start a keep-screen-on
 * hold. Every case casts p1 to the type it expects, so passing the wrong type throws
 * ClassCastException.
 */
package com.gartevio.guoxue.data

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.unit.sp
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.gartevio.guoxue.shop.MallInvoice
import com.gartevio.guoxue.shop.MallOrder
import com.gartevio.guoxue.ui.discover.BlockNavigationWebViewClient
import com.gartevio.guoxue.ui.player.KeepScreenOnHolder
import com.gartevio.guoxue.ui.player.PlayerReleaseCallback

class ItemMapper(private val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> ItemTextFormatter.itemText((p1 as Map.Entry<*, *>).value as JsonElement)
        1 -> (p1 as MallInvoice).id
        2 -> (p1 as MallOrder).orderId
        // For a CatalogTask whose id is 7, the key is task_7.
        3 -> "task_${(p1 as CatalogTask).id}"
        4 -> run {
            val context = p1 as Context
            WebView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
                settings.javaScriptEnabled = false
                settings.allowFileAccess = false
                settings.allowContentAccess = false
                setBackgroundColor(android.graphics.Color.TRANSPARENT)
                webViewClient = BlockNavigationWebViewClient()
            }
        }
        5 -> (p1 as CourseListItem).id
        6 -> Unit
        7 -> (p1 as Float).sp
        // A null gan gives an empty string rather than null.
        8 -> (p1 as BaziColumn).gan ?: ""
        9 -> run {
            val profile = p1 as JsonObject
            "${ItemTextFormatter.str(profile, "gz")}(${ItemTextFormatter.str(profile, "age")})"
        }
        10 -> {
            p1 as DisposableEffectScope
            // The hold is taken as the effect starts, and the PlayerReleaseCallback is the value
            // this case returns to the scope.
            KeepScreenOnHolder.acquire()
            PlayerReleaseCallback()
        }
        else -> GridItemSpan((p1 as LazyGridItemSpanScope).maxLineSpan)
    }
}
