/*
 * Holds the saved state of a suspended loadCourseList call: one int slot and five object slots for
 * its locals, the last resumed value, and the resume label.
 */
package com.gartevio.guoxue.ui.discover

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class CourseListLoadMoreContinuation(
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var spillInt0: Int = 0

    var spill0: Any? = null

    var spill1: Any? = null

    var spill2: Any? = null

    var spill3: Any? = null

    var spill4: Any? = null

    var result: Any? = null

    var label: Int = 0

    override fun invokeSuspend(`$result`: Any?): Any? {
        this.result = `$result`
        // Setting label's sign bit before re-entering loadCourseList with null arguments means the
        // resumed call must read its state from this object, not from those arguments.
        this.label = label or Int.MIN_VALUE
        return loadCourseList(null, null, null, null, null, null, null, null, this)
    }
}
