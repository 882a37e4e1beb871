/*
 * Toggles an open video's favorite mark in a coroutine and writes the outcome into the shared
 * favored state. The first run starts the network call, and a resumed run picks up its result. A
 * new instance is built for each launch through create, and invoke starts it from the first step.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.FavoriteResult
import com.gartevio.guoxue.data.OvVideoDetail
import com.gartevio.guoxue.data.SafeApiRepo
import com.gartevio.guoxue.data.ToggleFavorite
import com.gartevio.guoxue.net.ApiResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

internal class FreePlayFavoredLambda(
    val detail: OvVideoDetail,
    val favored: MutableState<Boolean>,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        val outcome: Any?
        when (label) {
            0 -> {
                // The label is advanced before the call, so resuming this object after a
                // suspension lands in branch 1 with the call's result.
                label = 1
                outcome = SafeApiRepo.safeCall<FavoriteResult>(ToggleFavorite(detail.getId(), "openvideo", null), this)
                if (outcome === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> outcome = result
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine".toString())
        }
        // A failed result leaves favored unchanged. On success the server's isFavored wins, and
        // with no data the local value is flipped: favored true with null data becomes false.
        val r = outcome as ApiResult<*>
        if (r.isSuccess) {
            favored.value = (r.data as FavoriteResult?)?.isFavored ?: if (favored.value) false else true
        }
        return Unit
    }

    override fun create(`value`: Any?, completion: Continuation<*>): Continuation<Unit> {
        // The copy keeps the same detail and favored state, so every launch toggles that one
        // shared state.
        val __compositionComposeMainLambda = FreePlayFavoredLambda(detail, favored, `completion` as Continuation<Any?>?)
        return `__compositionComposeMainLambda`
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        // Each invocation runs a fresh copy from label 0, so an earlier run's label never leaks
        // into a new one.
        return (create(p1, p2) as FreePlayFavoredLambda?)!!.invokeSuspend(Unit)
    }
}
