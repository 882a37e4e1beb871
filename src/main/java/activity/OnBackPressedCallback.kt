/*
 * Base for back-press handlers: subclasses implement handleOnBackPressed, and each keeps an
 * enabled flag, a copy-on-write list of Cancellable registrations and an optional enabled-change
 * hook.
 */
package activity

import java.util.concurrent.CopyOnWriteArrayList

abstract class OnBackPressedCallback(enabled: Boolean) {

    val callbacks = CopyOnWriteArrayList<Cancellable>()
    var enabled: Boolean
    var enabledChangedCallback: (() -> Unit)? = null

    init {
        this.enabled = enabled
    }

    abstract fun handleOnBackPressed()
}
