/*
 * Click handler that reopens the given case via openRepaipan, holding the context and navigation
 * it needs.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import com.gartevio.guoxue.data.BaziCaseItem
import com.gartevio.guoxue.ui.nav.NavActions

class OpenCaseAction(private val ctx: Context, private val c: BaziCaseItem, private val nav: NavActions) : () -> Unit {
    override fun invoke() {
        openRepaipan(ctx, c, nav)
    }
}
