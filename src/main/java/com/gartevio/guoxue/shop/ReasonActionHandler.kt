/*
 * Callback that takes a string, clears the shown message, then launches OrderTrackingCoroutine
 * with the string and the order in a LifecycleCoroutineScope, so the work is cancelled when that
 * lifecycle ends.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import com.gartevio.guoxue.ui.nav.NavActions
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.launch

class ReasonActionHandler(private val scope: LifecycleCoroutineScope, private val messageState: MutableState<Any?>, private val context: Context, private val repo: ShopRepository, private val navigator: NavActions, private val onResult: MallOrder) :
    Function1<String, Unit> {
    override fun invoke(ch: String) {
        // The old message is cleared before the launch, so it is not left on screen while the new
        // request runs.
        messageState.value = null
        scope.launch { OrderTrackingCoroutine(context, repo, navigator, onResult, ch) }
    }
}
