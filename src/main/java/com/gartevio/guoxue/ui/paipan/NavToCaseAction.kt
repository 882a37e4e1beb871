/*
 * Click handler that pushes the BaziHepan screen for the given item onto the navigation stack.
 */
package com.gartevio.guoxue.ui.paipan

import com.gartevio.guoxue.data.BaziHepanItem
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination

class NavToCaseAction(private val nav: NavActions, private val h: BaziHepanItem) : () -> Unit {
    override fun invoke() {
        // A null id falls back to 0.
        nav.push(NavDestination.BaziHepan(h.id ?: 0))
    }
}
