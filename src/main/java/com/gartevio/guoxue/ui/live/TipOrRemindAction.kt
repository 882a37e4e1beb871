/*
 * A click handler whose behaviour depends on `kind`. Kind 0 opens the tip state, but only for a
 * logged-in user. Any other kind flips a boolean and saves it.
 */
package com.gartevio.guoxue.ui.live

import android.content.Context
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.net.AuthStore

private class TipOrRemindAction(
    private val kind: Int,
    private val state: MutableState<Boolean>,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // A logged-out user gets a toast and the state is not changed.
            0 -> if (AuthStore.isLoggedIn) state.value = true else showToast(context, "登录后才能打赏老师")
            else -> {
                // The new value is saved so the choice is kept across launches; `apply()` writes
                // it in the background.
                val newV = !state.value
                state.value = newV
                context.getSharedPreferences("gx_wx_remind", Context.MODE_PRIVATE)
                    .edit().putBoolean("dont_ask_after_subscribe", newV).apply()
            }
        }
    }
}
