/*
 * Holds the resume state for a suspended HomeworkScreenKt.loadInitial call and re-enters that
 * function, passing itself, when resumed.
 */
package com.gartevio.guoxue.ui.exam

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

/** loadInitial 的挂起续体 */
@DebugMetadata(c = "com.gartevio.guoxue.ui.exam.HomeworkScreenKt", f = "HomeworkScreen.kt", l = [88, 92], m = "HomeworkScreen\$loadInitial")
class LoadInitialContinuation(continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
    var label: Int = 0
    /**
     * I0, L0, L1 and L2 are never touched by this class itself. Only result and label are written
     * here.
     */
    var I0: Int = 0
    var L2: Any? = null
    var L1: Any? = null
    var L0: Any? = null
    var result: Any? = null

    constructor() : this(null) {
        throw NullPointerException()
    }

    public override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // ORs in the sign bit while keeping the lower bits; for example, label 2 becomes
        // Int.MIN_VALUE + 2. The other arguments go in as 0 and null.
        this.label = this.label or Int.MIN_VALUE
        return HomeworkScreenKt.loadInitial(0, null, this, null, null)
    }
}
