/*
 * Drives read-aloud in the classics reader through the UI and plays the device engine by hand:
 * each test takes the ShadowTextToSpeech the reader created and fires its init and utterance
 * callbacks itself. After each simulated callback the main looper is idled so that the reader's
 * posted work runs. Progress is then read from lastSpokenText, the on-screen sentence counter and
 * TtsReader.state. Chinese is registered as an available language before reading starts, except in
 * the test of the failure message.
 */
package com.gartevio.guoxue.dianji

import android.os.Looper
import android.speech.tts.TextToSpeech
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import com.gartevio.guoxue.testing.AppRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowTextToSpeech
import java.time.Duration
import java.util.Locale

/** Read-aloud in the classics reader (HOME → 阅读 → 论语 → 学而时习之 → 朗读), over the host's TextToSpeech. */
@RunWith(RobolectricTestRunner::class)
class DianjiSpeechTest {
    @get:Rule val app = AppRule(loggedIn = true)

    private fun tap(text: String) {
        app.waitFor(text)
        app.compose.onAllNodesWithText(text, substring = true)[0].performClick()
        app.compose.waitForIdle()
    }

    /** Opens the first piece and starts read-aloud; the engine reports its start as the device's would. */
    private fun startReading(): ShadowTextToSpeech {
        app.agree()
        tap("阅读")
        tap("论语")
        tap("学而时习之")
        app.waitFor("有朋自远方来")
        tap("朗读")
        // The 朗読 tap creates the engine but nothing initialises it, so calling onInit(SUCCESS)
        // here lets the reader go on as if a device engine had become ready.
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        app.compose.waitForIdle()
        return tts
    }

    @Test
    fun readsSentenceBySentenceAndMovesOn() {
        // Registration must come before startReading; without it the reader shows 朗读失败 and speaks
        // nothing, as noChineseVoiceShowsWhy checks.
        ShadowTextToSpeech.addLanguageAvailability(Locale.CHINESE)
        val tts = startReading()
        assertEquals("子曰：学而时习之，不亦说乎？", tts.lastSpokenText)
        app.waitFor("1 / 3 句")
        // the pause after the sentence ends: the reader goes on by itself
        tts.utteranceProgressListener.onDone("d${TtsReader.playToken}")
        // Idling the main looper runs whatever the callback posted, so lastSpokenText already
        // holds the second sentence when it is asserted.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("有朋自远方来，不亦乐乎？", tts.lastSpokenText)
        app.compose.onNodeWithContentDescription("下一句").performClick()
        app.waitFor("3 / 3 句")
        assertEquals("人不知而不愠，不亦君子乎？", tts.lastSpokenText)
        tap("1.5x")
        assertEquals(1.5f, TtsReader.state.value.rate)
        // the last sentence done: reading stops there
        tts.utteranceProgressListener.onDone("d${TtsReader.playToken}")
        shadowOf(Looper.getMainLooper()).idle()
        app.compose.waitForIdle()
        app.compose.onNodeWithContentDescription("播放").assertExists()
        app.compose.onNodeWithContentDescription("关闭朗读").performClick()
        app.compose.waitForIdle()
        assertTrue(tts.isShutdown)
    }

    /** 定时 20 minutes: a sentence ending before then reads on; the first one ending after it stops reading. */
    @Test
    fun sleepTimerStopsAfterItsSentence() {
        ShadowTextToSpeech.addLanguageAvailability(Locale.CHINESE)
        val tts = startReading()
        tap("定时")
        app.waitFor("定时 20分")
        tts.utteranceProgressListener.onDone("t0")
        shadowOf(Looper.getMainLooper()).idle()
        app.compose.onNodeWithContentDescription("暂停").assertExists()
        // Moving the clock 21 minutes past the 定时 tap goes beyond its 20, so the next done
        // callback is the first one after the timer has run out.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(21))
        tts.utteranceProgressListener.onDone("t0")
        shadowOf(Looper.getMainLooper()).idle()
        app.compose.waitForIdle()
        app.compose.onNodeWithContentDescription("播放").assertExists()
        // The timer resets itself to 0 once it has stopped reading, and the last text spoken is
        // still the first sentence.
        assertEquals(0, TtsReader.state.value.sleepMinutes)
        assertEquals("子曰：学而时习之，不亦说乎？", tts.lastSpokenText)
    }

    @Test
    fun noChineseVoiceShowsWhy() {
        val tts = startReading()
        app.waitFor("朗读失败:中文语音合成不可用")
        assertTrue(tts.spokenTextList.isEmpty())
    }
}
