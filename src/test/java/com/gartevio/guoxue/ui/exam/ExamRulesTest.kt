package com.gartevio.guoxue.ui.exam

import com.gartevio.guoxue.backend.Backend
import com.gartevio.guoxue.data.AuthRepository
import com.gartevio.guoxue.data.ExamLoadRequest
import com.gartevio.guoxue.data.ExamRepo
import com.gartevio.guoxue.net.BackendOverride
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Exam rules against the backend stand-in: the grade shown is the server's, keyed by question id. */
@RunWith(RobolectricTestRunner::class)
class ExamRulesTest {
    private lateinit var backend: Backend.Running

    @Before
    fun start() {
        backend = Backend.start(0)
        System.setProperty(BackendOverride.PROPERTY, backend.baseUrl())
        runBlocking { check(AuthRepository.loginByPassword("13800000000", "123456", "android").isSuccess) }
    }

    @After
    fun stop() {
        System.clearProperty(BackendOverride.PROPERTY)
        backend.stop()
    }

    @Test
    fun submittedPaperIsGradedByTheServerAndShownFromItsResult() = runBlocking {
        // Paper of task 10013: question 1 single (A, 40 points), 2 multiple (A B D, 40), 3 judge (20).
        val started = ExamRepo.start(10013)
        assertTrue(started.msg, started.isSuccess)
        assertEquals(listOf(1, 2, 3), started.data!!.items.map { it.question.id })
        // Answers keyed by question id, as ExamContent keeps them; question 3 is left blank.
        val sent = ExamRepo.submit(10013, mapOf(1 to "A", 2 to listOf("A", "D"), 3 to " "))
        assertTrue(sent.msg, sent.isSuccess)
        val result = ExamRepo.result(10013).data!!
        assertEquals(40.0, result.score, 0.0)
        assertEquals("no", result.pass)
        assertEquals(listOf("right", "wrong", "none"), result.items.map { it.verdict })
        assertEquals(listOf<Any>("A", "B", "D"), result.items[1].correctAnswer)
        // A second submit of the same paper is refused by the server.
        assertTrue(!ExamRepo.submit(10013, mapOf(1 to "A")).isSuccess)
    }

    @Test
    fun redoGradesOneQuestionAtATime() = runBlocking {
        val session = ExamRepo.loadExam(ExamLoadRequest(listOf(4), null))
        assertTrue(session.msg, session.isSuccess)
        val item = session.data!!.items.single()
        val graded = ExamRepo.submitAnswer(session.data!!.sessionId, item, "B")
        assertEquals("wrong", graded.data!!.verdict)
        assertEquals("天", item.question.options.first { it.key == "A" }.text)
    }
}
