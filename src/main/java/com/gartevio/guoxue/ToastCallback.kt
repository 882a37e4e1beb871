/*
 * Adapts Toast to a (String) -> Unit callback: kind 0 shows the message with LENGTH_LONG, and
 * every other kind value shows it with LENGTH_SHORT.
 */
package com.gartevio.guoxue

import android.content.Context
import android.widget.Toast

class ToastCallback(
    private val context: Context,
    private val kind: Int,
) : (String) -> Unit {
    override fun invoke(message: String): Unit {
        when (kind) {
            0 -> Toast.makeText(context, message, Toast.LENGTH_LONG).show()
            1 -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            2 -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            else -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }
}
