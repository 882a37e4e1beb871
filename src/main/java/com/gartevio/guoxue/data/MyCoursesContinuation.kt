/*
 * Keeps the resumable state of StudyRepo.mycourses: invokeSuspend stores the result, sets the sign
 * bit of label, and calls mycourses again with this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.gartevio.guoxue.data

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class MyCoursesContinuation(
    private  val repo: StudyRepo,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    internal var label = 0
    internal var result: Any? = null


    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = label or Int.MIN_VALUE
        return repo.mycourses(this)
    }
}
