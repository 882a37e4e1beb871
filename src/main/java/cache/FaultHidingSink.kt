/*
 * Wraps a sink so that failures in write, flush and close go to onError and are not thrown. After
 * the first failure, hasErrors stays true, and later write calls never reach the delegate.
 */
package cache

import okio.Buffer
import okio.ForwardingSink
import okio.Sink

import java.io.IOException

/** 委托 sink 抛出的 [IOException] 不向外抛，而是交给 [onError]；出错之后写入的数据直接丢弃。 */
class FaultHidingSink(
    delegate: Sink,
    val onError: (IOException) -> Unit,
) : ForwardingSink(delegate) {

    var hasErrors = false

    override fun write(source: Buffer, byteCount: Long) {
        if (hasErrors) {
            // Once an error has happened, byteCount bytes are skipped in source and the delegate
            // is skipped.
            source.skip(byteCount)
            return
        }
        try {
            super.write(source, byteCount)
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
