@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.gartevio.guoxue.testing

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.test.TestCoroutineScheduler
import kotlinx.coroutines.test.TestDispatcher
import kotlin.coroutines.CoroutineContext

/**
 * For tests only: the compose test's effect dispatcher, like its default unconfined one, except
 * that a coroutine resumed off the main thread (a Retrofit answer on an OkHttp thread) goes on
 * on the main looper, as LaunchedEffect does in the app; players must be called there.
 */
class MainThreadTestDispatcher(override val scheduler: TestCoroutineScheduler = TestCoroutineScheduler()) : TestDispatcher() {
    private val main = Handler(Looper.getMainLooper())
    override fun isDispatchNeeded(context: CoroutineContext) = Looper.myLooper() != Looper.getMainLooper()
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        if (isDispatchNeeded(context)) main.post(block) else block.run()
    }
}
