/*
 * Carries the state of a suspended DianjiRepository.detail call between resumptions. invokeSuspend
 * stores the result it is resumed with, sets the sign bit of label and calls detail again with
 * this continuation as its last argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.gartevio.guoxue.dianji

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

// State of a suspended DianjiRepository.detail call.
@DebugMetadata(c = "com.gartevio.guoxue.dianji.DianjiRepository", f = "DianjiRepository.kt", l = [36], m = "detail")
class DianjiRepositoryDetailContinuation(
    @JvmField internal val repository: DianjiRepository,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    @JvmField internal var savedInt: Int = 0
    internal var result: Result<Any?> = Result.success(null)
    @JvmField internal var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return repository.detail(0, this)
    }
}
