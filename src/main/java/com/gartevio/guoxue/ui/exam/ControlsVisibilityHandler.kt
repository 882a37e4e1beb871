/*
 * A single callable with two behaviours, picked by which constructor is used. Mode 0 passes a
 * string to the callback only when flag is false. Mode 1 receives a PlayerView, syncs its
 * controller hold state, and shows or hides a fixed set of menu rows.
 */
package com.gartevio.guoxue.ui.exam

import android.view.View
import androidx.media3.ui.PlayerView
import com.gartevio.guoxue.R
import com.gartevio.guoxue.ui.player.ControllerHoldManager
import com.gartevio.guoxue.ui.player.KeepScreenOnHolder

class ControlsVisibilityHandler private constructor(
    private val mode: Int,
    private val flag: Boolean,
    private val callback: ((Any?) -> Unit)?,
) : (Any?) -> Unit {
    /**
     * Flag first selects mode 0; callback first, below, selects mode 1.
     */
    constructor(flag: Boolean, callback: ((Any?) -> Unit)?) : this(0, flag, callback)

    constructor(callback: ((Any?) -> Unit)?, flag: Boolean) : this(1, flag, callback)

    override fun invoke(param: Any?) {
        when (mode) {
            0 -> {
                // In this mode the parameter is cast to String and the callback must be non-null.
                if (!flag) callback!!.invoke((param as String))
            }
            else -> {
                val view = (param as PlayerView)
                // Runs on every call, whether or not a callback was given, so the hold state
                // always follows KeepScreenOnHolder.isHeld().
                ControllerHoldManager.setControllerHeld(view, KeepScreenOnHolder.isHeld())
                // 有回调时按 flag 显示或隐藏播放器菜单项
                if (callback != null) {
                    val visibility = if (!flag) View.GONE else View.VISIBLE
                    intArrayOf(
                        R.id.gx_menu_prev_audio,
                        R.id.gx_menu_next_audio,
                        R.id.gx_menu_screen_on,
                        R.id.gx_menu_rate,
                        R.id.gx_menu_rotate,
                        R.id.gx_menu_fs
                    ).forEach { iid ->
                        val row = view.findViewById<View>(iid)
                        // findViewById returns null for ids missing from this layout, and the safe
                        // call skips those rows.
                        row?.visibility = visibility
                    }
                }
            }
        }
    }
}
