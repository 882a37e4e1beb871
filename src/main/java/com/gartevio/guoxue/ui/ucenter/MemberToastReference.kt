/*
 * Turns the toast helper into a String-to-Unit function tied to the stored context, so it can be
 * passed as a plain message callback.
 */
package com.gartevio.guoxue.ui.ucenter

import android.content.Context

class MemberToastReference(
    private val context: Context,
) : Function1<String, Unit> {
    override fun invoke(msg: String) {
        toast(
            context = context,
            msg = msg,
        )
    }
}
