/*
 * Provides one function object with two modes chosen by kind. Mode 0 reports a failed live-room
 * stream entry to Track. Any other mode is a fold step over coroutine context elements. It checks
 * each emitted element against the context of the SafeCollector held in target. It counts the
 * matches, and it throws when an emission comes from a coroutine other than the collector's.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.gartevio.guoxue.ui.live

import com.gartevio.guoxue.data.LiveOpenRoom
import com.gartevio.guoxue.track.Track
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlin.coroutines.CoroutineContext

internal class TrackingFlowLambda(
        private val kind: Int,
        private val target: Any) : Function2<Any?, Any?, Any?> {
    @OptIn(InternalCoroutinesApi::class)
    override operator fun invoke(first: Any?, second: Any?): Any? {
        // In mode 0, target must be a LiveOpenRoom, first a String code and second a Boolean; a
        // true value records nothing.
        if (kind == 0) {
            val code = first as String
            val success = second as Boolean
            if (!success) {
                Track.trackLiveEnterFail((target as LiveOpenRoom).roomId, "stream:$code")
            }
            return Unit
        }
        // 校验发射是否来自收集方所在的协程
        val collectContextSize = first as Int
        val safeCollector = second as CoroutineContext.Element
        val key = safeCollector.key
        // The element stored under the same key in the collector's context; it is null when the
        // collector lacks that key.
        val collectorJob = (target as SafeCollector<*>).collectContext[key]
        return if (key === Job) {
            val expectedJob = collectorJob as Job?
            var emissionParentJob: Job? = safeCollector as Job
            // The walk climbs through ScopeCoroutine wrappers only and stops at the collector's
            // own job or at the first job that is not such a wrapper.
            while (emissionParentJob != null) {
                if (emissionParentJob === expectedJob || emissionParentJob !is ScopeCoroutine<*>) {
                    break
                }

                emissionParentJob = emissionParentJob.parentHandle?.parent
            }

            // If the collector has no Job, any emitting Job reaches here non-null and fails this
            // check.
            if (emissionParentJob !== expectedJob) {
                error(("Flow invariant is violated:\n" +
                        "\t\tEmission from another coroutine is detected.\n" +
                        "\t\tChild of " + emissionParentJob + ", expected child of " +
                        expectedJob + ".\n" +
                        "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                        "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"))
            }

            // A missing collector Job adds nothing, so for example a count of 1 stays 1.
            if (expectedJob != null) collectContextSize + 1 else collectContextSize
        } else {
            // A mismatched element returns Int.MIN_VALUE, so later +1 steps leave the total far
            // below any real element count.
            if (safeCollector !== collectorJob) Int.MIN_VALUE else collectContextSize + 1
        }
    }
}
