/*
 * A no-argument callback whose kind selects the action: 0 and 1 show different toasts, and any
 * other value opens a help page.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import android.widget.Toast
import com.gartevio.guoxue.ui.ucenter.openUrl

class ShopActionHandler3(private val context: Context, private val kind: Int) :
    Function0<Unit> {
    override fun invoke() {
        when (this.kind) {
            // A duration of 0 equals Toast.LENGTH_SHORT.
            0 -> Toast.makeText(this.context, "功能开发中", Toast.LENGTH_SHORT).show()
            1 -> Toast.makeText(this.context, "交易功能即将上线", Toast.LENGTH_SHORT).show()
            else -> openUrl(this.context, "https://www.helpdesk.example/help")
        }
    }
}
