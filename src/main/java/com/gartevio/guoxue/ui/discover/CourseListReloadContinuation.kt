/*
 * Holds the saved state of a suspended refreshCourseList call: five spill slots, the last resumed
 * value, and the resume label.
 */
package com.gartevio.guoxue.ui.discover

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class CourseListReloadContinuation(
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var spill0: Any? = null

    var spill1: Any? = null

    var spill2: Any? = null

    var spill3: Any? = null

    var spill4: Any? = null

    var result: Any? = null

    var label: Int = 0

    override fun invokeSuspend(`$result`: Any?): Any? {
        this.result = `$result`
        // With label's sign bit set, refreshCourseList is re-entered with null arguments and must
        // rely on this object's saved slots.
        this.label = label or Int.MIN_VALUE
        return refreshCourseList(null, null, null, null, null, null, null, null, this)
    }
}
