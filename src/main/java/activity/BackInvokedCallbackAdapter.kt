/*
 * Adapts a Kotlin function to the platform OnBackInvokedCallback, forwarding each back invocation
 * to it.
 */
package activity

import android.window.OnBackInvokedCallback

class BackInvokedCallbackAdapter(val callback: () -> Unit) : OnBackInvokedCallback {

    override fun onBackInvoked() {
        callback()
    }
}
