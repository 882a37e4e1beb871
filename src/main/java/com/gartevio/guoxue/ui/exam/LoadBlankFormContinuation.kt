/*
 * Holds the resume state for a suspended HomeworkScreenKt.loadBlankForm call and re-enters that
 * function, passing itself, when resumed.
 */
package com.gartevio.guoxue.ui.exam

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

/** loadBlankForm 的挂起续体 */
@DebugMetadata(c = "com.gartevio.guoxue.ui.exam.HomeworkScreenKt", f = "HomeworkScreen.kt", l = [75], m = "HomeworkScreen\$loadBlankForm")
class LoadBlankFormContinuation(continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
    var label: Int = 0
    var L2: Any? = null
    var L1: Any? = null
    var L0: Any? = null
    var result: Any? = null

    constructor() : this(null) {
        throw NullPointerException()
    }

    public override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // ORs in the sign bit while keeping the lower bits; for example, label 1 becomes
        // Int.MIN_VALUE + 1. The other arguments go in as 0 and null.
        this.label = this.label or Int.MIN_VALUE
        return HomeworkScreenKt.loadBlankForm(0, null, this, null, null)
    }
}
