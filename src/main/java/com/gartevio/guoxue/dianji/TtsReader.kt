/*
 * Read-aloud over Android's TextToSpeech. loadContent splits the piece's segments into sentences
 * (SentenceSplitter) and speaks them one by one: each sentence goes out as utterance "t<index>",
 * followed by a short silence "d<playToken>" whose end (AutoAdvanceTask, through
 * DianjiSpeechListener) moves on to the next sentence. The panel reads everything from state.
 */
package com.gartevio.guoxue.dianji

import android.content.Context
import android.os.SystemClock
import android.speech.tts.TextToSpeech
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import java.util.Locale

/**
 * All fields live in this one object, so the process has a single engine, a single sentence list
 * and a single play position.
 */
object TtsReader {
    private const val GAP_MS = 300L

    @JvmStatic val state: MutableState<DjSpeakState> = mutableStateOf(DjSpeakState())
    /**
     * Bumped by speakCurrent, pause and release; speakCurrent puts it in the id of the silence it
     * queues, so a silence from an earlier play never has the current token's id.
     */
    @JvmStatic var playToken = 0
    @JvmStatic var index = 0
    @JvmStatic var segments: List<DjSpeakItem> = emptyList()
    @JvmStatic var source: DjPieceData? = null
    private var paused = false
    private var engine: TextToSpeech? = null
    private var sleepAt = 0L

    @JvmStatic fun isPaused(reader: TtsReader): Boolean = reader.paused

    // 载入本篇并从第一句读起
    suspend fun loadContent(ctx: Context, repo: DianjiRepository, bookId: Int, data: DjPieceData?) {
        // With no data passed, the piece at VState.pieceId() is fetched; if that yields no data
        // the call returns and the previous sentences, index and state stay.
        val d = data ?: repo.getChapterWithNeighbors(bookId, VState.pieceId()).data ?: return
        source = d
        // Each segment is cut into ranges, one DjSpeakItem per range with the segment's index,
        // segId, the range and its text; segments of 2 and 3 sentences give 5 items with segIndex
        // 0, 0, 1, 1, 1.
        segments = d.segs.flatMapIndexed { i, s ->
            SentenceSplitter.split(s.text).map { r -> DjSpeakItem(i, s.segId, r, s.text.substring(r)) }
        }
        index = 0
        val old = state.value
        // The new state keeps ready, rate, sleep minutes and screen-off reading, while playing,
        // index, range and error start over.
        state.value = DjSpeakState(
            ready = old.ready, total = segments.size, rate = old.rate, sleepMinutes = old.sleepMinutes,
            screenOffReading = old.screenOffReading, volumeLabel = d.piece.volumeLabel, pageNo = d.piece.pageNo,
        )
        val e = engine
        // On the first load speech starts from the engine's init callback; once an engine exists,
        // speaking starts here.
        if (e == null) open(ctx) else speakCurrent()
    }

    private fun open(ctx: Context) {
        // tts is declared before it is assigned so the callback can check engine !== tts and
        // ignore an engine that release or a later open has since replaced.
        var tts: TextToSpeech? = null
        tts = TextToSpeech(ctx.applicationContext) { status ->
            if (engine !== tts) return@TextToSpeech
            // setLanguage returns a negative code when the language is missing or not supported; a
            // null tts counts as -1.
            if (status != TextToSpeech.SUCCESS || (tts?.setLanguage(Locale.CHINESE) ?: -1) < 0) {
                DianjiSpeechListener.reportError(-1, null)
            } else {
                tts?.setOnUtteranceProgressListener(DianjiSpeechListener())
                state.value = state.value.copy(ready = true)
                speakCurrent()
            }
        }
        engine = tts
    }

    @JvmStatic fun speakCurrent() {
        val item = segments.getOrNull(index) ?: return
        // QUEUE_FLUSH drops whatever was queued, then the gap silence is queued behind the
        // sentence.
        playToken++
        paused = false
        showSentence(index)
        val e = engine ?: return
        // Before the engine is ready only the displayed sentence changes; the init callback calls
        // speakCurrent again later.
        if (!state.value.ready) return
        e.setSpeechRate(state.value.rate)
        e.speak(item.text, TextToSpeech.QUEUE_FLUSH, null, "t$index")
        e.playSilentUtterance(GAP_MS, TextToSpeech.QUEUE_ADD, "d$playToken")
    }

    fun showSentence(i: Int) {
        val item = segments.getOrNull(i) ?: return
        val seg = source?.segs?.getOrNull(item.segIndex)
        // pageNo falls back to the previous one when the segment is missing or its pageNo is 0 or
        // less.
        state.value = state.value.copy(
            playing = !paused, index = i, total = segments.size, segId = item.segId, range = item.range,
            nowText = item.text, pageNo = seg?.pageNo?.takeIf { it > 0 } ?: state.value.pageNo, error = "",
        )
    }

    fun togglePlayback(ctx: Context) {
        if (state.value.playing) {
            pause()
        } else if (engine == null) {
            // Without an engine a new one is opened only if sentences are loaded; its init
            // callback then speaks the current sentence.
            if (segments.isNotEmpty()) open(ctx)
        } else {
            speakCurrent()
        }
    }

    fun skipToNext(ctx: Context) {
        // At the last sentence nothing happens, and the same holds for index 0 in skipToPrev.
        if (index < segments.lastIndex) {
            index++
            speakCurrent()
        }
    }

    fun skipToPrev() {
        if (index > 0) {
            index--
            speakCurrent()
        }
    }

    /**
     * Only the flags change: the engine is not stopped, and playToken and index stay.
     */
    @JvmStatic fun complete(source: DjPieceData?) {
        paused = true
        state.value = state.value.copy(playing = false)
    }

    fun setSpeechRate(rate: Float) {
        state.value = state.value.copy(rate = rate)
        // 正在读的句子按新语速重读
        if (state.value.playing) speakCurrent()
    }

    // 定时停止:0 为不定时
    fun setSleepMinutes(minutes: Int) {
        // elapsedRealtime keeps counting while the device sleeps; 15 minutes gives a deadline
        // 900000 ms ahead, and 0 or less clears it.
        sleepAt = if (minutes > 0) SystemClock.elapsedRealtime() + minutes * 60_000L else 0L
        state.value = state.value.copy(sleepMinutes = minutes)
    }

    fun checkSleep() {
        // Called from SegmentDoneTask, so past the deadline reading stops once a sentence ends
        // rather than mid-sentence.
        if (sleepAt > 0 && SystemClock.elapsedRealtime() >= sleepAt) {
            pause()
            setSleepMinutes(0)
        }
    }

    fun setBackgroundReading(on: Boolean) {
        state.value = state.value.copy(screenOffReading = on)
    }

    fun fail(i: Int?, msg: String) {
        pause()
        state.value = state.value.copy(error = msg)
    }

    private fun pause() {
        paused = true
        // Bumping the token before stop() gives any later sentence a fresh silence id, unlike any
        // silence queued before this pause.
        playToken++
        engine?.stop()
        state.value = state.value.copy(playing = false)
    }

    fun release(ctx: Context) {
        playToken++
        paused = false
        engine?.stop()
        engine?.shutdown()
        engine = null
        segments = emptyList()
        source = null
        index = 0
        sleepAt = 0
        val old = state.value
        // Only rate and screen-off reading outlive release; ready falls back to its default, so
        // the next open must report ready again.
        state.value = DjSpeakState(rate = old.rate, screenOffReading = old.screenOffReading)
    }
}
