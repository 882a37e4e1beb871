/*
 * A read-aloud event carried to the main thread. Kind 1: the engine reported an error for the
 * sentence at index (null when the utterance id did not say), and msg is what the reader shows.
 */
package tasks

import com.gartevio.guoxue.dianji.TtsReader

class MainThreadTask(private val index: Int?, private val kind: Int, private val msg: String) : Runnable {
    override fun run() {
        when (kind) {
            1 -> TtsReader.fail(index, msg)
        }
    }
}
