/*
 * Shows a string as a toast. Kind 0 uses StatusViews.showToast and throws on null; other kinds
 * call Toast.makeText.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import android.widget.Toast

class ToastMessageHandler(
    private val context: Context,
    private val kind: Int,
) : (String?) -> Unit {
    override fun invoke(msg: String?) {
        when (this.kind) {
            0 -> StatusViews.showToast(this.context, msg!!)
            else -> Toast.makeText(this.context, msg, Toast.LENGTH_SHORT).show()
        }
    }
}
