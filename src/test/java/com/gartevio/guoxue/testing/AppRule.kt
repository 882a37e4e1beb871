package com.gartevio.guoxue.testing

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.gartevio.guoxue.MainActivity
import com.gartevio.guoxue.backend.Backend
import com.gartevio.guoxue.data.AuthRepository
import com.gartevio.guoxue.net.BackendOverride
import com.gartevio.guoxue.track.Track
import kotlinx.coroutines.runBlocking
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.OutputStream
import java.io.PrintStream

/**
 * For the tests of every part: starts the backend stand-in in this process, points the app at it
 * (`guoxue.backend`), optionally logs in as the stand-in's test user, then launches MainActivity.
 * Robolectric gives each test a fresh application and fresh preferences. The screens' coroutines go on on
 * the main thread, as in the app (MainThreadTestDispatcher).
 */
class AppRule(private val loggedIn: Boolean = false) : TestRule {
    @OptIn(ExperimentalTestApi::class)
    val compose = createAndroidComposeRule<MainActivity>(MainThreadTestDispatcher())
    lateinit var backend: Backend.Running

    override fun apply(base: Statement, description: Description): Statement {
        val launched = compose.apply(base, description)
        return object : Statement() {
            override fun evaluate() {
                val out = System.out
                System.setOut(PrintStream(TeeStream(out, log), true))
                backend = Backend.start(0)
                System.setProperty(BackendOverride.PROPERTY, backend.baseUrl())
                try {
                    // Robolectric gives each test a new application, but objects live on: Track
                    // must register with this one.
                    Track::class.java.getDeclaredField("ready").apply { isAccessible = true }.setBoolean(null, false)
                    if (loggedIn) login()
                    launched.evaluate()
                } finally {
                    System.clearProperty(BackendOverride.PROPERTY)
                    backend.stop()
                    System.setOut(out)
                }
            }
        }
    }

    private val log = ByteArrayOutputStream()

    private class TeeStream(val a: OutputStream, val b: OutputStream) : OutputStream() {
        override fun write(c: Int) = synchronized(b) { a.write(c); b.write(c) }
        override fun write(buf: ByteArray, off: Int, len: Int) = synchronized(b) { a.write(buf, off, len); b.write(buf, off, len) }
    }

    /**
     * Waits until the stand-in has logged a request, e.g. "POST /luopanapi/track/collect". Meanwhile the main looper
     * and compose frames run, as on a device: a screen starts many requests in an effect that a frame launches after
     * an earlier answer (the lesson page's play URL after its task), and the main looper alone runs no frame.
     */
    fun waitForRequest(request: String, timeoutMs: Long = 10_000) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!synchronized(log) { log.toString(Charsets.UTF_8) }.contains("[backend] $request")) {
            check(System.currentTimeMillis() < end) { "no request $request" }
            compose.waitForIdle()
            Thread.sleep(50)
        }
    }

    /** What the stand-in has logged so far (its requests, the SMS codes it issues). */
    fun backendLog(): String = synchronized(log) { log.toString(Charsets.UTF_8) }

    /** Logs in as the stand-in's test user the way the app does (AuthRepository saves the login). */
    fun login() = runBlocking {
        check(AuthRepository.loginByPassword(PHONE, PASSWORD, "android").isSuccess) { "login failed" }
    }

    /** Agrees to the privacy consent through its dialog. */
    fun agree() = click("同意并继续")

    fun click(text: String) {
        compose.waitUntil(20_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(text).performClick()
        compose.waitForIdle()
    }

    fun waitFor(text: String, timeoutMs: Long = 20_000) = compose.waitUntil(timeoutMs) {
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    /** Draws every window the app shows (activity, then dialogs) into app/target/screens/[name].png. */
    fun screenshot(name: String): File {
        compose.waitForIdle()
        val decor = compose.activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        compose.runOnUiThread {
            val canvas = Canvas(bitmap)
            val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
            fun <T> field(n: String) = global.javaClass.getDeclaredField(n).apply { isAccessible = true }.get(global) as List<T>
            val params = field<WindowManager.LayoutParams>("mParams")
            field<View>("mViews").forEachIndexed { i, view ->
                // Robolectric lays a dialog's window out at 0,0: place it as the window manager would.
                val centered = view !== decor && params[i].gravity and Gravity.CENTER != 0
                if (view !== decor) canvas.drawColor(Color.argb(0x66, 0, 0, 0))
                canvas.save()
                if (centered) canvas.translate((decor.width - view.width) / 2f, (decor.height - view.height) / 2f)
                view.draw(canvas)
                canvas.restore()
            }
        }
        val dir = File(System.getProperty("basedir") ?: ".", "target/screens").apply { mkdirs() }
        return File(dir, "$name.png").also { f -> f.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }

    companion object {
        const val PHONE = "13800000000"
        const val PASSWORD = "123456"
    }
}
