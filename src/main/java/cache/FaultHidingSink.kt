/*
 * Wraps a sink so that failures in write, flush and close go to onError and are not thrown. After
 * the first failure, hasErrors stays true, and later T calls never reach the delegate.
 */
package cache

import G4.I_2
import G4.g_2
import G4.o_2

import java.io.IOException

/** 委托 sink 抛出的 [IOException] 不向外抛，而是交给 [onError]；出错之后写入的数据直接丢弃。 */
class FaultHidingSink(
    delegate: I_2,
    val onError: (IOException) -> Unit,
) : o_2(delegate) {

    var hasErrors = false

    override fun T(source: g_2, byteCount: Long) {
        if (hasErrors) {
            // Once an error has happened, byteCount is handed to source.G and the delegate is
            // skipped.
            source.G(byteCount)
            return
        }
        try {
            super.T(source, byteCount)
        } catch (e: IOException) {
            hasErrors = true
            onError(e)
        }
    }

    override fun close() {
        try {
            // Errors from close and flush also set hasErrors. Both are still tried even after an
            // earlier failure.
            super.close()
        } catch (e: IOException) {
            hasErrors = true
            onError(e)
        }
    }

    override fun flush() {
        try {
            super.flush()
        } catch (e: IOException) {
            hasErrors = true
            onError(e)
        }
    }
}
