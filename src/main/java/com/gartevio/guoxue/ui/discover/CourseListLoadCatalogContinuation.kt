/*
 * Holds the saved state of a suspended loadFirstPage call: six spill slots for its locals, the
 * last resumed value in result, and the resume position in label.
 */
package com.gartevio.guoxue.ui.discover

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class CourseListLoadCatalogContinuation(
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var spill0: Any? = null

    var spill1: Any? = null

    var spill2: Any? = null

    var spill3: Any? = null

    var spill4: Any? = null

    var spill5: Any? = null

    var result: Any? = null

    var label: Int = 0

    override fun invokeSuspend(`$result`: Any?): Any? {
        this.result = `$result`
        // The sign bit is set on label before re-entering loadFirstPage with all-null arguments,
        // so the resumed call must draw its state from this object rather than from those
        // arguments.
        this.label = label or Int.MIN_VALUE
        return loadFirstPage(null, null, null, null, null, null, this)
    }
}
