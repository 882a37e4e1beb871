/*
 * Runs one dictionary load as a one-argument suspend block. invoke takes the completion, create
 * builds a fresh copy with the same repository and bookId, and invokeSuspend steps label from 0 to
 * 1 around api.getDict.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.gartevio.guoxue.dianji

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.coroutines.intrinsics.CoroutineSingletons

// Suspend block that loads the dictionary of a book through the repository's api.
@DebugMetadata(c = "com.gartevio.guoxue.dianji.DianjiRepository\$dict\$2", f = "DianjiRepository.kt", l = [78], m = "invokeSuspend")
class DictionaryLoadLambda(
    @JvmField internal val repository: DianjiRepository,
    @JvmField internal val bookId: Int?,
    completion: Continuation<Any?>?,
) : SuspendLambda(1, completion), (Any?) -> Any? {
    override fun create(completion: Continuation<*>): Continuation<Unit> { return DictionaryLoadLambda(repository, bookId, completion as Continuation<Any?>?) }
    override fun invoke(p1: Any?): Any? {
        return (create(p1 as Continuation<*>) as DictionaryLoadLambda).invokeSuspend(Result.success(Unit))
    }

    internal var label: Int = 0
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val value: Any?
        when (label) {
            0 -> {
                // A failed start result is rethrown before any request is made.
                result.getOrThrow()
                val api = repository.api
                label = 1
                // bookId may be null and is passed to getDict unchanged.
                value = api.getDict(bookId, this)
                // If getDict suspends, the marker is returned to the caller, and the value later
                // arrives at branch 1 through result.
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
