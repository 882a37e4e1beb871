package com.gartevio.guoxue.testing

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.gartevio.guoxue.MainActivity
import com.gartevio.guoxue.backend.Backend
import com.gartevio.guoxue.data.AuthRepository
import com.gartevio.guoxue.net.BackendOverride
import kotlinx.coroutines.runBlocking
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import java.io.File

/**
 * For the tests of every part: starts the backend stand-in in this process, points the app at it
 * (`guoxue.backend`), optionally logs in as the stand-in's test user, then launches MainActivity.
 * Robolectric gives each test a fresh application and fresh preferences.
 */
class AppRule(private val loggedIn: Boolean = false) : TestRule {
    val compose = createAndroidComposeRule<MainActivity>()
    lateinit var backend: Backend.Running

    override fun apply(base: Statement, description: Description): Statement {
        val launched = compose.apply(base, description)
        return object : Statement() {
            override fun evaluate() {
                backend = Backend.start(0)
                System.setProperty(BackendOverride.PROPERTY, backend.baseUrl())
                try {
                    if (loggedIn) login()
                    launched.evaluate()
                } finally {
                    System.clearProperty(BackendOverride.PROPERTY)
                    backend.stop()
                }
            }
        }
    }

    /** Logs in as the stand-in's test user the way the app does (AuthRepository saves the login). */
    fun login() = runBlocking {
        check(AuthRepository.loginByPassword(PHONE, PASSWORD, "android").isSuccess) { "login failed" }
    }

    /** Agrees to the privacy consent through its dialog. */
    fun agree() = click("同意并继续")

    fun click(text: String) {
        waitFor(text)
        compose.onNodeWithText(text).performClick()
        compose.waitForIdle()
    }

    fun waitFor(text: String, timeoutMs: Long = 10_000) = compose.waitUntil(timeoutMs) {
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    /** Draws what the activity shows into app/target/screens/[name].png. */
    fun screenshot(name: String): File {
        compose.waitForIdle()
        val view = compose.activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        compose.runOnUiThread { view.draw(Canvas(bitmap)) }
        val dir = File(System.getProperty("basedir") ?: ".", "target/screens").apply { mkdirs() }
        return File(dir, "$name.png").also { f -> f.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }

    companion object {
        const val PHONE = "13800000000"
        const val PASSWORD = "123456"
    }
}
