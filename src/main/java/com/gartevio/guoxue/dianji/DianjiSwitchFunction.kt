/*
 * Packs several one-argument callbacks into one function object, with kind deciding how invoke
 * uses its argument, the shared state and the payload. Kind 0 selects a piece and sets the state
 * to false. Kind 1 scales and moves a graphics layer. Kind 2 builds a fullscreen exit observer.
 * Any other kind stores a boolean setting and persists it.
 */
package com.gartevio.guoxue.dianji

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import com.gartevio.guoxue.ui.player.FullscreenExitObserver

class DianjiSwitchFunction : (Any?) -> Any? {

    private val kind: Int
    /**
     * What this holds depends on kind: a Boolean flag, an Offset, the fullscreen flag, or the
     * sound setting.
     */
    private val state: MutableState<Any?>
    private val payload: Any?

    constructor(state: MutableState<Any?>, activity: Activity) {
        kind = 2
        this.state = state
        payload = activity
    }

    constructor(payload: Any?, state: MutableState<Any?>, kind: Int) {
        this.kind = kind
        this.payload = payload
        this.state = state
    }

    override fun invoke(p1: Any?): Any? = when (kind) {

        0 -> {
            val piece = p1 as DjPiece
            (payload as MutableIntState).intValue = piece.id
            DianjiState.pieceId = piece.id
            state.value = false
            Unit
        }

        1 -> {
            val layout = p1 as GraphicsLayerScope
            val progress = payload as MutableFloatState
            // Both axes use the same float, so 0.5 halves the layer. The translation comes from
            // the Offset held in the state.
            layout.scaleX = progress.floatValue
            layout.scaleY = progress.floatValue
            layout.translationX = (state.value as Offset).x
            layout.translationY = (state.value as Offset).y
            Unit
        }

        2 -> {
            val activity = payload as Activity
            // Returns the observer itself rather than Unit.
            @Suppress("UNCHECKED_CAST")
            FullscreenExitObserver(fs = state as MutableState<Boolean>, activity = activity)
        }

        else -> {
            val enabled = p1 as Boolean
            // The state is updated first, and apply() then writes the preference to disk
            // asynchronously.
            state.value = enabled
            (payload as Context)
                .getSharedPreferences("gx_settings", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("notify_sound", enabled)
                .apply()
            Unit
        }
    }
}
