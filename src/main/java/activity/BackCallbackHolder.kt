/*
 * cancel sets enabled, runs every collected callback once in insertion order, then empties the
 * list, all while holding lock.
 */
package activity

import java.util.concurrent.Executor

class BackCallbackHolder (executor: Executor, reportVisibleHandler: ReportFullyDrawnAction) {

    val lock = Any()
    val callbacks = ArrayList<() -> Unit>()
    var enabled = false

    fun cancel() {
        synchronized(lock) {
            enabled = true
            for (callback in callbacks) {
                callback()
            }
            callbacks.clear()
        }
    }
}
