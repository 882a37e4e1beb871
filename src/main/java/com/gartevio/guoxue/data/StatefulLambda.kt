/*
 * Bundles several unrelated one-argument callbacks into one Function1 class. The constructor's
 * kind picks a branch, captured gives that branch its fixed context, and the call argument gives
 * the per-call input. Each branch casts to exact types, so a mismatched pairing throws
 * ClassCastException when invoked.
 */
package com.gartevio.guoxue.data

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.Window
import androidx.compose.runtime.MutableIntState
import androidx.core.view.WindowInsetsControllerCompat
import androidx.media3.exoplayer.ExoPlayer
import com.google.gson.JsonObject
import com.gartevio.guoxue.ui.learn.NavBackCallback
import com.gartevio.guoxue.ui.learn.PlayerReleaseCallback
import com.gartevio.guoxue.ui.learn.StatusBarRestorer
import com.gartevio.guoxue.ui.live.LiveInteractUi
import com.gartevio.guoxue.ui.nav.BackHandlerRegistry

/** Several one-argument callbacks sharing one class; [kind] picks the one that runs with [captured]. */
class StatefulLambda(
    private val kind: Int,
    private val captured: Any?,
) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            // Wraps the message with the captured birth value and an extra whose four fields are
            // all null.
            0 -> {
                val msg = p1 as String
                val extra = BaziAiExtra(null, null, null, null)
                val birth = captured as BaziBirthValue
                return BaziAiResult(birth, extra, msg)
            }
            // Registers the callback globally and also returns a wrapper around that same
            // callback.
            1 -> {
                val callback = captured as () -> Unit
                BackHandlerRegistry.register(callback)
                return NavBackCallback(callback)
            }
            2 -> {
                val view = captured as View
                val context = view.context
                val activity = context as? Activity
                val window: Window? = activity?.window
                // Window and controller are null when the view's context is not an Activity; then
                // nothing changes and the restorer receives nulls.
                val controller = if (window != null) WindowInsetsControllerCompat(window, view) else null
                // Remember the current status bar look so it can be restored on dispose
                val previousColor = window?.statusBarColor
                val previousLight = controller?.isAppearanceLightStatusBars
                // Sets a fixed bar colour and turns off the light-status-bar appearance; the saved
                // values let the restorer undo both.
                window?.statusBarColor = Color.parseColor("#131110")
                controller?.isAppearanceLightStatusBars = false
                return StatusBarRestorer(previousColor, previousLight, window, controller)
            }
            3 -> {
                val player = captured as ExoPlayer
                return PlayerReleaseCallback(player)
            }
            4 -> {
                // A null captured client drops the text, yet Unit is still returned.
                val text = p1 as String
                (captured as LiveChatClient?)?.sendText(text)
                return Unit
            }
            5 -> {
                val text = p1 as String?
                LiveInteractUi.handleText(captured as Context, text)
                return Unit
            }
            6 -> {
                // The argument must be a non-null Int, written straight into the captured Compose
                // state.
                val value = p1 as Int
                (captured as MutableIntState).intValue = value
                return Unit
            }
            else -> {
                // Reads the name of the object stored under the pair's key and appends the second
                // value as text; e.g. name "A" with second 2 gives "A2".
                val entry = p1 as Pair<*, *>
                val key = entry.first as String
                return JsonUtil.getString(JsonUtil.getObject(captured as JsonObject, key), "name") + entry.second
            }
        }
    }
}
