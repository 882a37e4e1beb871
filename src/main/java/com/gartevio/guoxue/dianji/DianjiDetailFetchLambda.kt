/*
 * Runs one fetch of a detail entry as a one-argument suspend block. invoke receives the
 * completion, create makes a fresh copy holding the same repository and id, and invokeSuspend
 * drives a two-state machine over label around api.getDianjiDetail.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.gartevio.guoxue.dianji

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.coroutines.intrinsics.CoroutineSingletons

// Suspend block that loads one detail entry through the repository's api.
@DebugMetadata(c = "com.gartevio.guoxue.dianji.DianjiRepository\$detail\$r\$1", f = "DianjiRepository.kt", l = [36], m = "invokeSuspend")
class DianjiDetailFetchLambda(
    @JvmField internal val repository: DianjiRepository,
    @JvmField internal val id: Int,
    completion: Continuation<Any?>?,
) : SuspendLambda(1, completion), (Any?) -> Any? {
    override fun create(completion: Continuation<*>): Continuation<Unit> { return DianjiDetailFetchLambda(repository, id, completion as Continuation<Any?>?) }
    override fun invoke(p1: Any?): Any? {
        // Each invoke starts from a new instance, so label begins at 0 and earlier runs leave no
        // state behind.
        return (create(p1 as Continuation<*>) as DianjiDetailFetchLambda).invokeSuspend(Result.success(Unit))
    }

    internal var label: Int = 0
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val value: Any?
        when (label) {
            0 -> {
                result.getOrThrow()
                val api = repository.api
                // label moves to 1 before the call, so a later resume takes the second branch and
                // returns the api result as delivered.
                label = 1
                value = api.getDianjiDetail(id, this)
                if (value === suspended) {
                    return suspended
                }
            }
            1 -> value = result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return value
    }
}
