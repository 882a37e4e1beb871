/*
 * Main-thread steps of read-aloud: the engine has started, or finished, the sentence at index.
 */
package com.gartevio.guoxue.dianji

class SegmentStartTask(private val index: Int) : Runnable {
    override fun run() {
        TtsReader.showSentence(index)
    }
}

// 一句读完:定时已到则停下
class SegmentDoneTask(private val index: Int) : Runnable {
    override fun run() {
        if (index == TtsReader.index) TtsReader.checkSleep()
    }
}
