/*
 * Runs AuthRepo.api.sendSms for phone as a resumable one-argument suspend block. invoke uses
 * create to build a fresh instance bound to the given completion, then starts it. Label 0 sends
 * the request, and label 1 handles the resume by returning the result or rethrowing its failure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.AuthApi
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure

class SmsSendContinuation(
    private val phone: String,
    completion: Continuation<Any?>?,
) : SuspendLambda(1, completion), (Any?) -> Any? {
    private var label = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(completion: Continuation<*>): Continuation<Unit> =
        SmsSendContinuation(phone, completion as Continuation<Any?>) as Continuation<Unit>

    override fun invoke(p1: Any?): Any? =
        (create(p1 as Continuation<*>) as SmsSendContinuation).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(p1: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                p1.throwOnFailure()
                val api: AuthApi = AuthRepo.api
                // Label is set before the call so that, if sendSms suspends, the resume enters
                // branch 1 and the request is not sent a second time.
                label = 1
                val response = api.sendSms(phone, this)
                // The suspension marker is passed up unchanged, while an immediate response is
                // returned directly.
                if (response === suspended) return suspended
                return response
            }
            1 -> {
                // Resumed after the request finished.
                p1.throwOnFailure()
                return p1.getOrNull()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
