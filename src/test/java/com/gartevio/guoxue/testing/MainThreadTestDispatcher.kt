@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.gartevio.guoxue.testing

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.TestCoroutineScheduler
import kotlinx.coroutines.test.TestDispatcher
import kotlin.coroutines.CoroutineContext

/**
 * For tests only: AppRule's effect dispatcher. A screen's coroutine goes on on the main thread, as under
 * rememberCoroutineScope and LaunchedEffect in the app: on the main thread at once, like the compose test's
 * default unconfined one; resumed elsewhere (a Retrofit answer on an OkHttp thread), it waits in the test
 * scheduler until the main thread next runs a frame (each step of the compose clock) or its looper.
 */
class MainThreadTestDispatcher(override val scheduler: TestCoroutineScheduler = TestCoroutineScheduler()) : TestDispatcher() {
    private val queue = StandardTestDispatcher(scheduler)
    private val main = Handler(Looper.getMainLooper())
    override fun isDispatchNeeded(context: CoroutineContext) = Looper.myLooper() != Looper.getMainLooper()
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        if (!isDispatchNeeded(context)) return block.run()
        queue.dispatch(context, block)
        main.post { scheduler.runCurrent() }
    }
}
