/*
 * Implements one callback type whose behaviour is chosen by id. Most ids cast the argument to an
 * expected type and store it in mVisible. Id 9 maps an int to an order string and also persists
 * it, and id 2 builds and returns a WebView. The caller must pair each id with the matching
 * argument type, or the cast throws ClassCastException.
 */
package com.gartevio.guoxue.ui.auth

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.unit.IntSize
import com.gartevio.guoxue.data.BaziBirthValue
import com.gartevio.guoxue.data.BaziPrefs
import com.gartevio.guoxue.data.LpProjectTree
import com.gartevio.guoxue.data.NoteItem
import com.gartevio.guoxue.ui.learn.ScrollEndListener
import com.gartevio.guoxue.ui.learn.ScrollTrackingWebViewClient
import com.gartevio.guoxue.ui.order.PaymentChannel
import java.util.Calendar

/** 按 [id] 区分的共用回调：把参数写入 [mVisible]；id 为 2 时改为创建并返回 WebView。 */
class StateSetter(val id: Int, val mVisible: MutableState<Any?>) : (Any?) -> Any? {
    /**
     * Returns Unit for every id except 2, which returns the new WebView.
     */
    override fun invoke(isVisible: Any?): Any? {
        when (id) {
            0 -> mVisible.value = isVisible as String
            // Id 1 stores the argument without a cast, so it accepts any value, including null.
            1 -> mVisible.value = isVisible
            2 -> {
                // For id 2 the argument must be a Context. mVisible is not written here; it is
                // only handed to the client and the scroll listener.
                val view = WebView(isVisible as Context)
                view.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                view.settings.javaScriptEnabled = false
                view.settings.allowFileAccess = false
                view.settings.allowContentAccess = false
                // A color value of 0 is fully transparent ARGB, so whatever is behind the view
                // shows through.
                view.setBackgroundColor(0)
                // The client and the scroll listener share the same state object, so both report
                // into what the caller observes.
                @Suppress("UNCHECKED_CAST")
                view.webViewClient = ScrollTrackingWebViewClient(mVisible as MutableState<Boolean>)
                view.setOnScrollChangeListener(ScrollEndListener(mVisible))
                return view
            }
            3 -> mVisible.value = isVisible as IntSize
            4 -> mVisible.value = isVisible as Boolean
            5 -> mVisible.value = isVisible as PaymentChannel
            6 -> mVisible.value = isVisible as BaziBirthValue
            7 -> mVisible.value = isVisible as String
            8 -> mVisible.value = (isVisible as FocusState).isFocused
            9 -> {
                // For example, 1 gives "yearFirst", and 0 or any other int gives "hourFirst".
                mVisible.value = if (isVisible as Int == 1) "yearFirst" else "hourFirst"
                // Stored under the key from getDisplayKey("natalOrder"), so the chosen order is
                // remembered beyond this state.
                BaziPrefs.putPrefString(BaziPrefs.getDisplayKey("natalOrder"), mVisible.value as String)
            }
            10 -> mVisible.value = isVisible as String
            11 -> mVisible.value = isVisible as Calendar
            12 -> mVisible.value = isVisible as LpProjectTree
            13 -> mVisible.value = isVisible as NoteItem
            14 -> mVisible.value = isVisible as String
            else -> mVisible.value = isVisible as String
        }
        return Unit
    }
}
