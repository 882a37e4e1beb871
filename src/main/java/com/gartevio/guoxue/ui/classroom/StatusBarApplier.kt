/*
 * Puts back a saved status bar colour and light flag when a() runs, and skips each value that was
 * saved as null.
 */
package com.gartevio.guoxue.ui.classroom

import android.view.Window
import O.N_2
import j1.A_2

class StatusBarApplier(
    private val prevColor: Int?,
    private val prevLight: Boolean?,
    private val window: Window,
    private val controller: A_2,
) : N_2 {
    override fun a() {
        prevColor?.let { window.statusBarColor = it }
        prevLight?.let { controller.a(it) }
    }
}
