/*
 * On ON_STOP, cancels input events still pending on the helper's window so they are not delivered
 * after the screen stops.
 */
package activity

import android.view.Window
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class StopInputCanceller(val activity: ComponentActivity) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_STOP) {
            val window: Window? = activity.window
            if (window != null) {
                // peekDecorView does not create a decor view, so a window never shown is skipped.
                val decorView = window.peekDecorView()
                decorView?.cancelPendingInputEvents()
            }
        }
    }
}
