/*
 * Wraps navigation to one thread's detail screen as a no-argument callback.
 */
package com.gartevio.guoxue.ui.ucenter

import com.gartevio.guoxue.data.QaThread
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination

/** Opens the thread's detail screen when its card is tapped. */
internal class MyQaScreenOpenThreadAction(
    private val nav: NavActions,
    private val thread: QaThread,
) : () -> Unit {
    override fun invoke() {
        // Each invocation calls push with the captured thread's id.
        nav.push(NavDestination.QaDetail(thread.id))
    }
}
