/*
 * Passes text-to-speech progress callbacks, which arrive off the main thread, to
 * DianjiSpeech.mainHandler as posted tasks. Utterance ids carry a tag letter plus an index, read
 * by parseTaggedIndex. An id that does not parse for a tag posts nothing for that tag.
 */
package com.gartevio.guoxue.dianji

import android.speech.tts.UtteranceProgressListener
import tasks.MainThreadTask
import util.parseTaggedIndex

// 朗读进度监听:把开始、完成和出错转到主线程处理
class DianjiSpeechListener : UtteranceProgressListener() {
    override fun onStart(utteranceId: String?) {
        parseTaggedIndex(utteranceId, 't')?.let { DianjiSpeech.mainHandler.post(SegmentStartTask(it)) }
    }

    override fun onDone(utteranceId: String?) {
        // 't' 段与 'd' 段各自通知完成
        parseTaggedIndex(utteranceId, 't')?.let { DianjiSpeech.mainHandler.post(SegmentDoneTask(it)) }
        // A 'd' id posts AutoAdvanceTask rather than a segment-done task.
        parseTaggedIndex(utteranceId, 'd')?.let { DianjiSpeech.mainHandler.post(AutoAdvanceTask(it)) }
    }

    /**
     * The old single-argument overload reports code -1, so it always shows the general message.
     */
    @Deprecated("Deprecated in Java")
    override fun onError(utteranceId: String?) = reportError(-1, utteranceId)

    override fun onError(utteranceId: String?, errorCode: Int) = reportError(errorCode, utteranceId)

    companion object {
        // 朗读合成失败:-7/-6 为联网合成失败,其余按中文语音不可用提示
        @JvmStatic
        fun reportError(code: Int, utteranceId: String?) {
            // Tries the 't' index first, then 'd'. The index may be null, and the error is still
            // posted.
            val index = parseTaggedIndex(utteranceId, 't') ?: parseTaggedIndex(utteranceId, 'd')
            val msg = when (code) {
                -7, -6 -> "朗读失败:当前中文语音需联网合成且连接失败,请在系统「设置 → 文字转语音」中下载离线中文语音包后再试"
                else -> "朗读失败:中文语音合成不可用,请在系统「设置 → 文字转语音」中改用离线中文语音后再试"
            }
            DianjiSpeech.mainHandler.post(MainThreadTask(index, 1, msg))
        }
    }
}
